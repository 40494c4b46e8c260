package MDS.FileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

/**
 * The program's working files and the keys of its settings. Every working file holds one
 * Java-serialized object; they sit in the working directory.
 */
public class FileManagerIO {

	/** Settings: a java.util.Properties with the keys below. */
	public static final File settingsFile = new File("settings.nvs");
	/** Users and groups: a UsersFile. */
	public static final File usersFile = new File("users.nvu");
	/** Value and trap definitions: a DefinitionsFile. */
	public static final File definitionsFile = new File("definitions.nvd");
	/** The nodes: a DeviceProperties array. */
	public static final File nodesFile = new File("nodes.nvn");
	/** Alerts and e-mail profiles: an array of AlertProfile. */
	public static final File alertsFile = new File("alerts.nva");
	/** How the trap window shows traps: a TrapDisplayOptionsModel. */
	public static final File trapOptionsFile = new File("trapoptions.nvo");
	/** The poll threads: a PollFile. */
	public static final File pollThreadsFile = new File("polls.nvp");
	/** The MIB files the definitions are compiled from: those shipped with the program. */
	public static final File mibsDir = resourceFolder("/MDS/mibs");
	/** The files radios send by TFTP. */
	public static final File tftpDir = new File("tftp");

	// Setting keys
	public static final String connPoll = "connPoll";
	public static final String perfAvailPoll = "perfAvailPoll";
	public static final String networkTimeout = "networkTimeout";
	public static final String snmpTimeout = "snmpTimeout";
	public static final String snmpRetry = "snmpRetry";
	/**
	 * availSize, perfSize and trapSize are days each table keeps; 0 or missing keeps all.
	 */
	public static final String availSize = "availSize";
	public static final String perfSize = "perfSize";
	public static final String trapSize = "trapSize";
	public static final String dbDriver = "dbDriver";
	/**
	 * Path of a JDBC driver jar; empty takes the driver from the class path.
	 */
	public static final String dbFile = "dbFile";
	public static final String dbUrl = "dbUrl";
	/**
	 * dbName is the user name of the database login, not a database name.
	 */
	public static final String dbName = "dbName";
	public static final String dbPass = "dbPass";
	public static final String loadDBImport = "loadDBImport";

	/**
	 * A folder of the program's resources, or one of that name in the working directory.
	 */
	private static File resourceFolder(String name) {
		try {
			// getResource gives null when the folder is absent, and a jar entry is not a file URI.
			// Both throw here and fall back to "mibs" in the working directory.
			return new File(FileManagerIO.class.getResource(name).toURI());
		} catch (Exception ex) {
			return new File(name.substring(name.lastIndexOf('/') + 1));
		}
	}

	/**
	 * Reads the object a file holds.
	 *
	 * @throws FileNotFoundException when the file does not exist
	 */
	public static Object openFile(File file) throws ClassNotFoundException, IOException {
		// FileInputStream throws FileNotFoundException for a missing file. Only classes on the
		// class path can be read back.
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
		try {
			return in.readObject();
		} finally {
			// Closed even when reading fails.
			in.close();
		}
	}

	/**
	 * Writes an object to a file, replacing what it held.
	 */
	public static void saveFile(File file, Object object) throws IOException {
		// FileOutputStream empties the file as it opens, before the object is written.
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
		try {
			out.writeObject(object);
		} finally {
			out.close();
		}
	}

	public static String readTextFile(File file) throws IOException {
		// Uses the platform charset, the same as writeTextFile, so text written on one machine
		// reads back alike there.
		return new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());
	}

	/**
	 * Writes a text to a file, replacing what it held.
	 */
	public static void writeTextFile(String text, File file) throws IOException {
		Files.write(file.toPath(), text.getBytes(Charset.defaultCharset()));
	}

	/**
	 * The names of the files in the TFTP folder, sorted; empty when there is none.
	 */
	public static Vector<String> getTFTPFileList() {
		// list gives null when the folder is missing or cannot be read.
		String[] names = tftpDir.list();
		Vector<String> list = new Vector<String>();
		if (names != null) {
			Arrays.sort(names);
			list.addAll(Arrays.asList(names));
		}
		return list;
	}

	/**
	 * The files of a list that still exist.
	 */
	public static Vector<File> verifyFiles(Vector<File> files) {
		Vector<File> existing = new Vector<File>();
		for (File file : files) {
			// Null entries are dropped; the order of the rest is kept.
			if (file != null && file.exists()) {
				existing.add(file);
			}
		}
		return existing;
	}
}
