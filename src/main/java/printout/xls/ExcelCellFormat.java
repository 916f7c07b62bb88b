/*
 * Builds a jxl cell format from the ExcelFormat bit flags. Every cell is Arial 10 and top-aligned;
 * BD makes it bold, WF wraps, AR aligns right, and BT and BB add thin top and bottom borders. A
 * jxl WriteException is rethrown as an unchecked exception.
 */
package printout.xls;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WriteException;

/**
 * A cell's format from the ExcelFormat flags.
 */
public class ExcelCellFormat {
	// The kind of value the cell holds; the printouts write text.
	public static final int STRING = 0;

	/**
	 * Package-visible so that ExcelPrintout can hand it to jxl cells and replace its font.
	 */
	WritableCellFormat gFormat;

	public ExcelCellFormat(int type, int flags) {
		try {
			gFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10,
					(flags & ExcelFormat.BD) != 0 ? WritableFont.BOLD : WritableFont.NO_BOLD));
			gFormat.setWrap((flags & ExcelFormat.WF) != 0);
			gFormat.setVerticalAlignment(jxl.format.VerticalAlignment.TOP);
			if ((flags & ExcelFormat.AR) != 0)
				gFormat.setAlignment(Alignment.RIGHT);
			if ((flags & ExcelFormat.BT) != 0)
				gFormat.setBorder(Border.TOP, BorderLineStyle.THIN);
			if ((flags & ExcelFormat.BB) != 0)
				gFormat.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
		} catch (WriteException e) {
			throw new RuntimeException(e);
		}
	}
}
