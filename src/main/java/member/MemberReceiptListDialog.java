/*
 * Shows the receipts of one member, filtered by receipt sub type and date range. The constructor
 * first loads all receipts with an empty sub type and null dates, then builds the layout. Building
 * the layout also loads the member record to show both names. Search re-queries using the selected
 * sub type code and the two date fields.
 */
package member;

import account.Receipt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;

import system.MasterCode;

import ui.ComboBoxCN;
import ui.DataDialog;
import ui.DateTextField;
import ui.ScrollList;
import ui.TableLayout;

public class MemberReceiptListDialog extends DataDialog {
  private JButton searchB;

  private ArrayList g_List;

  private ScrollList listSL;

  private ComboBoxCN sub_typeCN;

  private DateTextField start_dateDT;
  private DateTextField end_dateDT;

  /**
   * Stays -1 only until the constructor assigns the caller's member sequence. Both the initial
   * load and onSearch use it.
   */
  private int g_Member_seq = -1;

  public MemberReceiptListDialog(DataDialog dialog, int member_seq) {
    super(dialog, "Member Receipt Details", false);
    g_Member_seq = member_seq;
    g_List = Receipt.getMemberReceipts(g_Member_seq, "", null, null);
    setLayout();
    setEventHandler();
    setVisible(true);
  }

  public void setLayout() {
    sub_typeCN = new ComboBoxCN(MasterCode.getCodes("RECEIPT_SUB_TYPE"));
    start_dateDT = new DateTextField();
    end_dateDT = new DateTextField();
    searchB = new JButton("Search");

    // Widths, headers and column keys are parallel six-element arrays matched by index. new
    // boolean[6] leaves every column non-editable.
    listSL = new ScrollList(560, 410, g_List, new int[] {75, 80, 35, 105, 160, 65}, new String[] {
        "Receipt ID", "Date", "Type", "Item", "Remark", "Amount"
    },
        new String[] {
            "id", "date", "type", "sub_type", "note", "amount"
        }, new boolean[6]);
    listSL.setDateTextFieldColumn("date");
    listSL.setBigDecimalTextFieldColumn("amount");

    TableLayout layout = new TableLayout(this, 600, 570, 5, 10);
    layout.addTable(new int[] {80, 375, 0}, new int[] {30, 30, 30});

    // The member is loaded here, during layout, only to build the name label. It relies on
    // g_Member_seq having been set before setLayout runs.
    Member member = new Member(g_Member_seq);
    int row = 0;
    layout.addCell(new JLabel("Member"), 0, row, 1, 0);
    layout.addCell(new JLabel(member.getName_chi() + " " + member.getName_eng()), 1, row, 20,
        0);
    layout.addCell(searchB, 2, row, -1, 0, 115, -1);

    row++;
    layout.addCell(new JLabel("Item"), 0, row, 1, 0);
    layout.addCell(sub_typeCN, 1, row, 20, 0);

    row++;
    layout.addCell(new JLabel("Date"), 0, row, 1, 0);
    layout.addCell(start_dateDT, 1, row, 20, 0);
    // The "to" label and end_dateDT share column 1 with start_dateDT, at offsets 120 and 150, so
    // the range sits on one line.
    layout.addCell(new JLabel("to"), 1, row, 120, 0);
    layout.addCell(end_dateDT, 1, row, 150, 0);

    layout.addYSpace(15);
    layout.addTable(new int[] {0}, new int[] {400});
    layout.addCell(listSL, 0, 0, -1, -1);
  }

  public void setEventHandler() {
    searchB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onSearch(evt);
      }
    });
  }

  public void onSearch(ActionEvent evt) {
    // Both dates are passed straight through from the fields, alongside the sub type code chosen
    // in sub_typeCN.
    ArrayList v = Receipt.getMemberReceipts(g_Member_seq, sub_typeCN.getSelectedCode(), start_dateDT
        .getDate(), end_dateDT.getDate());
    listSL.refreshTable(v);
  }

}
