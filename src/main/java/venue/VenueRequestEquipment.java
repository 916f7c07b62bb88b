package venue;

import database.DBUtil;

import util.RecordList;

/**
 * The equipment quantities of a request, in table venue_request_equipment.
 */
public class VenueRequestEquipment {
	public static final String VENUE_REQUEST_SEQ = "venue_request_seq";

	/**
	 * Each equipment of the venue, with its qty in the request.
	 */
	public static RecordList getList(int venue_seq, int venue_request_seq) {
		return DBUtil.run("select vne.venue_equipment_seq, vne.name, vne.unit, vnre.qty from venue_equipment vne"
				+ " left join venue_request_equipment vnre on vnre.venue_equipment_seq=vne.venue_equipment_seq"
				+ " and vnre.venue_request_seq=? where vne.venue_seq=? order by vne.name",
				new Object[] { venue_request_seq, venue_seq });
	}

	/**
	 * Stores the rows with a qty as the request's equipment.
	 */
	public static void save(int venue_request_seq, RecordList eqs) {
		DBUtil.run("delete from venue_request_equipment where venue_request_seq=?", new Object[] { venue_request_seq });
		for (int i = 0; i < eqs.size(); i++) {
			eqs.setCurrentRow(i);
			if (!eqs.getS("qty").trim().equals(""))
				DBUtil.run("insert into venue_request_equipment values (?,?,?)", new Object[] { venue_request_seq,
						eqs.getI("venue_equipment_seq"), eqs.getS("qty").trim() });
		}
	}
}
