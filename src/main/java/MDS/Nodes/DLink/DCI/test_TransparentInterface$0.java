/*
 * Declares an empty package-private class with no fields or methods.
 */
package MDS.Nodes.DLink.DCI;

class test_TransparentInterface$0 {
}
