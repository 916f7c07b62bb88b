/*
 * Reads one venue's name by its seq from table venue, and lists every venue's name and seq ordered
 * by name.
 */
package venue;

import database.DBUtil;

import util.RecordList;

public class Venue {
	private RecordList gRow;

	public Venue(int venue_seq) {
		gRow = DBUtil.run("select name from venue where venue_seq=?", new Object[] { venue_seq });
	}

	public String getName() {
		return gRow.getS("name");
	}

	public static RecordList getVenueNames() {
		return DBUtil.run("select name, venue_seq from venue order by name", null);
	}
}
