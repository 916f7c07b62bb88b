package system;

import database.DBUtil;

import util.RecordList;

public class MasterCode {
	/**
	 * The code and name items of one type.
	 */
	public static RecordList getCodes(String type) {
		return DBUtil.run("select code, name from master_code where type=? order by code", new Object[] { type });
	}
}
