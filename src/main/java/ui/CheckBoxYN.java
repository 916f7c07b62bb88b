package ui;

import javax.swing.JCheckBox;

/**
 * A check box read and set as "Y" or "N".
 */
public class CheckBoxYN extends JCheckBox {
	public CheckBoxYN(String label, String yn) {
		super(label, "Y".equals(yn));
	}

	public String getValue() {
		return isSelected() ? "Y" : "N";
	}
}
