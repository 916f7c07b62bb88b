/*
 * Each test logs in as admin and opens Member List from the main window. The tests cover adding a
 * member with a check-digit ID, editing, searching by name and by group, the attendance, group and
 * receipt views of the highlighted member, select-all, greyed buttons for a guest, and card
 * printing. After each test the windows are closed and the check-digit option is set back to N.
 */
package member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.sql.Timestamp;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import database.DBUtil;

import system.Config;
import system.Main;
import system.User;

import ui.ComboBoxCN;
import ui.ComboBoxNV;
import ui.DateTextField;
import ui.Gui;
import ui.ScrollList;

public class MemberListDialogTest {
  private MemberListDialog list;

  @Before
  public void open() {
    User.login("admin");
    Main main = new Main();
    Gui.menu(main, "Member List");
    list = Gui.window(MemberListDialog.class);
  }

  @After
  public void close() {
    Gui.closeAll();
    // addMakesIdWithCheckDigitAndEditUpdates turns the option on, so it is reset to keep other
    // tests' IDs free of check digits.
    Config.setS(Config.memberIdCheckDigit, "N");
  }

  /**
   * Gives the number of rows the list's table holds after searching for that name.
   */
  private int search(String name_chi) {
    Gui.find(list, JTextField.class, 0).setText(name_chi);
    Gui.button(list, "Search").doClick();
    return Gui.find(list, ScrollList.class, 0).getTableData().size();
  }

  /**
   * Also used by the label test; the new member's seq is taken as the highest member_seq.
   */
  static int addMember(String name_chi, String name_eng) {
    Member.insert(name_chi, name_eng);
    return DBUtil.run("select max(member_seq) as seq from member", null).getI("seq");
  }

  @Test
  public void addMakesIdWithCheckDigitAndEditUpdates() {
    // The format A[#3] pads the number to three digits, so number 1 becomes A001.
    Config.setS(Config.memberIdFormat, "A[#3]");
    Config.setS(Config.memberIdCheckDigit, "Y");
    DBUtil.setValueFor("member_id_seq", 1, null);
    Gui.button(list, "Add").doClick();
    MemberInfoDialog info = Gui.window(MemberInfoDialog.class);
    // Saving with blank names fails, so the message names "Name 1" and the dialog stays open.
    Gui.button(info, "Save").doClick();
    assertTrue(Gui.lastMessage().contains("Name 1"));
    assertTrue(info.isDisplayable());
    Gui.find(info, JTextField.class, 0).setText("Maryam");
    Gui.find(info, JTextField.class, 1).setText("Wong");
    Gui.button(info, "Save").doClick();

    // "ryam" is part of Maryam, so a partial name finds the member.
    assertEquals(1, search("ryam"));
    // A001: 1*2 + 0*3 + 0*4 + 10*5 = 52, 52 mod 11 = 8, 11 - 8 = 3.
    assertEquals("A0013", Gui.find(list, JTable.class, 0).getValueAt(0, 0));
    Gui.find(list, JTable.class, 0).setRowSelectionInterval(0, 0);
    Gui.button(list, "Edit/View").doClick();
    info = Gui.window(MemberInfoDialog.class);
    assertEquals("Wong", Gui.find(info, JTextField.class, 1).getText());
    Gui.find(info, JTextField.class, 0).setText("Mariam");
    Gui.button(info, "Save").doClick();
    assertEquals(1, search("Mariam"));
  }

  @Test
  public void searchByGroupAndViewsOfTheHighlightedMember() {
    int seq = addMember("Joseph", "Lee");
    addMember("Josephine", "Lee");
    DBUtil.run("insert into member_group_member values (2, ?)", new Object[] {seq});
    DBUtil.run("insert into attendance values (?, ?, 'Sunday Service')", new Object[] {seq,
        Timestamp.valueOf("2026-11-01 10:00:00")});
    DBUtil.run("insert into receipt values ('R1', ?, ?, 'R', 'TITHE', '', 100)", new Object[] {seq,
        Timestamp.valueOf("2026-11-01 00:00:00")});
    DBUtil.run("insert into receipt values ('R2', ?, ?, 'R', 'MISSION', '', 50)", new Object[] {seq,
        Timestamp.valueOf("2026-12-01 00:00:00")});

    assertEquals(2, search("Joseph"));
    Gui.find(list, ComboBoxNV.class, 0).setSelectedItem("Choir");
    // Only the first Joseph was put in a group, so picking that group leaves one row.
    assertEquals(1, search("Joseph"));
    Gui.button(list, "Attendance").doClick();
    // No row is highlighted yet, so the Attendance button opens nothing.
    assertNull(Gui.window(MemberAttendanceListDialog.class));

    Gui.find(list, JTable.class, 0).setRowSelectionInterval(0, 0);
    Gui.button(list, "Attendance").doClick();
    MemberAttendanceListDialog attendance = Gui.window(MemberAttendanceListDialog.class);
    assertEquals("Sunday Service", Gui.find(attendance, JTable.class, 0).getValueAt(0, 1));
    Gui.button(list, "Group").doClick();
    MemberGroupListDialog groups = Gui.window(MemberGroupListDialog.class);
    assertEquals("Choir", Gui.find(groups, JTable.class, 0).getValueAt(0, 0));

    Gui.button(list, "Receipt").doClick();
    MemberReceiptListDialog receipts = Gui.window(MemberReceiptListDialog.class);
    ScrollList receiptSL = Gui.find(receipts, ScrollList.class, 0);
    // Both receipts of the highlighted member show before any filter.
    assertEquals(2, receiptSL.getTableData().size());
    Gui.find(receipts, ComboBoxCN.class, 0).setItemSelected("TITHE");
    Gui.button(receipts, "Search").doClick();
    assertEquals(1, receiptSL.getTableData().size());
    // The TITHE code leaves only R1, and column 3 shows the code's name.
    assertEquals("Tithe", Gui.find(receipts, JTable.class, 0).getValueAt(0, 3));
    Gui.find(receipts, DateTextField.class, 0).setText("02/11/2026");
    Gui.button(receipts, "Search").doClick();
    // A start date later than the tithe receipt leaves no rows.
    assertEquals(0, receiptSL.getTableData().size());
  }

  @Test
  public void selectAllTicksEveryRowAndSearchClearsIt() {
    addMember("Select", "One");
    addMember("Select", "Two");
    search("Select");
    JCheckBox selectAll = Gui.find(list, JCheckBox.class, 0);
    selectAll.doClick();
    JTable table = Gui.find(list, JTable.class, 0);
    assertEquals(Boolean.TRUE, table.getValueAt(0, 3));
    assertEquals(Boolean.TRUE, table.getValueAt(1, 3));
    search("Select");
    // A new search clears select-all and the ticks in the fresh rows.
    assertFalse(selectAll.isSelected());
    assertEquals(Boolean.FALSE, table.getValueAt(0, 3));
  }

  @Test
  public void greyedWithoutPrivileges() {
    User.login("guest");
    list.dispose();
    // The list is built again after the guest login, since the buttons are enabled when it is
    // built.
    list = new MemberListDialog(null);
    assertFalse(Gui.button(list, "Add").isEnabled());
    assertFalse(Gui.button(list, "Receipt").isEnabled());
    search("");
    Gui.find(list, JTable.class, 0).setRowSelectionInterval(0, 0);
    Gui.button(list, "Edit/View").doClick();
    // A guest can still open Edit/View, but its Save is greyed.
    assertFalse(Gui.button(Gui.window(MemberInfoDialog.class), "Save").isEnabled());
  }

  @Test
  public void printCardWritesFrontAndBackForEachTickedMember() throws Exception {
    addMember("Card", "Holder");
    new File("printout/member_card.pdf").delete();
    search("Card");
    Gui.button(list, "Print Card").doClick();
    assertEquals("Please select members", Gui.lastMessage());
    // With nothing ticked, only a message is shown and no file is written.
    assertFalse(new File("printout/member_card.pdf").exists());

    Gui.find(list, JTable.class, 0).setValueAt(Boolean.TRUE, 0, 3);
    Gui.button(list, "Print Card").doClick();
    PdfReader pdf = new PdfReader("printout/member_card.pdf");
    // One ticked member gives a front page and a back page.
    assertEquals(2, pdf.getNumberOfPages());
    String front = new PdfTextExtractor(pdf).getTextFromPage(1);
    assertTrue(front.contains("Card") && front.contains("Holder"));
  }
}
