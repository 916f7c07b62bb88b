/*
 * Opens a non-modal form filled from the stored request, or from an empty row, and lays it out as
 * three stacked tables: fields, equipment and buttons. setLayout creates the controls that
 * setEventHandler then wires, and only after that is the dialog shown. Save validates each field
 * and each equipment qty. It then inserts or updates the request according to gModify, and stores
 * the equipment qtys under the seq it gets back.
 */
package venue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import member.Member;
import member.MemberGroup;

import system.MasterCode;
import system.User;

import ui.ComboBoxCN;
import ui.ComboBoxNV;
import ui.DataDialog;
import ui.DateTextField;
import ui.ScrollList2;
import ui.TableLayout;
import ui.TimeTextField;

import util.RecordList;
import util.Validation;

/**
 * Form of one venue reservation. A seq of -1 adds a request; a seq with modify edits it, without
 * modify copies its values into a new request.
 */
public class VenueRequestInfoDialog extends DataDialog
{
	private JButton saveB, cancelB;
	private DateTextField dateDT;
	private TimeTextField start_timeTT, end_timeTT;
	private ComboBoxNV venueNV, member_groupNV, memberNV;
	private ComboBoxCN purposeCN, statusCN;
	private JTextField user_numTF, remarkTF;
	private ScrollList2 equipmentSL;

	/**
	 * Without gModify this is only where values and equipment qtys are read from; the save inserts
	 * a new row.
	 */
	private int gVenueRequestSeq;
	private boolean gModify;

	public VenueRequestInfoDialog(DataDialog owner, int venue_request_seq, boolean modify) {
		super(owner,"Venue Reservation",false);
		gVenueRequestSeq = venue_request_seq;
		gModify = modify;
		// The controls must exist before setEventHandler adds listeners to them.
		setLayout();
		setEventHandler();
		setVisible(true);
	}

	private void setLayout() {
		RecordList r = VenueRequest.get(gVenueRequestSeq);
		if (r.isEmpty())
			r.add(RecordList.newRow());
		dateDT = new DateTextField(r.getT("start_time"));
		start_timeTT = new TimeTextField(r.getT("start_time"));
		end_timeTT = new TimeTextField(r.getT("end_time"));
		venueNV = new ComboBoxNV(Venue.getVenueNames(),"name","venue_seq",r.getI("venue_seq"));
		member_groupNV = new ComboBoxNV(MemberGroup.getGroupNames(MemberGroup.getAllUPActiveGroups(),"name","member_group_seq"),
			"name","member_group_seq",r.getI("member_group_seq"));
		user_numTF = new JTextField(r.getS("user_num"));
		purposeCN = new ComboBoxCN(MasterCode.getCodes("PURPOSE"),r.getS("purpose"));
		memberNV = new ComboBoxNV(Member.search("","","",-1),"name_chi","member_seq",r.getI("member_seq"));
		statusCN = VenueRequestListDialog.getStatus();
		statusCN.hasNilItem(false);
		statusCN.setItemSelected(r.getS("status"));
		remarkTF = new JTextField(r.getS("remark"));
		// Lists the equipment of the venue selected at open, with this request's stored qtys.
		equipmentSL = new ScrollList2(390,110,VenueRequestEquipment.getList(venueNV.getSelectedIntValue(),gVenueRequestSeq),
			new int[]{ 200, 100, 90 }, new String[]{ "Equipment", "Unit", "Qty" }, new String[]{ "name", "unit", "qty" },
			new boolean[]{ false, false, true });
		saveB = new JButton("Save");
		cancelB = new JButton("Cancel");
		// Without the privilege Save is greyed, but the form still opens for viewing.
		saveB.setEnabled(User.hasPrivilege("venueRequestModify"));

		TableLayout layout = new TableLayout(this,410,460,5,10);
		// With width 410 and margins of 5, the 0-width column gets 410 - 10 - 80 = 320.
		layout.addTable(new int[]{80,0},new int[]{30,30,30,30,30,30,30,30,30});
		layout.addCell(new JLabel("Date*"),0,0,1,0);
		layout.addCell(dateDT,1,0,20,0);
		layout.addCell(new JLabel("Time*"),0,1,1,0);
		layout.addCell(start_timeTT,1,1,20,0);
		// "to" and the end time share the start time's cell, at offsets 75 and 100.
		layout.addCell(new JLabel("to"),1,1,75,0);
		layout.addCell(end_timeTT,1,1,100,0);
		layout.addCell(new JLabel("Venue*"),0,2,1,0);
		layout.addCell(venueNV,1,2,20,0,200,-1);
		layout.addCell(new JLabel("Use By"),0,3,1,0);
		layout.addCell(member_groupNV,1,3,20,0,200,-1);
		layout.addCell(new JLabel("User #"),0,4,1,0);
		layout.addCell(user_numTF,1,4,20,0,50,-1);
		layout.addCell(new JLabel("Usage"),0,5,1,0);
		layout.addCell(purposeCN,1,5,20,0,200,-1);
		layout.addCell(new JLabel("Applicant"),0,6,1,0);
		layout.addCell(memberNV,1,6,20,0,200,-1);
		layout.addCell(new JLabel("Status"),0,7,1,0);
		layout.addCell(statusCN,1,7,20,0,200,-1);
		layout.addCell(new JLabel("Remark"),0,8,1,0);
		layout.addCell(remarkTF,1,8,20,0,280,-1);
		// One 0-width column spans 400, and its row of 115 holds the list, which is 110 high.
		layout.addTable(new int[]{0},new int[]{115});
		layout.addCell(equipmentSL,0,0,-1,-1);
		layout.addYSpace(10);
		// Column 0 gets 400 - 105 = 295, so Cancel, in column 2, starts at 5 + 295 + 15 = 315.
		layout.addTable(new int[]{0,15,80,10},new int[]{30});
		layout.addCell(saveB,0,0,1,0,80,-1);
		layout.addCell(cancelB,2,0,-1,0,80,-1);
	}

	private void setEventHandler() {
		// The equipment listed is the chosen venue's.
		venueNV.addActionListener(
			new ActionListener() { @Override public void actionPerformed(ActionEvent evt) {
				// Reloads the list for the new venue, so qtys typed for the old venue are dropped.
				equipmentSL.refreshTable(VenueRequestEquipment.getList(venueNV.getSelectedIntValue(),gVenueRequestSeq)); } } );

		saveB.addActionListener(
			new ActionListener() { @Override public void actionPerformed(ActionEvent evt) {
				onSave(evt); } } );

		cancelB.addActionListener(
			new ActionListener() { @Override public void actionPerformed(ActionEvent evt) {
				dispose(); } } );
	}

	public void onSave(ActionEvent evt) {
		Validation validation = new Validation();
		validation.add(dateDT.getInput(),"Date","R,D");
		validation.add(start_timeTT.getInput(),"Time(Start)","R,T");
		validation.add(end_timeTT.getInput(),"Time(End)","R,T");
		validation.add(venueNV.getSelectedIntValue()!=-1,"Venue","RT");
		validation.add(user_numTF.getText(),"User #","I");
		// The cast holds because equipmentSL is a ScrollList2 and refreshTable is only given
		// RecordLists. These are the table's live rows, so edited qtys are read here.
		RecordList eqs = (RecordList) equipmentSL.getTableData();
		for (int i=0; i<eqs.size(); i++) {
			eqs.setCurrentRow(i);
			validation.add(eqs.getS("qty"),"Qty of "+eqs.getS("name"),"I");
		}
		// isValid has already shown the failed fields, and the dialog stays open for correction.
		if (!validation.isValid()) {
			return;
		}

		// Both times are read on the one validated date.
		Timestamp start_time = start_timeTT.getTime(dateDT.getInput());
		Timestamp end_time = end_timeTT.getTime(dateDT.getInput());
		String user_num = user_numTF.getText().trim();
		// The values must follow VenueRequest's COLUMNS order. Passing -1 when not modifying
		// inserts a copy, and blank choices are stored as null.
		int seq = VenueRequest.save(gModify ? gVenueRequestSeq : -1, new Object[]{ venueNV.getSelectedIntValue(),
			start_time, end_time, nullIfNone(member_groupNV.getSelectedIntValue()), user_num.equals("") ? null : user_num,
			purposeCN.getSelectedCode().equals("") ? null : purposeCN.getSelectedCode(),
			nullIfNone(memberNV.getSelectedIntValue()), statusCN.getSelectedCode(), remarkTF.getText() });
		// Uses the seq returned by save, so a new or copied request gets its equipment rows too.
		VenueRequestEquipment.save(seq,eqs);
		dispose();
	}

	/**
	 * Turns ComboBoxNV's -1 nil item into SQL null.
	 */
	private static Integer nullIfNone(int seq) {
		return seq==-1 ? null : seq;
	}

}
