/*
 * main records the user from the first argument, or admin, before building the frame, so privilege
 * checks in the dialogs see that user. The frame is titled with the churchName setting and has
 * Member, Venue and System menus whose items open the matching dialogs with the frame as owner.
 * Closing the frame ends the program, which also runs the shutdown hook DBUtil registered.
 */
package system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import member.MemberListDialog;

import venue.VenueRequestListDialog;
import venue.VenueRequestReportDialog;

/**
 * The main window; its first argument is the user id, admin when none.
 */
public class Main extends JFrame {
	public Main() {
		super(Config.getS(Config.churchName));
		JMenu memberM = new JMenu("Member");
		JMenu venueM = new JMenu("Venue");
		JMenu systemM = new JMenu("System");
		memberM.add(new JMenuItem("Member List")).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				new MemberListDialog(Main.this);
			}
		});
		venueM.add(new JMenuItem("Venue Reservation List")).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				new VenueRequestListDialog(Main.this);
			}
		});
		venueM.add(new JMenuItem("Venue Reservation Report")).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				new VenueRequestReportDialog(Main.this);
			}
		});
		systemM.add(new JMenuItem("Settings")).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				new ConfigInfoDialog(Main.this);
			}
		});
		JMenuBar bar = new JMenuBar();
		bar.add(memberM);
		bar.add(venueM);
		bar.add(systemM);
		setJMenuBar(bar);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(640, 480);
		setLocationRelativeTo(null);
	}

	public static void main(String[] args) {
		// An id with no rows in user_privilege can still open every window but fails every
		// hasPrivilege check.
		User.login(args.length > 0 ? args[0] : "admin");
		new Main().setVisible(true);
	}
}
