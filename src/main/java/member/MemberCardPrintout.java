package member;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.FontSelector;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import util.RecordList;
import util.Tools;

/**
 * A PDF of member cards: for each member a card-sized front page, with its names, Member ID and
 * barcode over image/card_front_bg.jpg, and a back page of image/card_back_bg.jpg.
 */
public class MemberCardPrintout {
  // A card of 85.6 x 54 mm, in points.
  private static final Rectangle CARD = new Rectangle(242.6f, 153f);

  private String g_File;
  private String g_Title;
  private ArrayList g_Member_seqs;

  /**
   * "" for the file and title takes printout/member_card.pdf and "Member Card".
   */
  public MemberCardPrintout(String file, String title, ArrayList member_seqs) {
    g_File = file.equals("") ? "printout/member_card.pdf" : file;
    g_Title = title.equals("") ? "Member Card" : title;
    g_Member_seqs = member_seqs;
  }

  public void genFile() {
    Document document = new Document(CARD, 0, 0, 0, 0);
    try {
      PdfContentByte cb = open(document, g_File, g_Title);
      RecordList members = Member.getMembers(g_Member_seqs, "member_id");
      for (int i = 0; i < members.size(); i++) {
        members.setCurrentRow(i);
        addBackground(cb, "image/card_front_bg.jpg");
        showText(cb, members.getS("name_chi"), 14, 15, 120);
        showText(cb, members.getS("name_eng"), 10, 15, 102);
        showText(cb, members.getS("member_id"), 10, 15, 86);
        Image barcode = getBarcode(cb, members.getS("member_id"));
        barcode.setAbsolutePosition(15, 20);
        cb.addImage(barcode);
        document.newPage();
        addBackground(cb, "image/card_back_bg.jpg");
        document.newPage();
      }
      document.close();
      Tools.openFile(g_File);
    } catch (DocumentException | IOException e) {
      Tools.writeError(e.getMessage());
    }
  }

  private void addBackground(PdfContentByte cb, String path) throws DocumentException, IOException {
    Image image = Image.getInstance(path);
    image.scaleAbsolute(CARD.getWidth(), CARD.getHeight());
    image.setAbsolutePosition(0, 0);
    cb.addImage(image);
  }

  /**
   * Opens the document on a new file under its folder and gives its page to draw on.
   */
  static PdfContentByte open(Document document, String file, String title)
      throws DocumentException, IOException {
    new File(file).getAbsoluteFile().getParentFile().mkdirs();
    PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
    document.addTitle(title);
    document.open();
    return writer.getDirectContent();
  }

  /**
   * Latin letters in Helvetica, Chinese ones in the reader's MSung-Light.
   */
  static void showText(PdfContentByte cb, String text, float size, float x, float y) {
    FontSelector selector = new FontSelector();
    selector.addFont(FontFactory.getFont(FontFactory.HELVETICA, size));
    selector.addFont(FontFactory.getFont("MSung-Light", "UniCNS-UCS2-H", BaseFont.NOT_EMBEDDED, size));
    ColumnText.showTextAligned(cb, Element.ALIGN_LEFT, selector.process(text), x, y, 0);
  }

  static Image getBarcode(PdfContentByte cb, String code) {
    Barcode128 barcode = new Barcode128();
    barcode.setCode(code);
    return barcode.createImageWithBarcode(cb, null, null);
  }
}
