/*
 * Dialog that adds a member when given seq -1 and edits an existing one otherwise. The constructor
 * stores the seq, builds the fields and buttons in setLayout, and then wires them in
 * setEventHandler, which needs the buttons to exist. Save requires Name 1, then inserts or updates
 * through Member and closes the dialog; Cancel only closes it.
 */
package member;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import system.User;

import ui.DataDialog;
import ui.TableLayout;

import util.Validation;

/**
 * Adds a member, or shows and edits one.
 */
public class MemberInfoDialog extends DataDialog {
  private JButton saveB;
  private JButton cancelB;

  private JTextField name_chiTF;
  private JTextField name_engTF;

  private int g_Member_seq = -1;

  public MemberInfoDialog(DataDialog dialog) {
    this(dialog, -1);
  }

  public MemberInfoDialog(DataDialog dialog, int member_seq) {
    super(dialog, "Member Info", false);
    g_Member_seq = member_seq;
    setLayout();
    setEventHandler();
    setVisible(true);
  }

  public void setLayout() {
    // The member row is loaded even for -1; found decides from the seq alone whether its values
    // are used.
    Member member = new Member(g_Member_seq);
    boolean found = g_Member_seq != -1;
    name_chiTF = new JTextField(found ? member.getName_chi() : "");
    name_engTF = new JTextField(found ? member.getName_eng() : "");
    saveB = new JButton("Save");
    cancelB = new JButton("Cancel");
    // Only a user holding the memberModify privilege can save; for any other user the dialog is
    // read-only in effect.
    saveB.setEnabled(User.hasPrivilege("memberModify"));

    TableLayout layout = new TableLayout(this, 330, 165, 5, 10);
    layout.addTable(new int[] {80, 0}, new int[] {30, 30, 30});
    layout.addCell(new JLabel("Member ID"), 0, 0, 1, 0);
    layout.addCell(new JLabel(found ? member.getMember_id() : "(new)"), 1, 0, 20, 0);
    layout.addCell(new JLabel("Name 1*"), 0, 1, 1, 0);
    layout.addCell(name_chiTF, 1, 1, 20, 0, 200, -1);
    layout.addCell(new JLabel("Name 2"), 0, 2, 1, 0);
    layout.addCell(name_engTF, 1, 2, 20, 0, 200, -1);

    layout.addYSpace(20);
    layout.addTable(new int[] {0, 15, 80, 10}, new int[] {30});
    layout.addCell(saveB, 0, 0, 1, 0, 80, -1);
    layout.addCell(cancelB, 2, 0, -1, 0, 80, -1);
  }

  public void setEventHandler() {
    saveB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onSave(evt);
      }
    });

    cancelB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        dispose();
      }
    });
  }

  public void onSave(ActionEvent evt) {
    Validation validation = new Validation();
    validation.add(name_chiTF.getText(), "Name 1", "R");
    // When Name 1 is missing the dialog stays open and nothing is written.
    if (!validation.isValid()) {
      return;
    }
    // A new member gets its Member ID inside Member.insert; an edit changes only the two names and
    // never the ID.
    if (g_Member_seq == -1) {
      Member.insert(name_chiTF.getText(), name_engTF.getText());
    }
    else {
      Member.update(g_Member_seq, name_chiTF.getText(), name_engTF.getText());
    }
    dispose();
  }

}
