/*
 * Builds an Excel sheet of approved venue reservations for a date range and venue, all inside the
 * constructor. The constructor stores the filters and runs two queries with the same conditions:
 * one for reservations and one for their equipment lines. It then writes a header and a
 * column-title row, and three sheet rows per reservation: the reservation, its equipment joined
 * into one string, and its remark. genPrintout runs last, once every cell has been added.
 */
package venue;

import database.DBUtil;
import database.SQLWhereClause;

import java.sql.Timestamp;

import printout.xls.ExcelCellFormat;
import printout.xls.ExcelFormat;
import printout.xls.ExcelPrintout;

import system.Lang;

import util.RecordList;
import util.TimeUtil;

/**
 * Generates the Excel report of approved venue reservations.
 * <p>
 *
 */
public class VenueRequestReport
{

	//--- Excel Formats --------------------------------------------------------

	public ExcelCellFormat FORMAT_WFAR = new ExcelCellFormat(ExcelCellFormat.STRING,ExcelFormat.WF+ExcelFormat.AR);
	public ExcelCellFormat FORMAT_BT = new ExcelCellFormat(ExcelCellFormat.STRING,ExcelFormat.BT);
	public ExcelCellFormat FORMAT_BD = new ExcelCellFormat(ExcelCellFormat.STRING,ExcelFormat.BD);
	public ExcelCellFormat FORMAT_AR = new ExcelCellFormat(ExcelCellFormat.STRING,ExcelFormat.AR);
	/**
	 * The remark row, the last of each reservation's three rows, uses the two BB formats; the
	 * equipment row's label uses FORMAT_WFAR.
	 */
	public ExcelCellFormat FORMAT_ARBB = new ExcelCellFormat(ExcelCellFormat.STRING,ExcelFormat.AR+ExcelFormat.BB);
	public ExcelCellFormat FORMAT_WFBB = new ExcelCellFormat(ExcelCellFormat.STRING,ExcelFormat.WF+ExcelFormat.BB);

	/**
	 * Both query methods read these fields, so the constructor must set them before calling either
	 * one.
	 */
	private Timestamp gStartDate, gEndDate;
	private int gVenueSeq;

	public VenueRequestReport(Timestamp start_date, Timestamp end_date, int venue_seq) {
		gStartDate = start_date;
		gEndDate = end_date;
		gVenueSeq = venue_seq;

		RecordList vnrs = getVenueRequests();
		RecordList vnres = getVenueRequestEquipments();

		// Eight widths, one for each sheet column 0 to 7 written below.
		ExcelPrintout printout = new ExcelPrintout(ExcelFormat.PA4,new int[]{25,22,22,26,28,12,22,22});
		// The venue line reads All when venue_seq is -1; otherwise a Venue is loaded only to get
		// its name.
		printout.addHeader(Lang.set("Venue Reservation Report"),new String[]{
			Lang.set("Date: ")+TimeUtil.getStringByDate(start_date)+Lang.set(" to ")+TimeUtil.getStringByDate(end_date),
			Lang.set("Venue: ")+(gVenueSeq==-1 ? Lang.set("All") :  new Venue(gVenueSeq).getName()) });

		// Each reservation moves row forward before every one of its three writes, so its first
		// row comes right after the title row.
		int row = printout.getRowNumAfterHeader();
		printout.addCell(0,row,Lang.set("Date"),printout.TL);
		printout.addCell(1,row,Lang.set("Start"),printout.TL);
		printout.addCell(2,row,Lang.set("End"),printout.TL);
		printout.addCell(3,row,Lang.set("Venue"),printout.TL);
		printout.addCell(4,row,Lang.set("Use By"),printout.TL);
		printout.addCell(5,row,Lang.set("User#"),printout.TL);
		printout.addCell(6,row,Lang.set("Usage"),printout.TL);
		printout.addCell(7,row,Lang.set("Applicant"),printout.TL);

		for (int i=0; i<vnrs.size(); i++) {
			vnrs.setCurrentRow(i);

			row++;
			// The date column and the Start column both come from start_time.
			printout.addCell(0,row,TimeUtil.getStringByDate(vnrs.getT("start_time")));
			printout.addCell(1,row,TimeUtil.getStringByTime12(vnrs.getT("start_time")));
			printout.addCell(2,row,TimeUtil.getStringByTime12(vnrs.getT("end_time")));
			printout.addCell(3,row,vnrs.getS("venue"));
			printout.addCell(4,row,vnrs.getS("mg_name"));
			printout.addCell(5,row,vnrs.getI("user_num"));
			printout.addCell(6,row,vnrs.getS("purpose"));
			printout.addCell(7,row,vnrs.getS("name_chi"));

			// Picks this reservation's equipment from the single equipment result; that query has
			// no order by, so item order is whatever the database returns.
			RecordList eqs = vnres.getGroupItems(VenueRequestEquipment.VENUE_REQUEST_SEQ,vnrs.getI(VenueRequestEquipment.VENUE_REQUEST_SEQ));
			String eq = "";
			for (int j=0; j<eqs.size(); j++) {
				eqs.setCurrentRow(j);
				// Each item adds its name, a space, qty and unit with no space between, then a
				// comma, so two items give "A 1x,B 2y," before trimming.
				eq += eqs.getS("name")+" "+eqs.getD("qty")+eqs.getS("unit")+",";
			}
			// Drops the trailing comma; the empty check prevents substring(0,-1), which would
			// throw when a reservation has no equipment.
			eq = eq.equals("") ? "" : eq.substring(0,eq.length()-1);

			row++;
			printout.addCell(0,row,Lang.set("Use Eq.:"),FORMAT_WFAR);
			printout.addCell(1,row,7,1,eq,printout.FORMAT_STRING);

			row++;
			printout.addCell(0,row,Lang.set("Remark:"),FORMAT_ARBB);
			printout.addCell(1,row,7,1,vnrs.getS("remark"),FORMAT_WFBB);

		}


		// Called only after every cell has been added.
		printout.genPrintout();
	}

	private RecordList getVenueRequests() {
		// Each ? takes the value at the same index. Both times are truncated to the day, so a
		// reservation starting at any hour on the end date still counts.
		SQLWhereClause clause = new SQLWhereClause("and"
			,new String[]{ "trunc(vnr.start_time,'DD')>=?",
						   "trunc(vnr.end_time,'DD')<=?",
						   "vnr.venue_seq=?" }
			,new Object[]{ gStartDate, gEndDate, gVenueSeq });
		// Inner joins to venue, member group, master code and member drop a reservation that lacks
		// any of these rows. The status is a literal built from a constant, while the user filters
		// go through prepared values, and rows are ordered by start time and then venue name.
		String sql = "select vnr.venue_request_seq"
					+",vnr.start_time"
					+",vnr.end_time"
					+",vnr.user_num"
					+",vnr.remark"
					+",vn.name as venue"
					+",mg.name as mg_name"
					+",mc.name as purpose"
					+",mb.name_chi"
					+" from venue_request vnr,venue vn,member_group mg,master_code mc,member mb"
					+" where vnr.venue_seq=vn.venue_seq"
					+" and vnr.member_group_seq=mg.member_group_seq"
					+" and vnr.purpose=mc.code"
					+" and vnr.member_seq=mb.member_seq"
					+" and vnr.status='"+VenueRequest.STATUS__AP+"'"
					+clause.getConds()
					+" order by vnr.start_time,vn.name";
		return DBUtil.run(sql,clause.getPrepValues());

	}

	/**
	 * Uses the same three conditions as getVenueRequests, so the equipment covers the same
	 * reservations in one query; the constructor then groups it in memory.
	 */
	private RecordList getVenueRequestEquipments() {
		SQLWhereClause clause = new SQLWhereClause("and"
			,new String[]{ "trunc(vnr.start_time,'DD')>=?",
						   "trunc(vnr.end_time,'DD')<=?",
						   "vnr.venue_seq=?" }
			,new Object[]{ gStartDate, gEndDate, gVenueSeq });
		String sql = "select vnre.venue_request_seq"
					+",vnre.qty"
					+",vne.name"
					+",vne.unit"
					+" from venue_request vnr,venue_request_equipment vnre,venue_equipment vne"
					+" where vnr.venue_request_seq=vnre.venue_request_seq"
					+" and vnre.venue_equipment_seq=vne.venue_equipment_seq"
					+" and vnr.status='"+VenueRequest.STATUS__AP+"'"
					+clause.getConds();
		return DBUtil.run(sql,clause.getPrepValues());
	}

}
