package system;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

/**
 * Words in the language of the settings, from lang/<code>.properties.
 */
public class Lang {
	private static HashMap gTexts = new HashMap(); // code -> Properties

	/**
	 * The text as given when the language's file does not hold it.
	 */
	public static String set(String text) {
		String code = Config.getS(Config.lang);
		Properties texts = (Properties) gTexts.get(code);
		if (texts == null) {
			texts = new Properties();
			try (InputStreamReader in = new InputStreamReader(new FileInputStream("lang/" + code + ".properties"), "UTF-8")) {
				texts.load(in);
			} catch (IOException e) {
				// English, the code's own language, has no file.
			}
			gTexts.put(code, texts);
		}
		return texts.getProperty(text, text);
	}
}
