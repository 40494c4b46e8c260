/*
 * Holds the program's version string and the fixed warning, error and confirmation messages as
 * public static constants, so any class can read them without an instance.
 */
package MDS.GUI;

/**
 * Every field is a static final String set from a literal or a concatenation of literals, so each
 * is a compile-time constant that javac copies into the classes that read it; after changing a
 * value, recompile those classes too.
 */
public class MDSResources {
	
	
	
	//						
	// Constant holding the current version of netView.
	// Should be in the format: X.X.X, where X is >= 0
	public final static String versionID = "5.0.0";
	
	
	//All of the various warning and error messages that can appear during the
	//program's operation
	
	//Map Configuration Constants
	public final static String errorShowingBackgroundImage = "You must select the background image for this map.";
	public final static String errorAddingNode = "You must enter a name for this node.";
	/**
	 * The two literals are joined at compile time into one sentence; the space before the closing
	 * quote keeps "To" and "Node" apart.
	 */
	public final static String errorCreatingLink_NodeSelection = "You must specify a From Node and a To " +
			"Node to create this link." ;
	public final static String errorCreatingLink_LinkType = "You must select a link type from the drop-down menu.";
	public final static String errorDeletingNode = "You must select a node or nodes to delete.";
	public final static String invalidGridParameters = "Invalid width and/or height parameters. Try again.";
	
	//Map errors
	public final static String mapError_NoName = "You must specify a map name. Try again.";
	/**
	 * Worded for a selection of more than one map, whereas mapError_MustSelectMapToDelete covers
	 * an empty selection.
	 */
	public final static String mapError_DeleteOneAtATime = "Map deletion occurs one map at a time. " +
			"You must select one map to delete.";
	public final static String mapError_EditOneAtATime = "Map editing occurs one map at a time. " +
			"You must select one map to edit.";
	
	/**
	 * Singular wording, so it suits one map at a time.
	 */
	public final static String confirmMapDeletion = "Are you sure you want to delete this map?";
	
	public final static String mapError_MustSelectMapToDelete = "You must select a map to delete.";
	public final static String mapError_MustSelectMapToEdit = "You must select a map to edit.";
	public final static String mapError_InvalidMap = "You must select a valid map to view.";
	
	public final static String confirmNodeDeletion = "Are you sure you want to delete this node?";
	public final static String confirmLinkDeletion = "Are you sure you want to delete this link?";
	public final static String confirmExit = "Are you sure you want to exit the program?";
	
	public final static String loginError = "Your login information was incorrect. Please check user name and password and try again.";
	
	public final static String serverConnectError = "Unable to connect to server. Please ensure connectivity and try again.";
	
	public final static String mapError_SelectAMapToView = "You must select at least one map to view.";
	public final static String ioException = "NETview encountered a read/write error. Make sure you " +
			"have permission to read from and write to the file system.";
	
	public final static String fileExists = "A map with this name already exists. Please choose another " +
			"map name and try again.";
	

}
