/*
 * Drives the member label printout dialog through Gui helpers. The first test opens it from Member
 * List, checks that a member must be ticked, checks the defaults the dialog loads, and checks the
 * copies range messages. The second test builds the dialog for two members and checks the PDF's
 * page count and the label order.
 */
package member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import system.Main;
import system.User;

import ui.ComboBoxCN;
import ui.Gui;

public class MemberLabelPrintoutDialogTest {
  /**
   * The file Run writes. Tests delete it first, so its existence shows what the current run wrote.
   */
  private static final File PDF = new File("printout/member_label.pdf");

  @After
  public void close() {
    Gui.closeAll();
  }

  /**
   * The text fields are found by order: columns, rows, then copies.
   */
  private static void set(MemberLabelPrintoutDialog d, String cols, String rows, String copies) {
    Gui.find(d, JTextField.class, 0).setText(cols);
    Gui.find(d, JTextField.class, 1).setText(rows);
    Gui.find(d, JTextField.class, 2).setText(copies);
  }

  @Test
  public void printLabelOpensWithTheConfigFileAndChecksRanges() {
    User.login("admin");
    Member.insert("Label", "Tick");
    Main main = new Main();
    Gui.menu(main, "Member List");
    MemberListDialog list = Gui.window(MemberListDialog.class);
    Gui.button(list, "Print Label").doClick();
    assertEquals("Please select members", Gui.lastMessage());
    // Column 3 of the member table is the tick column; ticking a row lets Print Label open the
    // dialog.
    Gui.find(list, JTable.class, 0).setValueAt(Boolean.TRUE, 0, 3);
    Gui.button(list, "Print Label").doClick();

    MemberLabelPrintoutDialog d = Gui.window(MemberLabelPrintoutDialog.class);
    // config/member_label_config.txt: 3 x 8, 1 copy, use_border=Y
    assertEquals("3", Gui.find(d, JTextField.class, 0).getText());
    assertEquals("8", Gui.find(d, JTextField.class, 1).getText());
    assertEquals("1", Gui.find(d, JTextField.class, 2).getText());
    assertTrue(Gui.find(d, JCheckBox.class, 0).isSelected());
    PDF.delete();
    set(d, "3", "8", "0");
    Gui.button(d, "Run").doClick();
    assertEquals("Copies value should between 1-100", Gui.lastMessage());
    set(d, "101", "8", "x");
    Gui.button(d, "Run").doClick();
    assertTrue(Gui.lastMessage().contains("Copies"));
    assertFalse(PDF.exists());
  }

  @Test
  public void labelsRepeatCopiesInSortOrderOverPages() throws Exception {
    ArrayList seqs = new ArrayList();
    for (String name : new String[] {"Zed", "Amy"}) {
      seqs.add(MemberListDialogTest.addMember(name, name + "2"));
    }
    MemberLabelPrintoutDialog d = new MemberLabelPrintoutDialog(null, seqs);
    set(d, "1", "4", "3");
    Gui.find(d, ComboBoxCN.class, 0).setItemSelected("name_chi");
    Gui.find(d, JCheckBox.class, 1).setSelected(false);
    Gui.find(d, JRadioButton.class, 1).setSelected(true);
    Gui.button(d, "Run").doClick();

    PdfReader pdf = new PdfReader(PDF.getPath());
    assertEquals(2, pdf.getNumberOfPages());
    String page1 = new PdfTextExtractor(pdf).getTextFromPage(1);
    // Splitting on a name gives one more part than its count, and page 1 has no Amy2 to count
    // twice.
    assertEquals(3, page1.split("Amy").length - 1);
    assertEquals(1, page1.split("Zed").length - 1);
    assertFalse(page1.contains("Amy2"));
  }
}
