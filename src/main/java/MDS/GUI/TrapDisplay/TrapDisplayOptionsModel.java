package MDS.GUI.TrapDisplay;

import MDS.FileManager.FileManagerIO;
import MDS.Traps.MDSTrapInfo;
import MDS.Traps.TrapFactory;

import java.awt.Color;
import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * How traps are shown: the colour of each severity, and which traps (by name, from the trap
 * definitions) the trap window lists. Kept in the trap options file; the one loaded last is the
 * one the windows use.
 */
public class TrapDisplayOptionsModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is what the windows use; it stays a default until loadModel or saveModel replaces it.
	 */
	private static TrapDisplayOptionsModel current = new TrapDisplayOptionsModel();

	/** The colour of each severity, 0 (unknown) to 5 (critical); clear traps take the last. */
	Color[] colors = { Color.gray, Color.blue, new Color(200, 160, 0), Color.orange, new Color(220, 90, 0), Color.red,
			new Color(0, 150, 0) };

	/** Which traps are listed, by name. */
	LinkedHashMap<String, Boolean> shown = new LinkedHashMap<String, Boolean>();

	public TrapDisplayOptionsModel() {
		String[] names = TrapFactory.getTrapNames();
		// Every defined trap starts out listed.
		for (int i = 0; i < names.length; i++) {
			shown.put(names[i], Boolean.TRUE);
		}
	}

	/**
	 * Reads the options kept in the trap options file, if there are any, and uses them.
	 */
	public void loadModel() {
		try {
			TrapDisplayOptionsModel saved = (TrapDisplayOptionsModel) FileManagerIO.openFile(FileManagerIO.trapOptionsFile);
			colors = saved.colors;
			// Saved choices replace the defaults for the names they hold; names defined since the
			// options were kept stay listed.
			shown.putAll(saved.shown);
		} catch (Exception ex) {
			System.err.println("No trap display options kept: " + ex.getMessage());
		}
		// Made current even when nothing could be read, so the defaults are used.
		current = this;
	}

	/**
	 * Keeps these options in the trap options file and uses them.
	 */
	public void saveModel() {
		try {
			FileManagerIO.saveFile(FileManagerIO.trapOptionsFile, this);
		} catch (Exception ex) {
			System.err.println("Cannot keep the trap display options: " + ex.getMessage());
		}
		// Made current even if it could not be kept.
		current = this;
	}

	private static int index(int severity) {
		// A severity below 0 takes the colour of 0, and one above 5 but below CLEAR takes the
		// colour of 5. CLEAR and above take the last colour.
		return severity >= MDSTrapInfo.CLEAR ? 6 : Math.max(0, Math.min(5, severity));
	}

	public static Color getTrapColor(int severity) {
		return current.colors[index(severity)];
	}

	/**
	 * The colour of a severity as HTML writes it, "#rrggbb".
	 */
	public static String getTrapColorString(int severity) {
		Color color = getTrapColor(severity);
		// For example, Color.red gives "#ff0000".
		return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}

	/**
	 * Whether the trap window lists traps of that name; traps without a definition are listed.
	 */
	public static boolean isShown(String trapName) {
		Boolean show = current.shown.get(trapName);
		return show == null || show.booleanValue();
	}
}
