package util;

import java.awt.Desktop;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;

public class Tools {
	private static final Pattern SEQ_VARIABLE = Pattern.compile("\\[#(\\d+)\\]");

	public static void writeError(String message) {
		System.err.println(new Date() + " " + message);
	}

	/**
	 * A {code, name} pair for a ComboBoxCN item.
	 */
	public static String[] getStatusItem(Map map, String code) {
		return new String[] { code, (String) map.get(code) };
	}

	/**
	 * Read anew each time, so a copied file shows at once.
	 */
	public static ImageIcon getScaledImage(String path, int width, int height) {
		Image image = new ImageIcon(Toolkit.getDefaultToolkit().createImage(path)).getImage();
		return new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
	}

	public static void copyFile(String from, String to) {
		try {
			Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			writeError(e.getMessage());
		}
	}

	/**
	 * Opens a written printout with the program the desktop has for it, where it has one.
	 */
	public static void openFile(String path) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
				Desktop.getDesktop().open(new File(path));
		} catch (IOException e) {
			writeError(e.getMessage());
		}
	}

	/**
	 * The ID that format gives for the number no: [yyyy], [yy] and [MM] are today's year and
	 * month, [#x] is no padded to x digits.
	 */
	public static String formatId(String format, int no) {
		String today = new SimpleDateFormat("yyyyMM").format(new Date());
		String id = format.replace("[yyyy]", today.substring(0, 4)).replace("[yy]", today.substring(2, 4))
				.replace("[MM]", today.substring(4));
		Matcher m = SEQ_VARIABLE.matcher(id);
		StringBuffer sb = new StringBuffer();
		while (m.find())
			m.appendReplacement(sb, String.format("%0" + m.group(1) + "d", no));
		return m.appendTail(sb).toString();
	}

	/**
	 * True when the format holds no variables but [yyyy], [yy], [MM] and [#x].
	 */
	public static boolean validateIdFormat(String format) {
		return !format.replaceAll("\\[(yyyy|yy|MM|#\\d+)\\]", "").matches(".*[\\[\\]].*");
	}

	/**
	 * True when the ID the format makes is at most 10 letters or digits, so a check digit fits.
	 */
	public static boolean validateMemberIdFormat(String format) {
		return validateIdFormat(format) && formatId(format, 0).matches("[A-Za-z0-9]{1,10}");
	}
}
