package util;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import ui.DataDialog;

public class WinUtil {
	public static DataDialog getWaitingDialog(Component owner, String message) {
		return getWaitingDialog(owner, message, 0.5);
	}

	/**
	 * Shows the message at once over its owner, position being the share of the owner's height
	 * above it. The caller disposes it; so does disposing the owner.
	 */
	public static DataDialog getWaitingDialog(Component owner, String message, double position) {
		DataDialog dialog = new DataDialog((DataDialog) owner, "", false);
		dialog.add(new JLabel(message, SwingConstants.CENTER));
		dialog.setSize(250, 80);
		Point p = owner.getLocation();
		dialog.setLocation(p.x + (owner.getWidth() - 250) / 2, p.y + (int) ((owner.getHeight() - 80) * position));
		dialog.setVisible(true);
		return dialog;
	}

	public static void showMessage(Component owner, String message) {
		JOptionPane.showMessageDialog(owner, message);
	}
}
