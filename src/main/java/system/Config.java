/*
 * Reads and writes settings stored as text rows in table config, looked up by name; the constants
 * are those names. Integers and timestamps are stored as strings, so getI and getT parse what setI
 * and setT wrote.
 */
package system;

import java.sql.Timestamp;

import database.DBUtil;

/**
 * The settings, one row each in table config.
 */
public class Config {
	public static final String churchName = "churchName", lang = "lang",
			autoCheckUpdate = "autoCheckUpdate", memberIdFormat = "memberIdFormat",
			memberIdCheckDigit = "memberIdCheckDigit", venueStartTime = "venueStartTime",
			venueEndTime = "venueEndTime", venueRequestMaxDate = "venueRequestMaxDate",
			venueRequestEmail = "venueRequestEmail", companyName = "companyName",
			receiptIdFormat = "receiptIdFormat", receiptEmail = "receiptEmail",
			voucherIdFormat = "voucherIdFormat", startAcPeriod = "startAcPeriod",
			currencyCode = "currencyCode", enableEmail = "enableEmail", emailHost = "emailHost",
			emailPort = "emailPort", emailUser = "emailUser", emailPwd = "emailPwd",
			adminEmail = "adminEmail";

	public static String getS(String key) {
		return DBUtil.run("select value from config where name=?", new Object[] { key }).getS("value");
	}

	public static int getI(String key) {
		// A value that is not a number throws NumberFormatException.
		return Integer.parseInt(getS(key));
	}

	/**
	 * null when not set.
	 */
	public static Timestamp getT(String key) {
		String value = getS(key);
		// An empty string stands for no time. Any other value must be in Timestamp's yyyy-mm-dd
		// hh:mm:ss form, which is what setT's toString writes.
		return value.equals("") ? null : Timestamp.valueOf(value);
	}

	public static void setS(String key, String value) {
		// This only updates: a name with no row in config stays unset, and no row is added.
		DBUtil.run("update config set value=? where name=?", new Object[] { value, key });
	}

	public static void setI(String key, int value) {
		setS(key, "" + value);
	}

	public static void setT(String key, Timestamp value) {
		setS(key, value == null ? "" : value.toString());
	}
}
