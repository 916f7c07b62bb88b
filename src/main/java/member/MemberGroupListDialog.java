/*
 * Shows a dialog listing the groups one member belongs to, with each group's active flag, under
 * the member's names as drawn by MemberAttendanceListDialog.showList.
 */
package member;

import ui.DataDialog;
import ui.ScrollList;

/**
 * Read-only list of the groups one member is in.
 */
public class MemberGroupListDialog extends DataDialog {
  public MemberGroupListDialog(DataDialog dialog, int member_seq) {
    super(dialog, "Member Groups", false);
    MemberAttendanceListDialog.showList(this, member_seq, new ScrollList(560, 410,
        MemberGroup.getMemberGroups(member_seq), new int[] {460, 100},
        new String[] {"Group", "Active"}, new String[] {"name", "active"}, new boolean[2]));
    setVisible(true);
  }

}
