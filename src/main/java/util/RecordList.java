package util;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Rows of a query, each a map whose column names ignore case, read one current row at a time.
 */
public class RecordList extends ArrayList {
	private int gCurrentRow = 0;

	public static Map newRow() {
		return new TreeMap(String.CASE_INSENSITIVE_ORDER);
	}

	public void setCurrentRow(int row) {
		gCurrentRow = row;
	}

	private Object get(String col) {
		return ((Map) get(gCurrentRow)).get(col);
	}

	public String getS(String col) {
		return ArrayUtil.getString(col, gCurrentRow, this);
	}

	public int getI(String col) {
		return ArrayUtil.getInt(col, gCurrentRow, this);
	}

	public Timestamp getT(String col) {
		return (Timestamp) get(col);
	}

	public BigDecimal getD(String col) {
		return (BigDecimal) get(col);
	}

	/**
	 * The rows whose col equals value.
	 */
	public RecordList getGroupItems(String col, int value) {
		RecordList items = new RecordList();
		for (int i = 0; i < size(); i++) {
			if (ArrayUtil.getInt(col, i, this) == value)
				items.add(get(i));
		}
		return items;
	}
}
