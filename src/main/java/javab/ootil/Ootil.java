package javab.ootil;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RescaleOp;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * <P>
 * This class is a utility for common methods. The various little handy
 * functions are included here.
 */
public class Ootil implements FocusListener {

	/**
	 * A regular expression matching everything but whitespace
	 */
	public static final Pattern NOT_WHITESPACE = Pattern.compile("\\S");

	/**
	 * This fires off the selection of text in textfields
	 */
	public static final Ootil OOTIL_FOCUS_LISTENER = new Ootil();

	/**
	 * The newline character used with the system
	 */
	public static final String SYSTEM_NEWLINE = System.getProperty("line.separator");

	/**
	 * The base path to all the image files
	 */
	public static final String IMAGE_BASE_PATH = "Images" + File.separatorChar;

	/**
	 * The Operating System constant for windows
	 *
	 * @see Ootil#getOSType()
	 */
	public static final int WINDOWS = 0;

	/**
	 * The Operating System constant for mac
	 *
	 * @see Ootil#getOSType()
	 */
	public static final int MAC = 1;

	/**
	 * The Operating System constant for unix and linux
	 *
	 * @see Ootil#getOSType()
	 */
	public static final int UNIX_AND_LINUX = 2;

	/**
	 * The Operating System constant for solaris
	 *
	 * @see Ootil#getOSType()
	 */
	public static final int SOLARIS = 3;

	/**
	 * The Operating System constant for other operating systems
	 *
	 * @see Ootil#getOSType()
	 */
	public static final int OTHER = 4;

	/**
	 * Keeps colour channels and scales alpha to a quarter, so a pixel drawn through R_OP is 25% as
	 * opaque; an alpha of 255 becomes about 64.
	 */
	private static final float[] TRANSPARENT_SCALES = { 1, 1, 1, 0.25f };
	private static final float[] OFFSETS = { 0, 0, 0, 0 };

	private static final RescaleOp R_OP = new RescaleOp(TRANSPARENT_SCALES, OFFSETS, null);

	/**
	 * This method makes text automatically highlighted when a JTextComponent
	 * is selected. Objects can be fired off to do this for a lot of text
	 * fields
	 *
	 * @param e
	 */
	@Override
	public void focusGained(FocusEvent e) {
		if (e.getSource() instanceof JTextComponent) {
			final JTextComponent source = (JTextComponent) e.getSource();
			// Selects the whole text so typing replaces it.
			source.setSelectionStart(0);
			source.setSelectionEnd(source.getText().length());
		}
	}

	/**
	 * When a JTextComponent loses focus, its text is reset to its tool tip
	 * text if it is empty or only whitespace, and the selection is cleared.
	 *
	 * @param e
	 */
	@Override
	public void focusLost(FocusEvent e) {
		if (e.getSource() instanceof JTextComponent) {
			final JTextComponent source = (JTextComponent) e.getSource();
			// Restores the tool tip text as a placeholder; if the tool tip is null the text
			// becomes null.
			if (source.getText().equals("") || isWhiteSpace(source.getText()))
				source.setText(source.getToolTipText());
			source.setSelectionEnd(0);
		}
	}

	/**
	 * Adds to the KeyStrokes that will traverse forward when the JComponent
	 * has focus. The KeyStroke is created by using the key code
	 *
	 * @param key
	 * @param source
	 */
	public static void addForwardTraversalKey(int key, Component source) {
		// Copied into a new set because the set returned by getFocusTraversalKeys is not to be
		// modified in place.
		final Set<AWTKeyStroke> newForwardKeys = new HashSet<>(source.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
		newForwardKeys.add(KeyStroke.getKeyStroke(key, 0));
		source.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
	}

	/**
	 * Removes from the KeyStrokes that will traverse forward when the
	 * JComponent has focus. The KeyStroke is created by using the key code.
	 *
	 * @param key
	 * @param source
	 */
	public static void removeForwardTraversalKey(int key, Component source) {
		final Set<AWTKeyStroke> newForwardKeys = new HashSet<>(source.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
		newForwardKeys.remove(KeyStroke.getKeyStroke(key, 0));
		source.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
	}

	/**
	 * This nesting version allows panels to be enabled/disabled in the same
	 * method as everything else but it also has higher overhead so be warned
	 * about using it.
	 *
	 * @param component
	 * @param enabled
	 */
	public static void setComponentEnabled(JComponent component, boolean enabled) {
		component.setEnabled(enabled);
		if (component instanceof JTextComponent)
			component.setBackground(enabled ? Color.WHITE : Color.LIGHT_GRAY);
		else if (component instanceof JPanel) {
			// A fresh JPanel supplies the default panel background of the current look and feel
			// when re-enabling.
			component.setBackground(enabled ? new JPanel().getBackground() : Color.LIGHT_GRAY);
			// Recurses into child JComponents so nested panels are enabled or disabled too; plain
			// AWT children are left alone.
			for (Component comp : component.getComponents())
				if (comp instanceof JComponent)
					setComponentEnabled((JComponent) comp, enabled);
		}
	}

	private static boolean isWhiteSpace(String text) {
		return !NOT_WHITESPACE.matcher(text).find();
	}

	/**
	 * This method takes a word and returns a variable representation of what
	 * the word would be if it was written in code. Example: "Book single" will
	 * be converted to "bookSingle"
	 *
	 * @param word The single word or words to convert to a variable
	 * @return A variable version of the supplied word
	 */
	public static String textToVariable(String word) {
		// Dots are dropped before joining words, so "e.g. value" becomes "egValue".
		word = word.replace(".", "");
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < word.length(); i++) {
			char letter = word.charAt(i);
			if (letter == ' ') {
				// Skips a run of spaces and capitalises the next letter; trailing spaces add
				// nothing.
				while (letter == ' ' && i < word.length() - 1) {
					i++;
					letter = word.charAt(i);
				}
				if (letter != ' ')
					builder.append(Character.toUpperCase(letter));
			} else
				builder.append(letter);
		}
		// Throws if the result is empty, for example when the input is only dots or spaces.
		builder.setCharAt(0, Character.toLowerCase(builder.charAt(0)));
		return builder.toString();
	}

	/**
	 * Makes a name into one with an initial capital letter no matter what it
	 * was before.
	 *
	 * @param name The name to proper
	 * @return The proper name
	 */
	public static String properName(String name) {
		String ret = textToVariable(name);
		ret = ret.substring(0, 1).toUpperCase() + (ret.length() > 1 ? ret.substring(1) : "");
		// Names longer than 20 characters are cut to 20.
		return (ret.length() > 20) ? ret.substring(0, 20) : ret;
	}

	/**
	 * This method gets the Jar name or class path of an object. If the Jar
	 * cannot be found, the path of the .class file will be returned. If that
	 * cannot be found for for some reason (like a root directory access
	 * permission), null will be returned.
	 *
	 * @param c A Class contained in the desired jar
	 * @return The name of the jar or class file
	 */
	public static File getJarFileName(Class<?> c) {
		try {
			// The code source location is the jar, or the class directory when not run from a jar.
			File ret = new File(c.getProtectionDomain().getCodeSource().getLocation().toURI().getPath());
			if (ret.exists())
				return ret;
			String className = c.getName().replace('.', '/') + ".class";
			// Looked up through the system class loader; a class loaded elsewhere gives a null
			// resource and ends in the catch.
			URI uri = ClassLoader.getSystemResource(className).toURI();
			return new File(uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns an ImageIcon, or null if the path was invalid.
	 *
	 * @param fileName the path to the image.
	 * @return An ImageIcon from the fileName given.
	 */
	public static ImageIcon createImageIcon(String fileName) {
		if (fileName == null) {
			System.out.println("File name was null!");
			return null;
		} else {
			File icon = new File(IMAGE_BASE_PATH + fileName);
			// Checked first because ImageIcon does not report a missing file; it would yield an
			// empty icon instead of null.
			if (icon.exists())
				return new ImageIcon(IMAGE_BASE_PATH + fileName);
		}
		return null;
	}

	/**
	 * This class uses ImageIO to create an Image. If there is not image for
	 * the given string, and error message will be shown and null will be
	 * returned. Null can also be returned if the image cannot be created at any
	 * point. The best reason to use a BufferedImage is for fast image drawing.
	 *
	 * @param fileName
	 * @return The created image or null if none if found
	 */
	public static BufferedImage createImage(String fileName) {
		if (fileName == null) {
			System.err.println("File name was null!");
			return null;
		}
		try {
			// ImageIO.read returns null rather than throwing when no reader recognises the file.
			return ImageIO.read(new File(IMAGE_BASE_PATH + fileName));
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Could Not Find: " + IMAGE_BASE_PATH + fileName);
		}
		return null;
	}

	/**
	 * Returns a BufferedImage based on a given URL, or null if there was an
	 * error finding the image.
	 *
	 * @param imageURL The URL to the image
	 * @return The image from the URL
	 */
	public static BufferedImage createImage(URL imageURL) {
		try {
			return ImageIO.read(imageURL);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Could not create image!");
			return null;
		}
	}

	/**
	 * Returns the URL of a file path. If the path did not exist, this method
	 * will return null.
	 *
	 * @param path The file path
	 * @return The URL of the given path
	 */
	public static URL getURL(String path) {
		URL url = ClassLoader.getSystemResource(path);
		if (url != null)
			return url;
		System.err.println("Couldn't find file: " + path);
		return null;
	}

	/**
	 * This method returns a String containing the whole file path. The fileName
	 * it takes can start from an absolute path (The least reliable option) to a
	 * relative path (The most reliable option). The relative directory is
	 * generally the folder from which the code was run (unless the JVM was
	 * created to use other setting). The file path can also be a String name of
	 * a file (not recommended).
	 * <p>
	 * This will check the extension of the fileName to assure it exists. If it
	 * does not then the supplied fileExtension will be applied.
	 * <p>
	 * If the name was null, empty or only whitespace, an
	 * IllegalArgumentException is thrown.
	 *
	 * @param name             The file name
	 * @param currentDirectory The current directory of the file
	 * @param fileExtension    The file extension to use if the name has none
	 * @return The valid file name
	 * @throws IllegalArgumentException If the file name was null, empty or
	 *                                  whitespace
	 */
	public static String getValidFileName(String name, String currentDirectory, String fileExtension) throws IllegalArgumentException {

		// Throws if the file name provided is null, empty or whitespace
		if (name == null || name.isEmpty() || isWhiteSpace(name)) {
			// Thrown before any other use of name, so later steps can assume at least one
			// non-whitespace character.
			throw new IllegalArgumentException();
		}

		// Checks if the fileName length may have its file extension before
		// accessing it. If fileExtension at that position is not a period, then
		// it does not have a fileExtension so the provided
		// one will be applied automatically

		if (name.length() < 4 || name.charAt(name.length() - 4) != '.') {
			// Only a dot fourth from the end counts as an extension, so "a.txt" keeps it but
			// "a.jpeg" or "a.c" gets fileExtension appended.
			name += fileExtension;
		}

		// Removes the directory separator from the end if it has one.
		if (currentDirectory.charAt(currentDirectory.length() - 1) == File.separatorChar)
			currentDirectory = currentDirectory.substring(0, currentDirectory.length() - 1);

		// Applies only if the path is relative and has a preceding
		// directory level
		for (int i = name.indexOf(".." + File.separatorChar); i >= 0; i = name.indexOf(".." + File.separatorChar)) {

			// Modifies the fileName to remove the ../
			name = name.substring(i + 3);

			// Removes the deepest directory level by using the file.separator
			int index = currentDirectory.lastIndexOf(File.separatorChar);

			// In the event that we have reached the root, break out of the loop
			// so the program can attempt to find the file from the root
			if (index == -1) {
				// With no separator left, the remaining "../" prefixes are just removed, so
				// "../../x" from "dir" resolves as "dir/x".
				break;
			}

			// Chops off the deepest directory level from the current directory
			currentDirectory = currentDirectory.substring(0, index);
		}

		// Adds the directory separator to the end of the folder only if not
		// already there; the root, emptied above, gets it back
		if (!currentDirectory.endsWith(File.separator))
			currentDirectory += File.separatorChar;

		// The fileName String comprised only of the final destination path
		String fileName = "";

		// if the fileName contains any form of directory separator
		int find = name.indexOf(File.separatorChar);

		// if the name starts with a directory separator
		if (find == 0)

			// If it is on a UNIX system and the file name starts with a
			// directory separator, the file is an absolute path from root
			fileName += name;

		// if the second character is a : then it could be an absolute path
		else if (name.indexOf(':') == 1) {

			// assume the path is correct
			fileName += name;

		}// if the file doesn't contain a direcotry separatorChar
		else if (find == -1)
			fileName += currentDirectory + name;

		// or the separator is not at the start, so it is relative to the
		// current directory
		else
			fileName += currentDirectory + name;
		System.out.println("File Name: " + fileName);
		return fileName;
	}

	public static String getValidFolderName(String name, String currentDirectory) throws IllegalArgumentException {
		// An empty extension means a name without a dot fourth from the end keeps its form.
		return getValidFileName(name, currentDirectory, "");
	}

	/**
	 * Adds a key binding to the inputMap of the given JComponent. The keyStroke
	 * is the keyChar to be used (like pressing 'a').
	 * <p>
	 * The key binding works while the window containing the JComponent has
	 * the focus. This is more convenient than to always have focus for the
	 * KeyListener.
	 *
	 * @param component The JComponent
	 * @param keyStroke The key stroke
	 * @param ActionKey The name of the key
	 * @param anAction  The performed action
	 */
	public static void addKeyBinding(JComponent component, char keyStroke, String ActionKey, Action anAction) {
		addKeyBinding(component, KeyStroke.getKeyStroke(keyStroke), ActionKey, anAction);
	}

	/**
	 * Adds a key binding to the inputMap of the given JComponent. The keyStroke
	 * is the String description of the KeyStroke to be used.
	 * <p>
	 * The key binding works while the window containing the JComponent has
	 * the focus. This is more convenient than to always have focus for the
	 * KeyListener.
	 *
	 * @param component The JComponent
	 * @param keyStroke The key stroke
	 * @param ActionKey The name of the key
	 * @param anAction  The performed action
	 */
	public static void addKeyBinding(JComponent component, String keyStroke, String ActionKey, Action anAction) {
		addKeyBinding(component, KeyStroke.getKeyStroke(keyStroke), ActionKey, anAction);
	}

	/**
	 * Removes the specified KeyStroke from the provided component.
	 *
	 * @param component The JComponent
	 * @param keyStroke The KeyStroke to be removed
	 */
	public static void removeKeyBinding(JComponent component, KeyStroke keyStroke) {
		// The same map that addKeyBinding puts bindings in.
		component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(keyStroke);
	}

	/**
	 * Removes the specified key code from the component provided
	 * by creating a KeyStroke through the KeyStroke.getKeyStroke(int key_code,
	 * modifiers) method.
	 *
	 * @param component The JComponent
	 * @param keyCode   The key code to be removed
	 * @param modifiers The modifiers for the key
	 */
	public static void removeKeyBinding(JComponent component, int keyCode, int modifiers) {
		removeKeyBinding(component, KeyStroke.getKeyStroke(keyCode, modifiers));
	}

	/**
	 * Adds a key binding to the inputMap of the given JComponent. The keyStroke
	 * is the keyCode to be used (like pressing 'a').
	 * <p>
	 * The key binding works while the window containing the JComponent has
	 * the focus. This is more convenient than to always have focus for the
	 * KeyListener.
	 *
	 * @param component The JComponent
	 * @param keyStroke The key stroke
	 * @param anAction  The performed action
	 */
	public static void addKeyBinding(JComponent component, int keyStroke, Action anAction) {
		// Each key gets its own action name, so a second binding does not replace the first.
		addKeyBinding(component, KeyStroke.getKeyStroke(keyStroke, 0), "listener" + keyStroke, anAction);
	}

	/**
	 * Adds a key binding to the inputMap of the given JComponent. The keyStroke
	 * is the keyCode to be used (like pressing 'a').
	 * <p>
	 * The key binding works while the window containing the JComponent has
	 * the focus. This is more convenient than to always have focus for the
	 * KeyListener.
	 *
	 * @param component The JComponent
	 * @param keyStroke The key stroke
	 * @param ActionKey The name of the key
	 * @param anAction  The performed action
	 */
	public static void addKeyBinding(JComponent component, int keyStroke, String ActionKey, Action anAction) {
		addKeyBinding(component, KeyStroke.getKeyStroke(keyStroke, 0), ActionKey, anAction);
	}

	/**
	 * Adds a key binding to the InputMap of the given JComponent. The KeyStroke
	 * is the KeyStroke to use.
	 * <p>
	 * The key binding works while the window containing the JComponent has
	 * the focus. This is more convenient than to always have focus for the
	 * KeyListener.
	 *
	 * @param component The JComponent
	 * @param k         The key stroke
	 * @param ActionKey The name of the key
	 * @param anAction  The performed action
	 */
	public static void addKeyBinding(JComponent component, KeyStroke k, String ActionKey, Action anAction) {
		// WHEN_IN_FOCUSED_WINDOW fires whenever the window has focus, not just this component.
		component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(k, ActionKey);
		component.getActionMap().put(ActionKey, anAction);
	}

	/**
	 * This method will return the class name without the 'class ' at the front.
	 *
	 * @param name The name to remove a class from
	 * @return The trimmed name of a class
	 */
	public static String removeClassFromClassName(String name) {
		// Expects Class.toString output, such as "class a.B"; a shorter string throws.
		return name.substring("class ".length(), name.length());
	}

	/**
	 * Creates a rollover image from some Image. The image needs to be an
	 * ImageIcon for casting purposes.
	 *
	 * @param i The image to convert to a rollover
	 * @return The rollover version of the image
	 */
	public static Image createRolloverImage(ImageIcon i) {

		// initially create a gray filter and image produce to make it gray
		GrayFilter filter = new GrayFilter(false, 100);
		// Gray filtering is asynchronous through an ImageProducer, so the result may not be ready
		// when first drawn.
		ImageProducer prod = new FilteredImageSource(i.getImage().getSource(), filter);
		Image grayImage = Toolkit.getDefaultToolkit().createImage(prod);

		// create an image into the gray image
		BufferedImage transGray = new BufferedImage(i.getIconWidth(), i.getIconHeight(), BufferedImage.TYPE_INT_ARGB);

		// create graphics from the image to draw the gray image into it
		Graphics2D transGrayGraphics = (Graphics2D) transGray.getGraphics();

		// draw the gray image until drawImage reports it is complete
		while (!transGrayGraphics.drawImage(grayImage, 0, 0, null))
			;

		// create an image for the transparent image of the original image
		BufferedImage transGrayOriginal = new BufferedImage(i.getIconWidth(), i.getIconHeight(), BufferedImage.TYPE_INT_ARGB);

		// graphic for drawing the transparent original
		Graphics2D transGrayOriginalGraphics = (Graphics2D) transGrayOriginal.getGraphics();

		// draw the original until drawImage reports it is complete
		while (!transGrayOriginalGraphics.drawImage(i.getImage(), 0, 0, null))
			;

		// get the gray image into the original image
		transGrayOriginalGraphics.drawImage(transGray, R_OP, 0, 0);

		return transGrayOriginal;

	}

	/**
	 * A utility method to close a stream in a try/catch clause.
	 *
	 * @param stream The stream to close
	 */
	public static void close(Closeable stream) {
		if (stream != null)
			try {
				stream.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
	}

	/**
	 * Writes to out from contents of in.
	 *
	 * @param in          input stream to read from
	 * @param out         output stream to write to
	 * @param closeStreams true if this method is to close the streams after copying
	 * @return true if no errors occurred (see printStackTrace() for exceptions)
	 */
	public static boolean copyFile(InputStream in, OutputStream out, boolean closeStreams) {
		try {
			// Copies in 1024-byte chunks; read returns -1 only at end of stream.
			byte[] buffer = new byte[1024];
			int r = in.read(buffer);
			while (r != -1) {
				out.write(buffer, 0, r);
				r = in.read(buffer);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (closeStreams) {
				// Output closes first so buffered bytes are flushed before input is released; both
				// close on error too.
				close(out);
				close(in);
			}
		}
		return false;
	}

	/**
	 * This method can be used to set the look and feel. It does so by
	 * attempting to set using the LookAndFeel className specified, but if that
	 * doesnt work, it attempts to use the system's Look and Feel, and if that
	 * fails or was the attempted system's look and feel a fail, it gives an
	 * error.
	 *
	 * @param name The class name of the LookAndFeel
	 */
	public static void setLF(String name) {
		try {
			UIManager.setLookAndFeel(name);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				// Falls back to the platform look and feel; the message appears only if both
				// attempts fail.
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (Exception e2) {
				e2.printStackTrace();
				showErrorSettingLFMessage();
			}
		}
	}

	/**
	 * Shows and error to indicate something is wrong with the saved settings.
	 * This is brought on by using a Look and Feel that doesn't work on a
	 * particular system.
	 */
	public static void showErrorSettingLFMessage() {
		JOptionPane.showMessageDialog(null, "There was an error setting the saved Look and Feel.", "Error Restoring Saved Settings", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * <P>
	 * This method will return an int containing the operating system type.
	 *
	 * @return int The representation of the operating system.
	 */
	public static int getOSType() {
		String os = System.getProperty("os.name").toLowerCase();
		if (os.indexOf("windows") != -1)
			return WINDOWS;
		else if (os.indexOf("linux") != -1)
			return UNIX_AND_LINUX;
		else if (os.indexOf("mac") != -1)
			return MAC;
		else if (os.indexOf("solaris") != -1 || os.indexOf("sunos") != -1)
			return SOLARIS;
		else
			return OTHER;
	}

	/**
	 * Creates a Font based on using this class' codeFont method. This method is
	 * the exact opposite and can achieve the same results. This will return
	 * null if an error occurred so check relentlessly for null pointer
	 * exceptions.
	 *
	 * @see #codeFont(Font)
	 * @param code The code of the font
	 * @return The font generated from the code or null if an error occurred
	 */
	@SuppressWarnings("unchecked")
	public static Font decodeFont(String code) {
		if (code == null)
			return null;
		try {
			// The first three unescaped dashes end name, style and size; a dash in the name is
			// escaped as "\-" and skipped here.
			int first = code.indexOf('-');
			while (first > 0 && code.charAt(first - 1) == '\\')
				first = code.indexOf('-', first + 1);
			int second = code.indexOf('-', first + 1);
			int index = code.indexOf('-', second + 1);
			String start = code.substring(0, index);
			// Font.decode reads "name-STYLE-size"; escaped spaces and dashes are unescaped just
			// before decoding.
			Font f = Font.decode(start.replace("\\_", " ").replace("\\-", "-"));
			// Needs five fields: strikethrough, superscript, underline, foreground, background;
			// fewer throws and returns null.
			String[] split = code.substring(index + 1).split("-");
			Map<TextAttribute, Object> map = (Map<TextAttribute, Object>) f.getAttributes();
			if (!split[0].equals("null"))
				map.put(TextAttribute.STRIKETHROUGH, Boolean.parseBoolean(split[0]));
			if (!split[1].equals("null"))
				map.put(TextAttribute.SUPERSCRIPT, Integer.parseInt(fixNegatives(split[1])));
			if (!split[2].equals("null"))
				map.put(TextAttribute.UNDERLINE, Integer.parseInt(fixNegatives(split[2])));
			if (!split[3].equals("null"))
				map.put(TextAttribute.FOREGROUND, Color.decode(fixNegatives(split[3])));
			if (!split[4].equals("null"))
				map.put(TextAttribute.BACKGROUND, Color.decode(fixNegatives(split[4])));
			return f.deriveFont(map);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * This method creates a code that represents a font saved with its own
	 * attributes. This is useful for saving fonts in a file or other method. To
	 * decode the results, use the method {@link #decodeFont(String) decodeFont}
	 * .
	 *
	 * @see #decodeFont(String)
	 * @param f The font to code
	 * @return The font code
	 */
	public static String codeFont(Font f) {
		StringBuilder s = new StringBuilder();
		// Spaces and dashes in the name are escaped so decodeFont can split on '-'.
		s.append(f.getName().replace(" ", "\\_").replace("-", "\\-"));
		s.append('-');
		if (f.isBold())
			s.append("BOLD");
		if (f.isItalic())
			s.append("ITALIC");
		// A plain font writes PLAIN; bold italic writes "BOLDITALIC".
		if (f.isPlain())
			s.append("PLAIN");
		s.append('-');
		s.append(f.getSize());
		s.append('-');
		// A missing attribute prints as "null", which decodeFont skips.
		s.append(f.getAttributes().get(TextAttribute.STRIKETHROUGH));
		s.append('-');
		Object superscript = f.getAttributes().get(TextAttribute.SUPERSCRIPT);
		if (superscript != null)
			s.append(escapeNegatives(superscript.toString()));
		else
			s.append("null");
		s.append('-');
		Object underline = f.getAttributes().get(TextAttribute.UNDERLINE);
		if (underline != null)
			s.append(escapeNegatives(underline.toString()));
		else
			s.append("null");
		s.append('-');
		Object foreground = f.getAttributes().get(TextAttribute.FOREGROUND);
		if (foreground instanceof Color) {
			Color fore = (Color) foreground;
			int argb = fore.getRGB();
			// Opaque colours have the alpha byte set, so getRGB is negative and needs its '-'
			// escaped; opaque red is -65536, stored "_65536".
			if (argb < 0)
				s.append(escapeNegatives("" + argb));
			else
				s.append(argb);
		} else
			s.append("null");
		s.append('-');
		Object background = f.getAttributes().get(TextAttribute.BACKGROUND);
		if (background instanceof Color) {
			Color back = (Color) background;
			int argb = back.getRGB();
			if (argb < 0)
				s.append(escapeNegatives("" + argb));
			else
				s.append(argb);
		} else
			s.append("null");
		return s.toString();
	}

	private static String escapeNegatives(String s) {
		return s.replace('-', '_');
	}

	private static String fixNegatives(String s) {
		return s.replace('_', '-');
	}

}
