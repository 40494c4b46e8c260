/*
 * Stand-in for JGo's JGoCopyEnvironment (a commercial diagram library that is not served): an
 * opaque token passed to copy methods, which the program never starts.
 */
package com.nwoods.jgo;

public class JGoCopyEnvironment {
}
