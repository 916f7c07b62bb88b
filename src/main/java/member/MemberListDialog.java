/*
 * Lists members in a table with a tickable Select column and routes each button to another member
 * dialog or printout. The constructor loads the initial list with empty text filters and -1 for
 * the group before setLayout, because the ScrollList is built from g_List. Edit/View, Attendance,
 * Receipt and Group act on the single highlighted row's MEMBER_SEQ. Print Card and Print Label
 * instead gather every row whose SELECTED value is Y. Select All writes Y or N into every row of
 * the table data currently shown.
 */
package member;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import system.User;

import ui.ComboBoxNV;
import ui.DataDialog;
import ui.ScrollList;
import ui.TableLayout;

import util.ArrayUtil;
import util.RecordList;
import util.WinUtil;

public class MemberListDialog extends DataDialog {
  private JButton searchB;
  private JButton addB;
  private JButton modifyB;
  private JButton attendanceB;
  private JButton receiptB;
  private JButton groupB;
  private JButton print_cardB;
  private JButton print_labelB;

  private JTextField member_idTF;
  private JTextField name_chiTF;
  private JTextField name_engTF;

  private ComboBoxNV member_groupNV;

  /**
   * onSearch unticks this box after loading new rows, so it is not left ticked over rows that were
   * never set by it.
   */
  JCheckBox selectAllCB;

  private ScrollList listSL;

  /**
   * Holds only the rows loaded by the constructor. onSearch does not reassign it, so later reads
   * go through listSL.getTableData().
   */
  private ArrayList g_List;

  public MemberListDialog(JFrame frame) {
    super(frame, "Member List", false);

    g_List = Member.search("", "", "", -1);
    setLayout();
    setEventHandler();
    setVisible(true);
  }

  public void setLayout() {
    member_idTF = new JTextField();
    name_chiTF = new JTextField();
    name_engTF = new JTextField();
    searchB = new JButton("Search");
    addB = new JButton("Add");
    modifyB = new JButton("Edit/View");
    attendanceB = new JButton("Attendance");
    receiptB = new JButton("Receipt");
    groupB = new JButton("Group");
    print_cardB = new JButton("Print Card");
    print_labelB = new JButton("Print Label");
    selectAllCB = new JCheckBox("Select All", false);

    RecordList memberGroups = MemberGroup
        .getGroupNames(MemberGroup.getAllUPActiveGroups(), "name", "member_group_seq");
    // The group filter's value is the member_group_seq of the chosen group. onSearch passes
    // getSelectedIntValue() in the same argument position where the constructor passes -1.
    member_groupNV = new ComboBoxNV(memberGroups, "name", "member_group_seq", -1);

    // Add is disabled without memberModify and Receipt without receiptRead. Edit/View, Attendance,
    // Group and both print buttons stay enabled for everyone.
    addB.setEnabled(User.hasPrivilege("memberModify"));
    receiptB.setEnabled(User.hasPrivilege("receiptRead"));

    TableLayout layout = new TableLayout(this, 600, 570, 5, 10);
    layout.addTable(new int[] {80, 250, 130, 0}, new int[] {30, 30, 30, 30});
    layout.addCell(new JLabel("Name 1"), 0, 0, 1, 0);
    layout.addCell(name_chiTF, 1, 0, 20, 0, 100, -1);
    // Shares column 1 of row 0 with name_chiTF, placed at offset 130 so it sits after that
    // 100-wide field.
    layout.addCell(selectAllCB, 1, 0, 130, 0);
    layout.addCell(searchB, 2, 0, -1, 0, 115, -1);
    layout.addCell(addB, 3, 0, -1, 0, 115, -1);

    layout.addCell(new JLabel("Name 2"), 0, 1, 1, 0);
    layout.addCell(name_engTF, 1, 1, 20, 0, 200, -1);
    layout.addCell(groupB, 2, 1, -1, 0, 115, -1);
    layout.addCell(modifyB, 3, 1, -1, 0, 115, -1);

    layout.addCell(new JLabel("Member ID"), 0, 2, 1, 0);
    layout.addCell(member_idTF, 1, 2, 20, 0, 200, -1);
    layout.addCell(attendanceB, 2, 2, -1, 0, 115, -1);
    layout.addCell(print_cardB, 3, 2, -1, 0, 115, -1);

    layout.addCell(new JLabel("Group"), 0, 3, 1, 0);
    layout.addCell(member_groupNV, 1, 3, 20, 0, 200, -1);
    layout.addCell(receiptB, 2, 3, -1, 0, 115, -1);
    layout.addCell(print_labelB, 3, 3, -1, 0, 115, -1);

    String[] header = {
        "Member ID", "Name 1", "Name 2", "Select"
    };
    String[] columns = {
        "member_id", "name_chi", "name_eng", "selected"
    };
    // Only index 3, the selected column, is editable. The other entries keep Java's default false.
    boolean[] editables = new boolean[4];
    editables[3] = true;
    int[] widths = {
        160, 85, 265, 40
    };

    listSL = new ScrollList(560, 380, g_List, widths, header, columns, editables);
    // The Select column shows a checkbox that stores Y when ticked and N when not. The print
    // handlers test for exactly Y.
    listSL.setCheckBoxYNColumn("selected", "Y", "N");

    layout.addYSpace(15);
    layout.addTable(new int[] {0}, new int[] {380});
    layout.addCell(listSL, 0, 0, -1, -1);
  }

  public void setEventHandler() {
    searchB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onSearch(evt);
      }
    });

    addB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onAdd(evt);
      }
    });

    modifyB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onModify(evt);
      }
    });

    attendanceB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onViewAttendance(evt);
      }
    });

    receiptB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onViewReceipt(evt);
      }
    });

    groupB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onViewGroup(evt);
      }
    });

    print_cardB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onPrintCard(evt);
      }
    });

    print_labelB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onPrintLabel(evt);
      }
    });

    selectAllCB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onSelectAll(evt);
      }
    });
  }

  public void onSearch(ActionEvent evt) {
    ArrayList v = Member.search(member_idTF.getText(), name_chiTF.getText(), name_engTF.getText(),
        member_groupNV.getSelectedIntValue());
    // The search result replaces the table's rows entirely, discarding any ticks made on the
    // previous rows.
    listSL.refreshTable(v);
    selectAllCB.setSelected(false);
  }

  public void onAdd(ActionEvent evt) {
    new MemberInfoDialog(this);
  }

  public void onModify(ActionEvent evt) {
    // getSelectedRow returns -1 when no row is highlighted. In that case the handler does nothing
    // and shows no message.
    int selrow = listSL.getSelectedRow();
    if (selrow != -1) {
      // MEMBER_SEQ is read from the row data even though it is not one of the displayed columns.
      int member_seq = ArrayUtil.getInt("MEMBER_SEQ", selrow, listSL.getTableData());
      new MemberInfoDialog(this, member_seq);
    }
  }

  public void onViewAttendance(ActionEvent evt) {
    int selrow = listSL.getSelectedRow();
    if (selrow != -1) {
      int member_seq = ArrayUtil.getInt("MEMBER_SEQ", selrow, listSL.getTableData());
      new MemberAttendanceListDialog(this, member_seq);
    }
  }

  public void onViewReceipt(ActionEvent evt) {
    int selrow = listSL.getSelectedRow();
    if (selrow != -1) {
      int member_seq = ArrayUtil.getInt("MEMBER_SEQ", selrow, listSL.getTableData());
      new MemberReceiptListDialog(this, member_seq);
    }
  }

  public void onViewGroup(ActionEvent evt) {
    int selrow = listSL.getSelectedRow();
    if (selrow != -1) {
      int member_seq = ArrayUtil.getInt("MEMBER_SEQ", selrow, listSL.getTableData());
      new MemberGroupListDialog(this, member_seq);
    }
  }

  public void onPrintCard(ActionEvent evt) {
    ArrayList member_seqs = new ArrayList();
    // Walks every row of the current table data in order, so the printout receives sequence
    // numbers in table order. Each number is boxed as an Integer.
    for (int i = 0; i < listSL.getTableData().size(); i++) {
      if (ArrayUtil.getString("SELECTED", i, listSL.getTableData()).equals("Y")) {
        int member_seq = ArrayUtil.getInt("MEMBER_SEQ", i, listSL.getTableData());
        member_seqs.add(new Integer(member_seq));
      }
    }
    if (!member_seqs.isEmpty()) {
      // The waiting dialog is opened before genFile and disposed right after it, so it stays
      // visible for the whole generation step.
      DataDialog wait_dialog = WinUtil.getWaitingDialog(this, "Data processing...", 0.5);
      MemberCardPrintout printout = new MemberCardPrintout("", "", member_seqs);
      printout.genFile();
      wait_dialog.dispose();
    }
    else {
      WinUtil.showMessage(this, "Please select members");
    }
  }
  
  /**
   * Gathers ticked rows the same way as onPrintCard, but then opens the label settings dialog
   * instead of printing directly. Printing happens from that dialog's Run button.
   */
  public void onPrintLabel(ActionEvent evt) {
    ArrayList member_seqs = new ArrayList();
    for (int i = 0; i < listSL.getTableData().size(); i++) {
      if (ArrayUtil.getString("SELECTED", i, listSL.getTableData()).equals("Y")) {
        int member_seq = ArrayUtil.getInt("MEMBER_SEQ", i, listSL.getTableData());
        member_seqs.add(new Integer(member_seq));
      }
    }
    if (!member_seqs.isEmpty()) {
      new MemberLabelPrintoutDialog(this, member_seqs);
    }
    else {
      WinUtil.showMessage(this, "Please select members");
    }
  }

  public void onSelectAll(ActionEvent evt) {
    ArrayList v = listSL.getTableData();
    for (int i = 0; i < v.size(); i++) {
      // Uses the checkbox's state after the click, so ticking it writes Y to every row and
      // unticking writes N. refreshTable then redraws the changed data.
      ArrayUtil.setString("SELECTED", (selectAllCB.isSelected() ? "Y" : "N"), i, v);
    }
    listSL.refreshTable(v);
  }

}
