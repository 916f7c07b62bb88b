package util;

import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates are typed and shown as dd/MM/yyyy, times as HH:mm.
 */
public class TimeUtil {
	public static final String DATE = "dd/MM/yyyy", TIME = "HH:mm";

	public static String getString(Timestamp t, String pattern) {
		return t == null ? "" : new SimpleDateFormat(pattern, Locale.ENGLISH).format(t);
	}

	public static String getStringByDate(Timestamp t) {
		return getString(t, DATE);
	}

	/**
	 * For example 02:30 PM.
	 */
	public static String getStringByTime12(Timestamp t) {
		return getString(t, "hh:mm a");
	}

	/**
	 * The whole text read with the pattern, or null when it is not such a date or time.
	 */
	public static Timestamp getTimestamp(String text, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date date = format.parse(text.trim(), pos);
		return date == null || pos.getIndex() != text.trim().length() ? null : new Timestamp(date.getTime());
	}

	public static boolean isValidDateString(String text) {
		return getTimestamp(text, DATE) != null;
	}

	public static Timestamp getMonthStartDay(Timestamp t) {
		Calendar c = Calendar.getInstance();
		c.setTime(t);
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		return new Timestamp(c.getTimeInMillis());
	}
}
