/*
 * Wraps a JTable in a scroll pane. Its model reads and writes each cell straight in the row maps
 * of the list it was given, and column c uses key gColumns[c]. A column set by setCheckBoxYNColumn
 * shows a Boolean check box but stores that column's yes or no string in the row. refreshTable
 * swaps in another list and redraws it. The column setters find columns by key, so call them after
 * construction.
 */
package ui;

import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import util.TimeUtil;

/**
 * A table over a list of row maps, one column a key; edits are written into the rows.
 */
public class ScrollList extends JScrollPane {
	private JTable gTable;
	private AbstractTableModel gModel;
	/**
	 * The model reads this field on every call, so refreshTable only has to replace it and fire a
	 * change.
	 */
	private ArrayList gRows;
	private String[] gColumns;
	private HashMap gYN = new HashMap(); // column -> {yes, no}

	/**
	 * headers and editables are indexed by column position, so they need at least as many entries
	 * as columns; columns after the last width keep their default width.
	 */
	public ScrollList(int w, int h, ArrayList rows, int[] widths, final String[] headers,
			String[] columns, final boolean[] editables) {
		gRows = rows;
		gColumns = columns;
		gModel = new AbstractTableModel() {
			public int getRowCount() {
				return gRows.size();
			}

			public int getColumnCount() {
				return gColumns.length;
			}

			public String getColumnName(int c) {
				return headers[c];
			}

			public boolean isCellEditable(int r, int c) {
				return editables[c];
			}

			public Object getValueAt(int r, int c) {
				Object value = ((Map) gRows.get(r)).get(gColumns[c]);
				String[] yn = (String[]) gYN.get(gColumns[c]);
				// A yes/no column ticks only when the stored value equals the yes string. With
				// {"Y","N"}, "Y" ticks, while "N" or null leaves it clear.
				return yn == null ? value : Boolean.valueOf(yn[0].equals(value));
			}

			public void setValueAt(Object value, int r, int c) {
				String[] yn = (String[]) gYN.get(gColumns[c]);
				((Map) gRows.get(r)).put(gColumns[c], yn == null ? value : yn[Boolean.TRUE.equals(value) ? 0 : 1]);
			}
		};
		gTable = new JTable(gModel);
		// Commits a cell being edited when the table loses focus, so a qty typed just before
		// clicking Save is already in the row.
		gTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		for (int i = 0; i < widths.length; i++)
			gTable.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
		setViewportView(gTable);
		setPreferredSize(new Dimension(w, h));
	}

	public void refreshTable(ArrayList rows) {
		gRows = rows;
		// Fires a data change, not a structure change, so the column renderers and widths set
		// earlier stay.
		gModel.fireTableDataChanged();
	}

	/**
	 * -1 when no row is highlighted.
	 */
	public int getSelectedRow() {
		return gTable.getSelectedRow();
	}

	/**
	 * The rows shown, live.
	 */
	public ArrayList getTableData() {
		return gRows;
	}

	private TableColumn getColumn(String col) {
		// The key must be one of the columns; its position in gColumns is used as the index in the
		// column model.
		return gTable.getColumnModel().getColumn(java.util.Arrays.asList(gColumns).indexOf(col));
	}

	/**
	 * A check box that writes yes or no into the row.
	 */
	public void setCheckBoxYNColumn(String col, String yes, String no) {
		gYN.put(col, new String[] { yes, no });
		getColumn(col).setCellRenderer(gTable.getDefaultRenderer(Boolean.class));
		getColumn(col).setCellEditor(gTable.getDefaultEditor(Boolean.class));
	}

	public void setDateTextFieldColumn(String col) {
		getColumn(col).setCellRenderer(new DefaultTableCellRenderer() {
			protected void setValue(Object value) {
				setText(TimeUtil.getStringByDate((Timestamp) value));
			}
		});
	}

	public void setBigDecimalTextFieldColumn(String col) {
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
		getColumn(col).setCellRenderer(renderer);
	}
}
