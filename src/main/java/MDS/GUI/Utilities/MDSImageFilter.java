/*
 * Filters a file chooser to directories, which are kept so the user can navigate, and to files
 * whose name ends in a listed image extension.
 */
package MDS.GUI.Utilities;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the image files the program can load.
 */
public class MDSImageFilter extends FileFilter {

	private static final String[] EXTENSIONS = { ".gif", ".jpg", ".jpeg", ".png" };

	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}
		// Lowercasing makes the match case-insensitive; for example, PHOTO.JPG passes.
		String name = file.getName().toLowerCase();
		for (int i = 0; i < EXTENSIONS.length; i++) {
			if (name.endsWith(EXTENSIONS[i])) {
				return true;
			}
		}
		return false;
	}

	public String getDescription() {
		return "Images (*.gif, *.jpg, *.jpeg, *.png)";
	}
}
