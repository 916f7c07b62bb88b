/*
 * Keeps the current user id in a static field set by login, and checks each privilege against
 * table user_privilege on every call.
 */
package system;

import database.DBUtil;

/**
 * The user the program started for.
 */
public class User {
	private static String gUserId = "";

	public static void login(String userId) {
		gUserId = userId;
	}

	public static boolean hasPrivilege(String privilege) {
		return DBUtil.run("select 1 from user_privilege where user_id=? and privilege=?",
				new Object[] { gUserId, privilege }).size() > 0;
	}
}
