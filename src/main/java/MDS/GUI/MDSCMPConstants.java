package MDS.GUI;

/**
 * Anchor of the GUI's built-in images: MDSCMPConstants.class.getResource("builtin/...") finds them
 * in the builtin folder beside this class.
 */
public class MDSCMPConstants {
}
