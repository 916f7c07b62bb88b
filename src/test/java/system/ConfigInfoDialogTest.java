/*
 * Drives the settings dialog, which is opened from the main window's "Settings" menu, editing its
 * fields by tab and position and pressing Save. Each test then checks the stored config, the
 * member id sequence, which fields are enabled, or the message boxes that Gui closes and records.
 * Every test logs in and builds a new Main first. Afterwards close disposes all windows, clears
 * the recorded messages and resets the church name and language, so a saved change cannot carry
 * into the next test.
 */
package system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import database.DBUtil;

import member.Member;

import ui.CheckBoxYN;
import ui.ComboBoxCN;
import ui.DateTextField;
import ui.Gui;

public class ConfigInfoDialogTest {
	private Main main;

	@Before
	public void open() {
		User.login("admin");
		main = new Main();
	}

	@After
	public void close() {
		Gui.closeAll();
		Config.setS(Config.churchName, "Church");
		Config.setS(Config.lang, "en");
	}

	/**
	 * Returns page i of the dialog's first tabbed pane; the field indexes used in the tests count
	 * only within that page, in the order the fields were added.
	 */
	private Container tab(ConfigInfoDialog d, int i) {
		return (Container) Gui.find(d, JTabbedPane.class, 0).getComponentAt(i);
	}

	@Test
	public void goodSaveStoresValuesThatANewDialogShows() {
		Gui.menu(main, "Settings");
		ConfigInfoDialog d = Gui.window(ConfigInfoDialog.class);
		JTextField churchName = Gui.find(tab(d, 0), JTextField.class, 0);
		assertEquals("Church", churchName.getText());
		churchName.setText("Grace Church");
		Gui.find(tab(d, 0), ComboBoxCN.class, 0).setItemSelected("zh");
		// The check after the save shows that the value of this field, the second text field on
		// tab 1, becomes the current value of member_id_seq.
		Gui.find(tab(d, 1), JTextField.class, 1).setText("50");
		Gui.find(tab(d, 3), JTextField.class, 5).setText("HKD");
		Gui.button(d, "Save").doClick();

		// A dialog that is no longer displayable was disposed by the save, which means no check
		// failed.
		assertFalse(d.isDisplayable());
		assertEquals(50, DBUtil.getCurValueFor("member_id_seq", null));
		Gui.menu(main, "Settings");
		d = Gui.window(ConfigInfoDialog.class);
		// Reopening the dialog shows the first tab title in the "zh" language chosen above, so the
		// language setting was stored.
		assertEquals("系統", Gui.find(d, JTabbedPane.class, 0).getTitleAt(0));
		assertEquals("Grace Church", Gui.find(tab(d, 0), JTextField.class, 0).getText());
		assertEquals("HKD", Gui.find(tab(d, 3), JTextField.class, 5).getText());
	}

	@Test
	public void saveKeepsTheIdSequenceThatMembersMovedWhileOpen() {
		Gui.menu(main, "Settings");
		ConfigInfoDialog d = Gui.window(ConfigInfoDialog.class);
		// Adding a member while the dialog is open moves the sequence past the value the dialog
		// loaded; the save must leave that newer value in place.
		Member.insert("Ann", "Ann");
		int next = DBUtil.getCurValueFor("member_id_seq", null);
		Gui.button(d, "Save").doClick();

		assertEquals(next, DBUtil.getCurValueFor("member_id_seq", null));
	}

	@Test
	public void saveNamesEveryFailingFieldAndStaysOpen() {
		Gui.menu(main, "Settings");
		ConfigInfoDialog d = Gui.window(ConfigInfoDialog.class);
		Gui.find(tab(d, 0), JTextField.class, 0).setText("");
		// The "[dd]" variable is not allowed in an id format, as RulesTest also shows, so this
		// format fails.
		Gui.find(tab(d, 1), JTextField.class, 0).setText("M[dd][#3]");
		Gui.find(tab(d, 3), DateTextField.class, 0).setText("15/01/2026");
		// Ticking this box appears to turn email on, which makes the SMTP server required, so the
		// empty field below fails.
		Gui.find(tab(d, 4), CheckBoxYN.class, 0).doClick();
		Gui.find(tab(d, 4), JTextField.class, 0).setText("");
		Gui.button(d, "Save").doClick();

		String messages = String.join("\n", Gui.MESSAGES);
		assertTrue(messages.contains("Church Name"));
		assertTrue(messages.contains("Member ID format"));
		assertTrue(messages.contains("first day of a month"));
		assertTrue(messages.contains("SMTP Server"));
		assertTrue(d.isDisplayable());
		// A failed check stores nothing, so the church name keeps its old value.
		assertEquals("Church", Config.getS(Config.churchName));
	}

	@Test
	public void fieldsFollowPrivilegeAccountMonthsAndEnableEmail() {
		// An account month row exists only while the dialog opens, so its state on opening decides
		// the start date field; the row is deleted at once so that later tests do not see it.
		DBUtil.run("insert into account_month values (?)", new Object[] { Config.getT(Config.startAcPeriod) });
		User.login("guest");
		Gui.menu(main, "Settings");
		ConfigInfoDialog d = Gui.window(ConfigInfoDialog.class);
		DBUtil.run("delete from account_month", null);

		assertFalse(Gui.button(d, "Save").isEnabled());
		assertFalse(Gui.find(tab(d, 3), DateTextField.class, 0).isEnabled());
		JTextField smtp = Gui.find(tab(d, 4), JTextField.class, 0);
		assertFalse(smtp.isEnabled());
		Gui.find(tab(d, 4), CheckBoxYN.class, 0).doClick();
		assertTrue(smtp.isEnabled());
	}
}
