/*
 * Collects label-sheet settings for a given list of member sequence numbers and hands them to
 * MemberLabelPrintout. The constructor builds the widgets first, then getConfigValue loads
 * config/member_label_config.txt and writes columns, rows, copies and the border flag into them.
 * getConfigValue must therefore run after setLayout, or its setText and setSelected calls hit null
 * fields. On Run, onPrint validates the three numbers, checks each is within 1 to 100, shows a
 * waiting dialog while the printout file is generated, and leaves this dialog open. Cancel only
 * disposes it.
 */
package member;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import ui.ComboBoxCN;
import ui.DataDialog;
import ui.TableLayout;

import util.Tools;
import util.Validation;
import util.WinUtil;

public class MemberLabelPrintoutDialog extends DataDialog {

  private JButton printB;
  private JButton cancelB;
  private JRadioButton showHorizontalRB;
  private JRadioButton verticalRB;

  /**
   * Properties read from the config file. If loading fails they stay empty, and every setting
   * below falls back to its default.
   */
  private Properties g_Config = null;
  /**
   * Defaults for columns (h_cell_num), rows (v_cell_num) and copies. getIntFromConfig sets each to
   * 0 when its key is absent.
   */
  private int g_Cellx = 0;
  private int g_Celly = 0;
  private int g_Copy = 0;

  private JTextField rowTF;
  private JTextField columnTF;
  private JTextField copyTF;
  private JCheckBox showBorderCB;
  private JCheckBox showNameEngCB;
  private JCheckBox showBarcodeCB;

  /**
   * Still false when setLayout creates showBorderCB, so the box starts unticked until
   * getConfigValue sets it.
   */
  private boolean g_Border = false;
  // Sorting
  private ComboBoxCN sortingCN;
  /**
   * A list of maps with code, name and default_item keys, used by sortingCN. It is built by
   * pairing cbcnCode[i] with cbcnName[i].
   */
  private ArrayList sortingAL;
  private String[] cbcnCode;
  private String[] cbcnName;

  /**
   * The caller's list of member sequence numbers. It is stored by reference and passed unchanged
   * to MemberLabelPrintout.
   */
  private ArrayList gMember_seqs;

  public MemberLabelPrintoutDialog(DataDialog owner, ArrayList member_seqs) {
    super(owner, "Print Member Label", false);
    gMember_seqs = member_seqs;

    setLayout();
    getConfigValue();
    setEventHandler();
    setVisible(true);
  }

  public void setLayout() {
    TableLayout layout = new TableLayout(this, 250, 295, 5, 10);

    layout.addTable(new int[] {50, 50, 40, 35, 25}, new int[] {30, 30, 30, 30, 30, 30, 30});

    columnTF = new JTextField("");
    rowTF = new JTextField("");
    layout.addCell(new JLabel("Layout"), 0, 0, 1, 0);
    layout.addCell(columnTF, 1, 0, 20, 0, 30, -1);
    layout.addCell(new JLabel("Cols"), 2, 0, -1, 0);
    layout.addCell(rowTF, 3, 0, -1, 0, 30, -1);
    layout.addCell(new JLabel("Rows"), 4, 0, -1, 0);

    // Sorting
    sortingAL = new ArrayList();
    cbcnCode = new String[] {
        "member_id", "name_chi", "name_eng"
    };
    cbcnName = new String[] {
        "Member ID", "Name1", "Name2"
    };
    // The loop length follows cbcnName. Both arrays must keep the same length and order, or codes
    // and names pair wrongly or the index goes out of bounds.
    for (int i = 0; i < cbcnName.length; i++) {
      HashMap item = new HashMap();
      item.put("code", cbcnCode[i]);
      item.put("name", cbcnName[i]);
      item.put("default_item", "N");
      sortingAL.add(item);
    }
    sortingCN = new ComboBoxCN(sortingAL);
    sortingCN.hasNilItem(false);
    // member_id is the initial sort key. onPrint passes the selected code, not the display name,
    // to the printout.
    sortingCN.setItemSelected("member_id");
    layout.addCell(new JLabel("Sorting"), 0, 1, 1, 0);
    layout.addCell(sortingCN, 1, 1, 20, 0);

    copyTF = new JTextField("");
    // getConfigValue, which runs after setLayout, ticks the box from use_border.
    showBorderCB = new JCheckBox("Show Border", g_Border);
    showNameEngCB = new JCheckBox("Show Name2", true);
    showBarcodeCB = new JCheckBox("Show Barcode", true);
    showHorizontalRB = new JRadioButton("Horizontal");
    verticalRB = new JRadioButton("Vertical");
    // The ButtonGroup keeps exactly one of the two selected. onPrint sends only
    // showHorizontalRB.isSelected(), so false means vertical.
    showHorizontalRB.setSelected(true);
    ButtonGroup group = new ButtonGroup();
    group.add(showHorizontalRB);
    group.add(verticalRB);
    layout.addCell(new JLabel("Copies"), 0, 2, 1, 0);
    layout.addCell(copyTF, 1, 2, 20, 0, 30, -1);
    layout.addCell(showBorderCB, 1, 3, 20, 0);
    layout.addCell(showNameEngCB, 1, 4, 20, 0);
    layout.addCell(showBarcodeCB, 1, 5, 20, 0);
    layout.addCell(showHorizontalRB, 0, 6, 20, 0);
    layout.addCell(verticalRB, 3, 6, 10, 0);

    layout.addYSpace(10);

    layout.addTable(new int[] {110, 20, 80}, new int[] {20});
    printB = new JButton("Run");
    cancelB = new JButton("Cancel");
    layout.addCell(printB, 0, 0, 1, 0, 80, -1);
    layout.addCell(cancelB, 2, 0, -1, 0, 80, -1);
  }

  public void setEventHandler() {
    printB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onPrint(evt);
      }
    });

    cancelB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onCancel(evt);
      }
    });
  }

  public void onPrint(ActionEvent evt) {
    Validation validation = new Validation();
    validation.add(rowTF.getText(), "Row", "R,I");
    validation.add(columnTF.getText(), "Column", "R,I");
    validation.add(copyTF.getText(), "Copies", "R,I");
    if (!validation.isValid()) {
      return;
    }
    else {
      // The && short-circuits, so only the first out-of-range field is reported. For example, with
      // row 0 and column 200, only the Row message appears.
      if (checkInputRange(rowTF.getText(), "Row") && checkInputRange(columnTF.getText(), "Column")
          && checkInputRange(copyTF.getText(), "Copies")) {

        DataDialog wait_dialog = WinUtil.getWaitingDialog(this, "Data processing...", 0.5);
        // Columns are passed before rows, and all three counts go as raw strings. They are known
        // to parse because of the checks above.
        MemberLabelPrintout printout = new MemberLabelPrintout("", "", gMember_seqs,
            columnTF.getText(), rowTF.getText(), copyTF.getText(), sortingCN.getSelectedCode(),
            showHorizontalRB.isSelected(), showBorderCB.isSelected(), showNameEngCB.isSelected(),
            showBarcodeCB.isSelected());
        printout.genFile();
        wait_dialog.dispose();
      }
    }

  }

  public void onCancel(ActionEvent evt) {
    dispose();
  }

  public boolean checkInputRange(String input, String name) {
    // Integer.parseInt would throw on non-integer text, so this method is only safe to call after
    // validation has passed. Both bounds are inclusive: 1 and 100 pass, while 0 and 101 fail.
    if ((Integer.parseInt(input) < 1) || (Integer.parseInt(input) > 100)) {
      JOptionPane.showMessageDialog(null, name + " value should between 1-100", "Data Input Error",
          JOptionPane.INFORMATION_MESSAGE);
      return false;
    }
    else {
      return true;
    }
  }

  public void getConfigValue() {
    g_Config = new Properties();
    // The path is relative to the working directory. On an IOException the message goes to
    // Tools.writeError and execution continues with empty properties, giving 0 for each count and
    // a ticked border box.
    try (FileInputStream in = new FileInputStream("config/member_label_config.txt")) {
      g_Config.load(in);
    } catch (IOException e) {
      Tools.writeError(e.getMessage());
    }

    g_Cellx = getIntFromConfig("h_cell_num");
    g_Celly = getIntFromConfig("v_cell_num");
    g_Copy = getIntFromConfig("copy");
    // Only the exact string N turns the border off. A missing key yields "", which is not N, so
    // the border is on.
    if (getStringFromConfig("use_border").equals("N")) {
      g_Border = false;
    }
    else {
      g_Border = true;
    }
    showBorderCB.setSelected(g_Border);

    // columnTF takes h_cell_num and rowTF takes v_cell_num, matching the order passed to the
    // printout.
    columnTF.setText(Integer.toString(g_Cellx));
    rowTF.setText(Integer.toString(g_Celly));
    copyTF.setText(Integer.toString(g_Copy));
  }

  private int getIntFromConfig(String param) {
    String value = g_Config.getProperty(param);
    if (value != null) {
      // A non-numeric value throws NumberFormatException out of getConfigValue, and so out of the
      // constructor.
      return Integer.parseInt(value);
    }
    else {
      return 0;
    }
  }

  private String getStringFromConfig(String param) {
    String value = g_Config.getProperty(param);
    if (value != null) {
      return value;
    }
    else {
      return "";
    }
  }

}
