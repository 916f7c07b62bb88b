/*
 * Reads member groups from the database: the active ones by name, and the groups of one member
 * with their active flag. It can also copy two chosen columns out of a group list.
 */
package member;

import database.DBUtil;

import java.util.Map;

import util.RecordList;

public class MemberGroup {
  public static RecordList getAllUPActiveGroups() {
    return DBUtil.run("select member_group_seq, name from member_group where active='Y' order by name",
        null);
  }

  /**
   * The name and value columns of the groups.
   */
  public static RecordList getGroupNames(RecordList groups, String nameCol, String valueCol) {
    // Each group row is copied into a new row holding only nameCol and valueCol, so the rows in
    // groups stay unchanged. An empty groups list gives an empty list.
    RecordList names = new RecordList();
    for (int i = 0; i < groups.size(); i++) {
      Map row = RecordList.newRow();
      row.put(nameCol, ((Map) groups.get(i)).get(nameCol));
      row.put(valueCol, ((Map) groups.get(i)).get(valueCol));
      names.add(row);
    }
    return names;
  }

  public static RecordList getMemberGroups(int member_seq) {
    return DBUtil.run("select mg.name, mg.active from member_group mg, member_group_member mgm"
        + " where mg.member_group_seq=mgm.member_group_seq and mgm.member_seq=? order by mg.name",
        new Object[] {member_seq});
  }
}
