package ui;

import java.sql.Timestamp;

import javax.swing.JTextField;

import util.TimeUtil;

/**
 * A date typed as dd/MM/yyyy.
 */
public class DateTextField extends JTextField {
	public DateTextField() {
		this(null);
	}

	public DateTextField(Timestamp date) {
		super(TimeUtil.getStringByDate(date), 7);
	}

	public String getInput() {
		return getText().trim();
	}

	/**
	 * null when blank or not a date.
	 */
	public Timestamp getDate() {
		return TimeUtil.getTimestamp(getInput(), TimeUtil.DATE);
	}
}
