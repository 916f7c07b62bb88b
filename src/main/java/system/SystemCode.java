/*
 * Supplies the fixed language choices, codes en and zh, as ComboBoxCN items, with none marked as
 * the default.
 */
package system;

import java.util.ArrayList;

import ui.ComboBoxCN;

public class SystemCode {
	/**
	 * The languages, as ComboBoxCN items.
	 */
	public static ArrayList getLang() {
		return ComboBoxCN.buildItemsByArray(new String[][] { { "en", "English" }, { "zh", "中文" } });
	}
}
