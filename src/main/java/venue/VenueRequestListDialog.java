/*
 * Shows venue reservations in a filterable table and opens VenueRequestInfoDialog to add, edit or
 * copy one. The constructor builds the widgets, wires the four buttons and then shows the dialog.
 * The table starts with rows from a search with -1, an empty status and no dates, and each Search
 * click replaces them with rows matching the chosen venue, status and dates. Edit/View and Copy
 * read the VENUE_REQUEST_SEQ of the selected row and pass it on, while Add passes -1.
 */
package venue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import system.User;

import ui.ComboBoxCN;
import ui.ComboBoxNV;
import ui.DataDialog;
import ui.DateTextField;
import ui.ScrollList2;
import ui.TableLayout;

import util.ArrayUtil;
import util.RecordList;
import util.Tools;

/**
 * Dialog listing venue reservations, with search, add, edit and copy.
 * <p>
 *
 */
public class VenueRequestListDialog extends DataDialog
{
	//---- Components ---------------------------------------------------------
	private JButton searchB, modifyB, addB, copyB;
	private ComboBoxNV venueNameNV;
	private ComboBoxCN requestStatusCN;
	private DateTextField start_dateDT, end_dateDT;
	private ScrollList2 listSL;

	/**
	 * Loaded while fields are initialised, before the constructor body runs, so the rows are ready
	 * when setLayout hands them to listSL.
	 */
	private RecordList g_List = VenueRequest.search(-1, "", null, null);

	/**
	 * Creates a new VenueRequestListDialog object.
	 */
	public VenueRequestListDialog(JFrame frame) {
		super(frame,"Venue Reservation List",false);
		// Components must exist before setEventHandler attaches listeners to them, and both must
		// happen before setVisible shows the dialog.
		setLayout();
		setEventHandler();
		setVisible(true);
	}

	/**
	 * Sets the layout.
	 * <p>
	 */
	private void setLayout() {
		venueNameNV = new ComboBoxNV(Venue.getVenueNames(),"name","venue_seq",-1);
		requestStatusCN = getStatus();
		start_dateDT = new DateTextField();
		end_dateDT = new DateTextField();

		searchB = new JButton("Search");
		modifyB = new JButton("Edit/View");
		addB = new JButton("Add");
		copyB = new JButton("Copy");
		// Add and Copy share the venueRequestModify privilege, while Edit/View needs only
		// venueRequestRead; the handlers below do no privilege check of their own.
		addB.setEnabled(User.hasPrivilege("venueRequestModify"));
		modifyB.setEnabled(User.hasPrivilege("venueRequestRead"));
		copyB.setEnabled(User.hasPrivilege("venueRequestModify"));

		// The four arrays run in parallel with one entry per column: width, header, record field
		// and flag; new boolean[9] leaves all nine flags false, so a column change must touch all
		// four arrays.
		listSL = new ScrollList2(560,410,g_List,
			new int[]{ 80, 45, 45, 80, 90, 30, 65, 60, 45 },
			new String[]{ "Date", "Start", "End", "Venue", "Use By", "U#", "Usage", "Apply", "Status" },
			new String[]{ "date", "start_time", "end_time", "venue_name", "member_group_name", "user_num", "purpose", "member_name", "status" },
			new boolean[9]);
		listSL.setDateTextFieldColumn("date");

		TableLayout layout = new TableLayout(this,600,570,5,10);

		layout.addTable(new int[] {80,250,130,0},new int[] {30,30,30});

		// Three filter rows (date range, venue, status), each with one button in the last column.
		layout.addCell(new JLabel("Date"),0,0,1,0);
		layout.addCell(start_dateDT,1,0,20,0);
		layout.addCell(new JLabel("to"),1,0,115,0);
		layout.addCell(end_dateDT,1,0,140,0);
		layout.addCell(searchB,2,0,-1,0,115,-1);
		layout.addCell(addB,3,0,-1,0,115,-1);

		layout.addCell(new JLabel("Venue"),0,1,1,0);
		layout.addCell(venueNameNV,1,1,20,0);
		layout.addCell(modifyB,3,1,-1,0,115,-1);

		layout.addCell(new JLabel("Status"),0,2,1,0);
		layout.addCell(requestStatusCN,1,2,20,0);
		layout.addCell(copyB,3,2,-1,0,115,-1);

		layout.addYSpace(15);
		layout.addTable(new int[]{0},new int[]{425});
		layout.addCell(listSL,0,0,-1,-1);
	}

	/**
	 * Builds the status combo box.
	 * <p>
	 * @return	ComboBoxCN
	 */
	static ComboBoxCN getStatus() {
		// One item per status constant, taken from STATUS_MAP, in the order listed here.
		String[][] status = {
			Tools.getStatusItem(VenueRequest.STATUS_MAP,VenueRequest.STATUS__WA),
			Tools.getStatusItem(VenueRequest.STATUS_MAP,VenueRequest.STATUS__AP),
			Tools.getStatusItem(VenueRequest.STATUS_MAP,VenueRequest.STATUS__CL),
			Tools.getStatusItem(VenueRequest.STATUS_MAP,VenueRequest.STATUS__RJ) };

		ComboBoxCN c = new ComboBoxCN(ComboBoxCN.buildItemsByArray(status),"");
		// Static and package-private, so other classes in this package can build the same status
		// list.
		c.hasNilItem(true);
		return c;
	}

	private void setEventHandler() {
		searchB.addActionListener(
			new ActionListener() { @Override public void actionPerformed(ActionEvent evt) {
				onSearch(evt); } } );

		modifyB.addActionListener(
			new ActionListener() { @Override public void actionPerformed(ActionEvent evt) {
				onModify(evt); } } );

		addB.addActionListener(
			new ActionListener() { @Override public void actionPerformed(ActionEvent evt) {
				onAdd(evt); } } );

		copyB.addActionListener(
			new ActionListener() { @Override public void actionPerformed(ActionEvent evt) {
				onCopy(evt); } } );
	}


	public void onSearch(ActionEvent evt) {
		int venue_seq = venueNameNV.getSelectedIntValue();
		String status = requestStatusCN.getSelectedCode();

		// Dates go to the search exactly as getDate returns them; this dialog does not validate
		// them first.
		RecordList r = VenueRequest.search(venue_seq,status,start_dateDT.getDate(),end_dateDT.getDate());
		// The table rows are replaced with the new result rather than added to.
		listSL.refreshTable(r);
	}

	private void onModify(ActionEvent evt) {
		int selrow = listSL.getSelectedRow();
		// A row index of -1 counts as no selection and the click is ignored.
		if (selrow!=-1) {
			// VENUE_REQUEST_SEQ is not one of the nine displayed fields, so it is read from the
			// table data by name.
			int venue_request_seq = ArrayUtil.getInt("VENUE_REQUEST_SEQ",selrow,listSL.getTableData());
			// Edit/View passes true where Copy passes false; the selected sequence is the same in
			// both.
			new VenueRequestInfoDialog(this,venue_request_seq,true);
		}
	}

	public void onAdd(ActionEvent evt) {
		// There is no selected record, so -1 takes the place of a sequence number.
		new VenueRequestInfoDialog(this,-1,false);
	}

	public void onCopy(ActionEvent evt) {
		int selrow = listSL.getSelectedRow();
		if (selrow!=-1) {
			int venue_request_seq = ArrayUtil.getInt("VENUE_REQUEST_SEQ",selrow,listSL.getTableData());
			new VenueRequestInfoDialog(this,venue_request_seq,false);
		}
	}

}
