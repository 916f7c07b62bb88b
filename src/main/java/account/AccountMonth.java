package account;

import database.DBUtil;

public class AccountMonth {
	/**
	 * True while no account month has been opened.
	 */
	public static boolean isEmpty() {
		return DBUtil.run("select 1 from account_month", null).isEmpty();
	}
}
