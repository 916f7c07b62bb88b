package ui;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * The program's dialogs, owned by the main window or by another dialog, closing on their close box.
 */
public class DataDialog extends JDialog {
	public DataDialog(JFrame owner, String title, boolean modal) {
		super(owner, title, modal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public DataDialog(DataDialog owner, String title, boolean modal) {
		super(owner, title, modal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
}
