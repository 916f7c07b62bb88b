package ui;

import java.sql.Timestamp;

import javax.swing.JTextField;

import util.TimeUtil;

/**
 * A time typed as HH:mm.
 */
public class TimeTextField extends JTextField {
	public TimeTextField(Timestamp time) {
		super(TimeUtil.getString(time, TimeUtil.TIME), 4);
	}

	public String getInput() {
		return getText().trim();
	}

	/**
	 * The time on the date given as dd/MM/yyyy; null when either is not valid.
	 */
	public Timestamp getTime(String date) {
		return TimeUtil.getTimestamp(date + " " + getInput(), TimeUtil.DATE + " " + TimeUtil.TIME);
	}
}
