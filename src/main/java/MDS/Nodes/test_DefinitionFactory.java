/*
 * Registers a DataValueInteger under an OID with DefinitionFactory, then looks up the same OID; a
 * miss throws MDSNotFoundException, which is printed instead of failing the test.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSNotFoundException;

import junit.framework.TestCase;

public class test_DefinitionFactory extends TestCase
{
	public void setUp()
	{
	}
	
	public void tearDown()
	{
	}
	
	public void test_DefinitionFactory()
	{
		DataValue dv = new DataValueInteger();
		
		dv.setIdentifier("1.3.6.1.4.1.4130.7.3");
		
		DefinitionFactory.addDataValue(dv);
		
		try
		{
			DefinitionFactory.getDefinitionByOID("1.3.6.1.4.1.4130.7.3");
			
			System.err.println("FOUND");
		}
		catch(MDSNotFoundException ex)
		{
			ex.printStackTrace();
		}
	}
}
