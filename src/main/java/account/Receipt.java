package account;

import database.DBUtil;
import database.SQLWhereClause;

import java.sql.Timestamp;

import util.RecordList;

public class Receipt {
	/**
	 * One member's receipts, of the item sub_type and between the dates where they are given.
	 */
	public static RecordList getMemberReceipts(int member_seq, String sub_type, Timestamp from, Timestamp to) {
		SQLWhereClause clause = new SQLWhereClause("and", new String[] { "r.member_seq=?", "r.sub_type=?",
				"r.receipt_date>=?", "r.receipt_date<=?" }, new Object[] { member_seq, sub_type, from, to });
		return DBUtil.run("select r.id, r.receipt_date as date, r.type, mc.name as sub_type, r.note, r.amount"
				+ " from receipt r left join master_code mc on r.sub_type=mc.code where 1=1" + clause.getConds()
				+ " order by r.receipt_date", clause.getPrepValues());
	}
}
