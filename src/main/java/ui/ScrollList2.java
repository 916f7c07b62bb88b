/*
 * Hands a RecordList to ScrollList, so getTableData's list can be cast back to RecordList.
 */
package ui;

import util.RecordList;

/**
 * A ScrollList over a RecordList.
 */
public class ScrollList2 extends ScrollList {
	public ScrollList2(int w, int h, RecordList rows, int[] widths, String[] headers, String[] columns,
			boolean[] editables) {
		super(w, h, rows, widths, headers, columns, editables);
	}
}
