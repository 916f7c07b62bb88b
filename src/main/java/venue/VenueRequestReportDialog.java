/*
 * Collects a date range and venue and runs VenueRequestReport with them. The constructor lays out
 * the fields, attaches the handlers and shows the dialog. Run checks both date inputs and stops if
 * either fails. Otherwise it keeps a waiting dialog open while the report is built inside the
 * VenueRequestReport constructor, then closes it. Cancel closes this dialog.
 */
package venue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import ui.ComboBoxNV;
import ui.DataDialog;
import ui.DateTextField;
import ui.TableLayout;

import util.Validation;
import util.WinUtil;

/**
 * This class implements a dialog form of VenueRequestReport.
 * <p>
 *
 */
public class VenueRequestReportDialog extends DataDialog
{
	// **** Component Variables ****
	DateTextField start_dateDT, end_dateDT;
	ComboBoxNV venueNV;
	JButton exportB, cancelB;

	public VenueRequestReportDialog(JFrame f) {

		super(f,"Venue Reservation Report",false);

		setEditLayout();

		setEventHandler();

		setVisible(true);
	}

	void setEditLayout() {
		start_dateDT = new DateTextField();
		end_dateDT = new DateTextField();
		// Same venue list and settings as the reservation list dialog, so getSelectedIntValue
		// yields a venue sequence for the report.
		venueNV = new ComboBoxNV(Venue.getVenueNames(),"name","venue_seq",-1);
		exportB = new JButton("Run");
		cancelB = new JButton("Cancel");

		TableLayout layout = new TableLayout(this,330,165,5,10);
		layout.addTable(new int[]{80,0},new int[]{30,30});

		layout.addCell(new JLabel("Date"),0,0,1,0);
		layout.addCell(start_dateDT,1,0,20,0);
		layout.addCell(new JLabel("to"),1,0,110,0);
		layout.addCell(end_dateDT,1,0,130,0);

		layout.addCell(new JLabel("Venue"),0,1,1,0);
		layout.addCell(venueNV,1,1,20,0,115,-1);

		layout.addYSpace(20);

		layout.addTable(new int[]{0,15,80,10},new int[]{30});
		layout.addCell(exportB,0,0,1,0,80,-1);
		layout.addCell(cancelB,2,0,-1,0,80,-1);
	}

	public void setEventHandler() {
		exportB.addActionListener(
			new ActionListener() { @Override public void actionPerformed(ActionEvent evt) {
				onExport(evt); } } );

		cancelB.addActionListener(
			new ActionListener() { @Override public void actionPerformed(ActionEvent evt) {
				onCancel(evt); } });
	}

	// **** Event handling methods ****

	public void onExport(ActionEvent evt) {
		Validation validation = new Validation();

		// Both dates are checked with the rule string R,D, and the label names the field.
		validation.add(start_dateDT.getInput(),"Date(Start)","R,D");
		validation.add(end_dateDT.getInput(),"Date(End)","R,D");

		if(!validation.isValid()) {
			return;
		}

		// The report is built synchronously on this thread, so the waiting dialog stays open until
		// the constructor returns; if that constructor throws, the dispose below is not reached.
		DataDialog wait_dialog = WinUtil.getWaitingDialog(this,"Running report...");
		new VenueRequestReport(start_dateDT.getDate(),end_dateDT.getDate(),venueNV.getSelectedIntValue());
		wait_dialog.dispose();
	}

	public void onCancel(ActionEvent evt) {
		// Closes only this dialog; a report already produced is unaffected.
		dispose();
	}

}
