/*
 * Drives the venue reservation list, info and report dialogs as admin or guest. The tests check
 * the rows in venue_request and venue_request_equipment and the cells of the report sheet, read
 * back with jxl. close empties both tables, so each test starts with no requests.
 */
package venue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Timestamp;

import javax.swing.JTable;
import javax.swing.JTextField;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import database.DBUtil;

import system.Main;
import system.User;

import ui.ComboBoxCN;
import ui.ComboBoxNV;
import ui.DateTextField;
import ui.Gui;
import ui.ScrollList;

public class VenueRequestTest {
	/**
	 * The report's Run writes to this path; the test deletes the file before running, so whether
	 * it exists shows what that run did.
	 */
	private static final File XLS = new File("printout/Venue Reservation Report.xls");
	private Main main;

	@Before
	public void open() {
		User.login("admin");
		main = new Main();
	}

	@After
	public void close() {
		Gui.closeAll();
		DBUtil.run("delete from venue_request", null);
		DBUtil.run("delete from venue_request_equipment", null);
	}

	private static int count() {
		return DBUtil.run("select venue_request_seq from venue_request", null).size();
	}

	@Test
	public void addEditCopyAndSearch() {
		Gui.menu(main, "Venue Reservation List");
		VenueRequestListDialog list = Gui.window(VenueRequestListDialog.class);
		Gui.button(list, "Add").doClick();
		VenueRequestInfoDialog info = Gui.window(VenueRequestInfoDialog.class);
		// Saving an empty form names the four required fields and inserts no row.
		Gui.button(info, "Save").doClick();
		assertEquals("Please check:\nDate\nTime(Start)\nTime(End)\nVenue", Gui.lastMessage());
		assertEquals(0, count());

		Gui.find(info, JTextField.class, 0).setText("20/12/2026");
		Gui.find(info, JTextField.class, 1).setText("10:00");
		Gui.find(info, JTextField.class, 2).setText("12:30");
		Gui.find(info, ComboBoxNV.class, 0).setSelectedItem("Main Hall");
		Gui.find(info, ComboBoxCN.class, 1).setItemSelected(VenueRequest.STATUS__AP);
		// Column 2 of the equipment table is the quantity, and row 0 is the first equipment item.
		Gui.find(info, JTable.class, 0).setValueAt("20", 0, 2);
		Gui.button(info, "Save").doClick();
		assertEquals(1, count());

		// The request was saved as approved, so a search for waiting requests returns no rows.
		Gui.find(list, ComboBoxCN.class, 0).setItemSelected(VenueRequest.STATUS__WA);
		Gui.button(list, "Search").doClick();
		JTable table = Gui.find(list, JTable.class, 0);
		assertEquals(0, table.getRowCount());
		Gui.find(list, ComboBoxCN.class, 0).setItemSelected(VenueRequest.STATUS__AP);
		Gui.find(list, DateTextField.class, 0).setText("20/12/2026");
		Gui.find(list, DateTextField.class, 1).setText("20/12/2026");
		Gui.button(list, "Search").doClick();
		assertEquals("10:00", table.getValueAt(0, 1));
		assertEquals("Main Hall", table.getValueAt(0, 3));
		// The status is shown by its label, not by its code.
		assertEquals("Approved", table.getValueAt(0, 8));

		// Edit/View works on the selected row, so a row is selected first.
		table.setRowSelectionInterval(0, 0);
		Gui.button(list, "Edit/View").doClick();
		info = Gui.window(VenueRequestInfoDialog.class);
		assertEquals("20", Gui.find(info, JTable.class, 0).getValueAt(0, 2).toString());
		Gui.find(info, JTextField.class, 4).setText("Christmas");
		Gui.button(info, "Save").doClick();
		assertEquals(1, count());

		// Copy uses the row that is still selected and brings over the remark and the equipment;
		// saving with a new date adds a second row instead of changing the first.
		Gui.button(list, "Copy").doClick();
		info = Gui.window(VenueRequestInfoDialog.class);
		assertEquals("Christmas", Gui.find(info, JTextField.class, 4).getText());
		Gui.find(info, JTextField.class, 0).setText("27/12/2026");
		Gui.button(info, "Save").doClick();
		assertEquals(2, count());
		// Clearing the end date leaves the range open, so the search also finds the request on
		// 27/12.
		Gui.find(list, DateTextField.class, 1).setText("");
		Gui.button(list, "Search").doClick();
		assertEquals(2, table.getRowCount());
		// Both requests have the quantity 20, which shows that the copy also copied the equipment.
		assertEquals(2, DBUtil.run("select qty from venue_request_equipment where qty=20", null).size());
		// Only one row starts at the first date and time, so the copy did not change the original
		// request.
		assertEquals(1, DBUtil.run("select 1 from venue_request where start_time=?",
				new Object[] { Timestamp.valueOf("2026-12-20 10:00:00") }).size());
	}

	@Test
	public void greyedWithoutPrivileges() {
		// The guest login comes after Main is built, and the list is opened afterwards, so its
		// buttons follow the guest's privileges.
		User.login("guest");
		Gui.menu(main, "Venue Reservation List");
		VenueRequestListDialog list = Gui.window(VenueRequestListDialog.class);
		assertFalse(Gui.button(list, "Add").isEnabled());
		assertFalse(Gui.button(list, "Copy").isEnabled());
		assertFalse(Gui.button(list, "Edit/View").isEnabled());
	}

	/**
	 * Inserts a request for venue 1 and group 1 with 30 users, purpose WORSHIP and, as applicant,
	 * the member with the highest member_seq, which is the member added in the test.
	 */
	private static void request(String start, String end, String status, String remark) {
		DBUtil.run("insert into venue_request (venue_seq,start_time,end_time,member_group_seq,user_num,purpose,member_seq,status,remark)"
				+ " values (1,?,?,1,30,'WORSHIP',(select max(member_seq) from member),?,?)",
				new Object[] { Timestamp.valueOf(start), Timestamp.valueOf(end), status, remark });
	}

	@Test
	public void reportWritesApprovedRequestsInTheRange() throws Exception {
		DBUtil.run("insert into member (member_id, name_chi, name_eng) values ('R1', 'Reporter', '')", null);
		// Only this request is approved and inside November; the next one is waiting and the last
		// one is outside the range.
		request("2026-11-08 14:30:00", "2026-11-08 16:00:00", "AP", "Bring cups");
		request("2026-11-09 09:00:00", "2026-11-09 10:00:00", "WA", "Waiting");
		request("2026-12-01 09:00:00", "2026-12-01 10:00:00", "AP", "Later");
		// The lowest sequence number is the request inserted first, on 08/11.
		int seq = DBUtil.run("select min(venue_request_seq) as seq from venue_request", null).getI("seq");
		DBUtil.run("insert into venue_request_equipment values (?,1,1)", new Object[] { seq });
		DBUtil.run("insert into venue_request_equipment values (?,2,20)", new Object[] { seq });

		Gui.menu(main, "Venue Reservation Report");
		VenueRequestReportDialog d = Gui.window(VenueRequestReportDialog.class);
		XLS.delete();
		Gui.find(d, DateTextField.class, 0).setText("01/11/2026");
		// With no end date the run stops at the check and writes no file.
		Gui.button(d, "Run").doClick();
		assertEquals("Please check:\nDate(End)", Gui.lastMessage());
		assertFalse(XLS.exists());
		Gui.find(d, DateTextField.class, 1).setText("30/11/2026");
		Gui.button(d, "Run").doClick();

		// The sheet holds the title in row 0, the range in row 1, the venue in row 2, headers in
		// row 4, the request in row 5, its equipment in row 6 and its remark in row 7.
		Sheet sheet = Workbook.getWorkbook(XLS).getSheet(0);
		assertEquals("Venue Reservation Report", sheet.getCell(0, 0).getContents());
		assertEquals("Date: 01/11/2026 to 30/11/2026", sheet.getCell(0, 1).getContents());
		assertEquals("Venue: All", sheet.getCell(0, 2).getContents());
		assertEquals("Applicant", sheet.getCell(7, 4).getContents());
		// Times use the 12-hour form, so 14:30 becomes 02:30 PM, and WORSHIP is shown as Worship.
		String[] row = { "08/11/2026", "02:30 PM", "04:00 PM", "Main Hall", "Youth", "30", "Worship", "Reporter" };
		for (int i = 0; i < row.length; i++)
			assertEquals(row[i], sheet.getCell(i, 5).getContents());
		assertEquals("Use Eq.:", sheet.getCell(0, 6).getContents());
		assertEquals("Projector 1set,Chair 20pcs", sheet.getCell(1, 6).getContents());
		assertEquals("Bring cups", sheet.getCell(1, 7).getContents());
		// Eight rows means that only the one approved November request was written.
		assertEquals(8, sheet.getRows());
	}
}
