/*
 * Declares a public class in the node GUI package with no members.
 */
package MDS.GUI.Nodes;

public class testValueCollection {

}
