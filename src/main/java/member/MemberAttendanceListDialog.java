/*
 * Opens a dialog listing one member's attendance dates and events, read through
 * Member.getAttendances. The constructor stores the seq before setLayout, which needs it, and
 * shows the window last. showList puts the member's names above any ScrollList, and
 * MemberGroupListDialog uses it too.
 */
package member;

import javax.swing.JLabel;

import ui.DataDialog;
import ui.ScrollList;
import ui.TableLayout;

/**
 * Read-only list of one member's attendance.
 */
public class MemberAttendanceListDialog extends DataDialog {
  private int g_Member_seq = -1;

  public MemberAttendanceListDialog(DataDialog dialog, int member_seq) {
    super(dialog, "Member Attendance", false);
    g_Member_seq = member_seq;
    setLayout();
    setVisible(true);
  }

  public void setLayout() {
    // Widths, headers and row keys match by position: the date column is 100 wide and the event
    // column 460, and the boolean array of length two is all false.
    ScrollList listSL = new ScrollList(560, 410, Member.getAttendances(g_Member_seq),
        new int[] {100, 460}, new String[] {"Date", "Event"}, new String[] {"attend_date", "event"},
        new boolean[2]);
    listSL.setDateTextFieldColumn("attend_date");
    showList(this, g_Member_seq, listSL);
  }

  /**
   * The member's names above the list, as the member's other lists show them.
   */
  static void showList(DataDialog dialog, int member_seq, ScrollList listSL) {
    Member member = new Member(member_seq);
    TableLayout layout = new TableLayout(dialog, 600, 480, 5, 10);
    layout.addTable(new int[] {80, 0}, new int[] {30});
    layout.addCell(new JLabel("Member"), 0, 0, 1, 0);
    layout.addCell(new JLabel(member.getName_chi() + " " + member.getName_eng()), 1, 0, 20, 0);
    layout.addYSpace(15);
    layout.addTable(new int[] {0}, new int[] {410});
    layout.addCell(listSL, 0, 0, -1, -1);
  }

}
