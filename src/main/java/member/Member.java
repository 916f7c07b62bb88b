package member;

import database.DBUtil;
import database.SQLWhereClause;

import java.util.ArrayList;

import system.Config;

import util.RecordList;
import util.Tools;

/**
 * A member, and the queries on table member.
 */
public class Member {
  private RecordList g_Row;

  public Member(int member_seq) {
    g_Row = DBUtil.run("select * from member where member_seq=?", new Object[] {member_seq});
  }

  public String getMember_id() {
    return g_Row.getS("member_id");
  }

  public String getName_chi() {
    return g_Row.getS("name_chi");
  }

  public String getName_eng() {
    return g_Row.getS("name_eng");
  }

  /**
   * Members whose texts hold the given parts, in the group unless it is -1; none ticked.
   */
  public static RecordList search(String member_id, String name_chi, String name_eng,
      int member_group_seq) {
    SQLWhereClause clause = new SQLWhereClause("and", new String[] {
        "upper(member_id) like '%'||upper(?)||'%'", "upper(name_chi) like '%'||upper(?)||'%'",
        "upper(name_eng) like '%'||upper(?)||'%'",
        "member_seq in (select member_seq from member_group_member where member_group_seq=?)"},
        new Object[] {member_id, name_chi, name_eng, member_group_seq});
    return DBUtil.run("select member_seq, member_id, name_chi, name_eng, 'N' as selected from member"
        + " where 1=1" + clause.getConds() + " order by member_id", clause.getPrepValues());
  }

  /**
   * The members of the seqs, in the order of the column sort.
   */
  public static RecordList getMembers(ArrayList member_seqs, String sort) {
    String marks = String.join(",", java.util.Collections.nCopies(member_seqs.size(), "?"));
    return DBUtil.run("select member_id, name_chi, name_eng from member where member_seq in (" + marks
        + ") order by " + sort, member_seqs.toArray());
  }

  /**
   * Stores a new member under the next ID of the Settings' format, with its check digit when that
   * is ticked.
   */
  public static void insert(String name_chi, String name_eng) {
    int no = DBUtil.run("select member_id_seq.nextval as no from dual", null).getI("no");
    String member_id = Tools.formatId(Config.getS(Config.memberIdFormat), no);
    if (Config.getS(Config.memberIdCheckDigit).equals("Y")) {
      member_id += getCheckDigit(member_id);
    }
    DBUtil.run("insert into member (member_id, name_chi, name_eng) values (?, ?, ?)",
        new Object[] {member_id, name_chi, name_eng});
  }

  public static void update(int member_seq, String name_chi, String name_eng) {
    DBUtil.run("update member set name_chi=?, name_eng=? where member_seq=?",
        new Object[] {name_chi, name_eng, member_seq});
  }

  /**
   * Mod 11: weights 2, 3, 4... from the rightmost character, letters counting A=10, B=11...; 10 is
   * written X.
   */
  static String getCheckDigit(String id) {
    int sum = 0;
    for (int i = 0; i < id.length(); i++) {
      sum += Character.digit(id.charAt(id.length() - 1 - i), 36) * (i + 2);
    }
    int check = (11 - sum % 11) % 11;
    return check == 10 ? "X" : "" + check;
  }

  public static RecordList getAttendances(int member_seq) {
    return DBUtil.run("select attend_date, event from attendance where member_seq=? order by attend_date",
        new Object[] {member_seq});
  }
}
