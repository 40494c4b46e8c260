/*
 * Defines a JUnit 3 test case; JUnit finds each public method whose name starts with "test", and
 * with empty bodies each one passes.
 */
package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;

import junit.framework.TestCase;

/**
 * Unit tests related to ensuring traps are received correctly.
 */
public class test_ReceivingTraps extends TestCase {

    private GUIManager test_GUIManager;

    public test_ReceivingTraps()
    {
        super();
    }

    /**
     * JUnit 3 uses this constructor to build one instance for each test method, named after it.
     */
    public test_ReceivingTraps(String name)
    {
        super(name);
    }

    public void testTrapGoesToCorrectNode()
    {
    }

    public void testTrapGoesToOnlyNode()
    {
    }

    public void testTrapSetClear()
    {
    }

    public void testTrapSetAfterTrapClear()
    {
    }

    public void testTrapSetAfterTrapClear2()
    {
    }
}
