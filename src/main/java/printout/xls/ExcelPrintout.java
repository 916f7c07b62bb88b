/*
 * Builds a one-sheet Excel workbook in memory and saves it as printout/<title>.xls. The
 * constructor sets the paper size and column widths. addHeader writes the title and lines and
 * records the first free row, and the addCell overloads write text, numbers or merged spans.
 * genPrintout must come last because it writes and closes the workbook. Cell errors become
 * unchecked exceptions, while genPrintout logs its own errors.
 */
package printout.xls;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import jxl.Workbook;
import jxl.format.PaperSize;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableCell;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import util.Tools;

/**
 * One sheet of a report: a header of title and lines, then cells; genPrintout writes it to
 * printout/<title>.xls and opens it.
 */
public class ExcelPrintout {
	// Column titles, and plain text.
	public ExcelCellFormat TL = new ExcelCellFormat(ExcelCellFormat.STRING, ExcelFormat.BD + ExcelFormat.BB);
	/**
	 * Format for cells added without one, numbers included.
	 */
	public ExcelCellFormat FORMAT_STRING = new ExcelCellFormat(ExcelCellFormat.STRING, 0);

	/**
	 * The workbook writes into this buffer; only genPrintout copies the bytes to disk.
	 */
	private ByteArrayOutputStream gOut = new ByteArrayOutputStream();
	private WritableWorkbook gWorkbook;
	private WritableSheet gSheet;
	/**
	 * File name used when addHeader is never called.
	 */
	private String gTitle = "printout";
	private int gRowAfterHeader = 0;

	/**
	 * widths: each column's width, in characters.
	 */
	public ExcelPrintout(int paper, int[] widths) {
		try {
			gWorkbook = Workbook.createWorkbook(gOut);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		gSheet = gWorkbook.createSheet("Sheet1", 0);
		gSheet.getSettings().setPaperSize(PaperSize.getPaperSize(paper));
		for (int i = 0; i < widths.length; i++)
			gSheet.setColumnView(i, widths[i]);
	}

	/**
	 * The title in large bold, a line below it each, then a blank row.
	 */
	public void addHeader(String title, String[] lines) {
		gTitle = title;
		ExcelCellFormat titleFormat = new ExcelCellFormat(ExcelCellFormat.STRING, ExcelFormat.BD);
		// Replaces the font with bold Arial 14 on this format only; other cells keep size 10.
		titleFormat.gFormat.setFont(new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD));
		addCell(0, 0, title, titleFormat);
		for (int i = 0; i < lines.length; i++)
			addCell(0, i + 1, lines[i]);
		// The title is on row 0 and the lines on rows 1 to n, with row n + 1 left blank. Two lines
		// therefore make row 4 the first body row.
		gRowAfterHeader = lines.length + 2;
	}

	public int getRowNumAfterHeader() {
		return gRowAfterHeader;
	}

	public void addCell(int col, int row, String value) {
		addCell(col, row, value, FORMAT_STRING);
	}

	public void addCell(int col, int row, int value) {
		add(new Number(col, row, value, FORMAT_STRING.gFormat));
	}

	public void addCell(int col, int row, String value, ExcelCellFormat format) {
		add(new Label(col, row, value, format.gFormat));
	}

	/**
	 * The value over colspan columns and rowspan rows.
	 */
	public void addCell(int col, int row, int colspan, int rowspan, String value, ExcelCellFormat format) {
		addCell(col, row, value, format);
		try {
			// The merge covers columns col to col + colspan - 1 and rows row to row + rowspan - 1,
			// so spans of 1 cover just the one cell.
			gSheet.mergeCells(col, row, col + colspan - 1, row + rowspan - 1);
		} catch (WriteException e) {
			throw new RuntimeException(e);
		}
	}

	private void add(WritableCell cell) {
		try {
			gSheet.addCell(cell);
		} catch (WriteException e) {
			throw new RuntimeException(e);
		}
	}

	public void genPrintout() {
		// Close must follow write. The folder is created before the bytes are saved, and an
		// existing file with the same title is replaced.
		String path = "printout/" + gTitle + ".xls";
		try {
			gWorkbook.write();
			gWorkbook.close();
			new File("printout").mkdirs();
			Files.write(new File(path).toPath(), gOut.toByteArray());
			Tools.openFile(path);
		} catch (IOException | WriteException e) {
			Tools.writeError(e.getMessage());
		}
	}
}
