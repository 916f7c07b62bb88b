package printout.xls;

/**
 * The paper sizes of a printout, and the cell flags, which add up.
 */
public class ExcelFormat {
	// A4, as Excel numbers its papers.
	public static final int PA4 = 9;

	// Wrap, align right, top border, bold, bottom border.
	public static final int WF = 1, AR = 2, BT = 4, BD = 8, BB = 16;
}
