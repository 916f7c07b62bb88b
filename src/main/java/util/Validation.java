package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects the fields that fail their rules: R required, I integer, GTZ above zero, D date, T
 * time, EMAIL; a blank value passes unless R.
 */
public class Validation {
	private ArrayList gFailed = new ArrayList();

	public void add(String value, String name, String rules) {
		List r = Arrays.asList(rules.split(","));
		String text = value;
		value = value.trim();
		boolean ok = !value.equals("") || !r.contains("R");
		if (ok && !value.equals("")) {
			if (r.contains("I") || r.contains("GTZ")) {
				try {
					ok = Integer.parseInt(text) > 0 || !r.contains("GTZ");
				} catch (NumberFormatException e) {
					ok = false;
				}
			}
			if (r.contains("D"))
				ok = ok && TimeUtil.isValidDateString(value);
			if (r.contains("T"))
				ok = ok && TimeUtil.getTimestamp(value, TimeUtil.TIME) != null;
			if (r.contains("EMAIL"))
				ok = ok && value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
		}
		add(ok, name, "RT");
	}

	/**
	 * RT: the check must be true.
	 */
	public void add(boolean ok, String name, String rules) {
		if (!ok)
			gFailed.add(name);
	}

	/**
	 * Shows one message naming every field that fails.
	 */
	public boolean isValid() {
		if (gFailed.isEmpty())
			return true;
		WinUtil.showMessage(null, "Please check:\n" + String.join("\n", gFailed));
		return false;
	}
}
