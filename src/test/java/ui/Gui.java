package ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Finds the windows and components a test drives, and closes every message box as it shows,
 * keeping its text in MESSAGES.
 */
public class Gui {
	public static final List MESSAGES = Collections.synchronizedList(new ArrayList());

	// A message box is closed only while the test thread has waited in it for two looks in a row,
	// so the close cannot come before the box's wait starts.
	private static final Thread TEST_THREAD = Thread.currentThread();

	static {
		Thread closer = new Thread(() -> {
			Window seen = null;
			while (true) {
				Window waiting = null;
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && w instanceof JDialog && find(w, JOptionPane.class, 0) != null
							&& TEST_THREAD.getState() == Thread.State.WAITING)
						waiting = w;
				}
				if (waiting != null && waiting == seen) {
					MESSAGES.add(String.valueOf(find(waiting, JOptionPane.class, 0).getMessage()));
					waiting.dispose();
				}
				seen = waiting;
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		closer.setDaemon(true);
		closer.start();
	}

	/**
	 * The index-th component of the type below root, in the order they were added; null if none.
	 */
	public static <T> T find(Container root, Class<T> type, int index) {
		List found = new ArrayList();
		collect(root, type, found);
		return index < found.size() ? (T) found.get(index) : null;
	}

	private static void collect(Container c, Class type, List found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(child);
			if (child instanceof Container)
				collect((Container) child, type, found);
		}
	}

	public static JButton button(Container root, String text) {
		for (int i = 0;; i++) {
			JButton button = find(root, JButton.class, i);
			if (button == null || button.getText().equals(text))
				return button;
		}
	}

	/**
	 * The newest showing window of the type.
	 */
	public static <T> T window(Class<T> type) {
		T last = null;
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && type.isInstance(w))
				last = (T) w;
		}
		return last;
	}

	public static void menu(JFrame frame, String item) {
		for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
			for (int i = 0; i < frame.getJMenuBar().getMenu(m).getItemCount(); i++) {
				JMenuItem menuItem = frame.getJMenuBar().getMenu(m).getItem(i);
				if (menuItem.getText().equals(item))
					menuItem.doClick();
			}
		}
	}

	public static String lastMessage() {
		return MESSAGES.isEmpty() ? "" : (String) MESSAGES.get(MESSAGES.size() - 1);
	}

	public static void closeAll() {
		for (Window w : Window.getWindows())
			w.dispose();
		MESSAGES.clear();
	}
}
