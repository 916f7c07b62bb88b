package ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;

/**
 * Shows the names of items that are maps of "code", "name" and "default_item", with a blank nil
 * item first unless hasNilItem(false).
 */
public class ComboBoxCN extends JComboBox {
	private ArrayList gItems;
	private boolean gNilItem = true;

	public ComboBoxCN(ArrayList items) {
		this(items, null);
	}

	/**
	 * Selects the item whose code is selected; with null, the default item.
	 */
	public ComboBoxCN(ArrayList items, String selected) {
		gItems = items;
		for (int i = 0; i < items.size() && selected == null; i++) {
			if ("Y".equals(((Map) items.get(i)).get("default_item")))
				selected = (String) ((Map) items.get(i)).get("code");
		}
		fill(selected);
	}

	public static ArrayList buildItemsByArray(String[][] codeNames) {
		ArrayList items = new ArrayList();
		for (int i = 0; i < codeNames.length; i++) {
			HashMap item = new HashMap();
			item.put("code", codeNames[i][0]);
			item.put("name", codeNames[i][1]);
			item.put("default_item", "N");
			items.add(item);
		}
		return items;
	}

	public void hasNilItem(boolean nilItem) {
		String code = getSelectedCode();
		gNilItem = nilItem;
		fill(code);
	}

	private void fill(String selected) {
		removeAllItems();
		if (gNilItem)
			addItem(" ");
		for (int i = 0; i < gItems.size(); i++)
			addItem(((Map) gItems.get(i)).get("name"));
		setItemSelected(selected);
	}

	/**
	 * An unknown code selects the first item.
	 */
	public void setItemSelected(String code) {
		setSelectedIndex(0);
		for (int i = 0; i < gItems.size(); i++) {
			if (((Map) gItems.get(i)).get("code").equals(code))
				setSelectedIndex(i + (gNilItem ? 1 : 0));
		}
	}

	/**
	 * "" for the nil item.
	 */
	public String getSelectedCode() {
		int i = getSelectedIndex() - (gNilItem ? 1 : 0);
		return i < 0 ? "" : (String) ((Map) gItems.get(i)).get("code");
	}
}
