package venue;

import database.DBUtil;
import database.SQLWhereClause;

import java.sql.Timestamp;
import java.util.HashMap;

import util.ArrayUtil;
import util.RecordList;

/**
 * Venue reservations, in table venue_request.
 */
public class VenueRequest {
	public static final String STATUS__WA = "WA", STATUS__AP = "AP", STATUS__CL = "CL", STATUS__RJ = "RJ";

	// Status code -> name
	public static final HashMap STATUS_MAP = new HashMap();
	static {
		STATUS_MAP.put(STATUS__WA, "Waiting");
		STATUS_MAP.put(STATUS__AP, "Approved");
		STATUS_MAP.put(STATUS__CL, "Cancelled");
		STATUS_MAP.put(STATUS__RJ, "Rejected");
	}

	// The columns that save writes, in the order of its values.
	private static final String COLUMNS = "venue_seq,start_time,end_time,member_group_seq,user_num,purpose,member_seq,status,remark";

	/**
	 * The requests of the venue (-1 all) and status ("" all) whose day lies in the dates given, with
	 * the list's columns; status holds the status's name.
	 */
	public static RecordList search(int venue_seq, String status, Timestamp from, Timestamp to) {
		SQLWhereClause clause = new SQLWhereClause("and", new String[] { "vnr.venue_seq=?", "vnr.status=?",
				"trunc(vnr.start_time,'DD')>=?", "trunc(vnr.start_time,'DD')<=?" },
				new Object[] { venue_seq, status, from, to });
		RecordList list = DBUtil.run("select vnr.venue_request_seq, vnr.start_time as date"
				+ ", to_char(vnr.start_time,'HH24:MI') as start_time, to_char(vnr.end_time,'HH24:MI') as end_time"
				+ ", vn.name as venue_name, mg.name as member_group_name, vnr.user_num, mc.name as purpose"
				+ ", mb.name_chi as member_name, vnr.status"
				+ " from venue_request vnr join venue vn on vnr.venue_seq=vn.venue_seq"
				+ " left join member_group mg on vnr.member_group_seq=mg.member_group_seq"
				+ " left join master_code mc on vnr.purpose=mc.code"
				+ " left join member mb on vnr.member_seq=mb.member_seq"
				+ " where 1=1" + clause.getConds() + " order by vnr.start_time", clause.getPrepValues());
		for (int i = 0; i < list.size(); i++)
			ArrayUtil.setString("status", (String) STATUS_MAP.get(ArrayUtil.getString("status", i, list)), i, list);
		return list;
	}

	public static RecordList get(int venue_request_seq) {
		return DBUtil.run("select * from venue_request where venue_request_seq=?", new Object[] { venue_request_seq });
	}

	/**
	 * Inserts the values of COLUMNS as a new request when venue_request_seq is -1, else updates
	 * that request; gives the request's seq.
	 */
	public static int save(int venue_request_seq, Object[] values) {
		if (venue_request_seq != -1) {
			Object[] all = java.util.Arrays.copyOf(values, values.length + 1);
			all[values.length] = venue_request_seq;
			DBUtil.run("update venue_request set " + COLUMNS.replace(",", "=?,") + "=? where venue_request_seq=?", all);
			return venue_request_seq;
		}
		DBUtil.run("insert into venue_request (" + COLUMNS + ") values (?,?,?,?,?,?,?,?,?)", values);
		return DBUtil.run("select max(venue_request_seq) as seq from venue_request", null).getI("seq");
	}
}
