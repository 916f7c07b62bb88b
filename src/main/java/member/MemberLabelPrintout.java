/*
 * Writes member labels into an A4 PDF and opens it. The constructor parses the column, row and
 * copy counts from strings, so non-numeric text throws NumberFormatException there. genFile
 * fetches the members in the given sort order, then puts each copy into the next slot of a cols x
 * rows grid and starts a new page when the grid is full.
 */
package member;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfContentByte;

import java.io.IOException;
import java.util.ArrayList;

import util.RecordList;
import util.Tools;

/**
 * A PDF of member labels: A4 pages divided into cols x rows labels, each member copies times in the
 * sort order, filling a row first when horizontal, else a column.
 */
public class MemberLabelPrintout {
  private String g_File;
  private String g_Title;
  private ArrayList g_Member_seqs;
  private int g_Cols;
  private int g_Rows;
  private int g_Copies;
  private String g_Sort;
  private boolean g_Horizontal;
  private boolean g_Border;
  private boolean g_ShowName2;
  private boolean g_ShowBarcode;

  /**
   * "" for the file and title takes printout/member_label.pdf and "Member Label".
   */
  public MemberLabelPrintout(String file, String title, ArrayList member_seqs, String cols,
      String rows, String copies, String sort, boolean horizontal, boolean border,
      boolean showName2, boolean showBarcode) {
    g_File = file.equals("") ? "printout/member_label.pdf" : file;
    g_Title = title.equals("") ? "Member Label" : title;
    g_Member_seqs = member_seqs;
    g_Cols = Integer.parseInt(cols);
    g_Rows = Integer.parseInt(rows);
    g_Copies = Integer.parseInt(copies);
    g_Sort = sort;
    g_Horizontal = horizontal;
    g_Border = border;
    g_ShowName2 = showName2;
    g_ShowBarcode = showBarcode;
  }

  public void genFile() {
    Document document = new Document(PageSize.A4, 0, 0, 0, 0);
    // Each label gets an equal share of the page; the 595-point A4 width split into 3 columns
    // gives about 198 points per label.
    float w = PageSize.A4.getWidth() / g_Cols;
    float h = PageSize.A4.getHeight() / g_Rows;
    try {
      PdfContentByte cb = MemberCardPrintout.open(document, g_File, g_Title);
      RecordList members = Member.getMembers(g_Member_seqs, g_Sort);
      // n counts every label placed across all members and pages, so pos is that label's slot on
      // the current page.
      int n = 0;
      for (int i = 0; i < members.size(); i++) {
        members.setCurrentRow(i);
        for (int copy = 0; copy < g_Copies; copy++, n++) {
          int pos = n % (g_Cols * g_Rows);
          // A new page starts only when a label lands in slot 0 after earlier ones. With 3 x 8 =
          // 24 slots, label 24 opens page two, and no blank page is left at the end.
          if (pos == 0 && n > 0) {
            document.newPage();
          }
          // Horizontal fills rows left to right, so pos 4 with 3 columns is column 1, row 1.
          // Otherwise columns fill top to bottom, so pos 9 with 8 rows is column 1, row 1.
          float x = (g_Horizontal ? pos % g_Cols : pos / g_Rows) * w;
          // PDF y runs upward from the foot of the page, so the bottom of row r is the page height
          // less (r + 1) label heights.
          float bottom = PageSize.A4.getHeight() - ((g_Horizontal ? pos / g_Cols : pos % g_Rows) + 1) * h;
          if (g_Border) {
            cb.rectangle(x, bottom, w, h);
            cb.stroke();
          }
          // Text starts 14 points below the label top, and each further line sits 12 lower. The
          // barcode is scaled to fit the space left above bottom + 4, with a margin of 6 on each
          // side.
          float y = bottom + h - 14;
          MemberCardPrintout.showText(cb, members.getS("name_chi"), 11, x + 6, y);
          if (g_ShowName2) {
            y -= 12;
            MemberCardPrintout.showText(cb, members.getS("name_eng"), 9, x + 6, y);
          }
          y -= 12;
          MemberCardPrintout.showText(cb, members.getS("member_id"), 9, x + 6, y);
          if (g_ShowBarcode) {
            Image barcode = MemberCardPrintout.getBarcode(cb, members.getS("member_id"));
            barcode.scaleToFit(w - 12, y - bottom - 8);
            barcode.setAbsolutePosition(x + 6, bottom + 4);
            cb.addImage(barcode);
          }
        }
      }
      document.close();
      Tools.openFile(g_File);
    } catch (DocumentException | IOException e) {
      Tools.writeError(e.getMessage());
    }
  }
}
