package util;

import java.util.ArrayList;
import java.util.Map;

/**
 * Reads and writes one value of a row in a list of row maps.
 */
public class ArrayUtil {
	public static int getInt(String key, int row, ArrayList rows) {
		Object value = ((Map) rows.get(row)).get(key);
		if (value instanceof Number)
			return ((Number) value).intValue();
		return value == null ? 0 : Integer.parseInt(value.toString());
	}

	public static String getString(String key, int row, ArrayList rows) {
		Object value = ((Map) rows.get(row)).get(key);
		return value == null ? "" : value.toString();
	}

	public static void setString(String key, String value, int row, ArrayList rows) {
		((Map) rows.get(row)).put(key, value);
	}
}
