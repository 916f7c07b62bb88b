package ui;

import javax.swing.JComboBox;

import util.RecordList;

/**
 * Shows one column of a RecordList after a blank nil item and gives another as the selected value.
 */
public class ComboBoxNV extends JComboBox {
	private RecordList gList;
	private String gValueCol;

	public ComboBoxNV(RecordList list, String nameCol, String valueCol, int selected) {
		gList = list;
		gValueCol = valueCol;
		addItem(" ");
		for (int i = 0; i < list.size(); i++) {
			list.setCurrentRow(i);
			addItem(list.getS(nameCol));
			if (list.getI(valueCol) == selected)
				setSelectedIndex(i + 1);
		}
	}

	/**
	 * -1 for the nil item.
	 */
	public int getSelectedIntValue() {
		if (getSelectedIndex() < 1)
			return -1;
		gList.setCurrentRow(getSelectedIndex() - 1);
		return gList.getI(gValueCol);
	}
}
