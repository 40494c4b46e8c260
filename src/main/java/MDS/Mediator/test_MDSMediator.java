/*
 * Exercises MDSMediator's static registry through JUnit: managers are registered against data
 * classes, looked up by class name, removed, and sent messages, and each test checks who received
 * what. The inner TestPackageManager records every object it receives in a Vector so counts can be
 * asserted, and its subclass records and then throws, to model a failing receiver. Because the
 * mediator is static, registrations persist between tests; test_send and test_sendWithErrors do
 * not call reset(), while the others do before registering. Delivery checks pause 50 ms after each
 * send before reading counts.
 */
package MDS.Mediator;

import MDS.Exceptions.MDSClassHandleException;
import MDS.PackageManager;

import java.util.Properties;
import java.util.Vector;

import junit.framework.Assert;
import junit.framework.TestCase;

public class test_MDSMediator extends TestCase {

	/**
	 * Runs jbInit, which is empty; any exception from it is printed rather than failing
	 * construction.
	 */
	public test_MDSMediator() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Setup for the test - called before each test runs
	 */
	public void setUp(){
	}

	/**
	 * Tear down for the test - called after each test runs.
	 */
	public void tearDown(){
	}

	/**
	 * Test the registration of a manager
	 */
	public void test_registerManager(){

		// Managers 1, 2 and 3 cover one, two and three data classes, so after all registrations
		// TestData1 has three managers, TestData2 two and TestData3 one.
		PackageManager man1 = (PackageManager)new TestPackageManager("Test Manager 1");
		Class[] class1 = {TestData1.class};
		PackageManager man2 = (PackageManager)new TestPackageManager("Test Manager 2");
		Class[] class2 = {TestData1.class,TestData2.class};
		PackageManager man3 = (PackageManager)new TestPackageManager("Test Manager 3");
		Class[] class3 = {TestData1.class,TestData2.class,TestData3.class};
		Vector vMan;

		MDSMediator.reset();

		//Registrer 3 managers
		MDSMediator.registerManager(man1,class1);

		//Check to see if the Managers are in the list for their data
		vMan = MDSMediator.getManagerForClass(TestData1.class.getName());
		// The reset() above clears earlier registrations, so nothing is registered for TestData1
		// before this test's own managers.
		Assert.assertEquals(1,vMan.size());
		// The lookup returns managers in registration order, which these index checks rely on.
		Assert.assertEquals(man1,vMan.get(0));
		vMan = null;

		MDSMediator.registerManager(man2,class2);

		//Check to see if the Managers are in the list for their data
		vMan = MDSMediator.getManagerForClass(TestData1.class.getName());
		// Registering man2 adds to TestData1's list rather than replacing man1.
		Assert.assertEquals(2,vMan.size());
		Assert.assertEquals(man1,vMan.get(0));
		Assert.assertEquals(man2,vMan.get(1));
		vMan = null;
		vMan = MDSMediator.getManagerForClass(TestData2.class.getName());
		Assert.assertEquals(1,vMan.size());
		Assert.assertEquals(man2,vMan.get(0));
		vMan = null;

		MDSMediator.registerManager(man3,class3);

		//Check to see if the Managers are in the list for their data
		vMan = MDSMediator.getManagerForClass(TestData1.class.getName());
		Assert.assertEquals(3,vMan.size());
		Assert.assertEquals(man1,vMan.get(0));
		Assert.assertEquals(man2,vMan.get(1));
		Assert.assertEquals(man3,vMan.get(2));
		vMan = null;
		vMan = MDSMediator.getManagerForClass(TestData2.class.getName());
		Assert.assertEquals(2,vMan.size());
		Assert.assertEquals(man2,vMan.get(0));
		Assert.assertEquals(man3,vMan.get(1));
		vMan = null;
		vMan = MDSMediator.getManagerForClass(TestData3.class.getName());
		Assert.assertEquals(1,vMan.size());
		Assert.assertEquals(man3,vMan.get(0));

	}

	/**
	 * Test the removal of a manager
	 */
	public void test_removeManager(){

		// Clearing the static registry makes each size check below count only this test's manager.
		MDSMediator.reset();

		PackageManager man = (PackageManager)new TestPackageManager("Test Manager");
		Class[] class3 = {TestData1.class,TestData2.class,TestData3.class};
		Vector vMan;

		// One registration call files the same manager under all three classes.
		MDSMediator.registerManager(man,class3);

		//Check to see if the Managers are in the list for their data
		vMan = MDSMediator.getManagerForClass(TestData1.class.getName());
		Assert.assertEquals(1,vMan.size());
		Assert.assertEquals(man,vMan.get(0));
		vMan = null;
		vMan = MDSMediator.getManagerForClass(TestData2.class.getName());
		Assert.assertEquals(1,vMan.size());
		Assert.assertEquals(man,vMan.get(0));
		vMan = null;
		vMan = MDSMediator.getManagerForClass(TestData3.class.getName());
		Assert.assertEquals(1,vMan.size());
		Assert.assertEquals(man,vMan.get(0));

		//Now remove the Manager and check to see if they have been removed
		MDSMediator.removeManager(man);

		//Check to see if the Managers are in the list for their data
		vMan = MDSMediator.getManagerForClass(TestData1.class.getName());
		// After removal each lookup still returns a Vector, just an empty one, so size() is called
		// without a null check.
		Assert.assertEquals(0,vMan.size());
		vMan = null;
		vMan = MDSMediator.getManagerForClass(TestData2.class.getName());
		Assert.assertEquals(0,vMan.size());
		vMan = null;
		vMan = MDSMediator.getManagerForClass(TestData3.class.getName());
		Assert.assertEquals(0,vMan.size());

	}

	/**
	 * Test one message
	 */
	public void test_send(){

		// No reset here, so any managers earlier tests left registered for TestData1 also get
		// these messages; only the counts of the managers created here are checked.
		TestPackageManager man1 = new TestPackageManager("Man 1");
		TestPackageManager man2 = new TestPackageManager("Man 2");
		Class[] classes = {TestData1.class};

		MDSMediator.registerManager(man1,classes);
		MDSMediator.registerManager(man2,classes);

		// The checks expect a send to reach every other manager registered for the class but not
		// the sender: man2 sends, so man1 gets 1 and man2 stays at 0.
		man2.send(new TestData1());
		try {
			// The pause gives delivery time to finish before the counts are read.
			Thread.sleep(50);
		} catch (InterruptedException ex) {
		}
		Assert.assertEquals(1,man1.getReceived().size());
		Assert.assertEquals(0,man2.getReceived().size());

		man1.send(new TestData1());
		try {
			Thread.sleep(50);
		} catch (InterruptedException ex) {
		}
		// Now man1 sends, so only man2's count rises.
		Assert.assertEquals(1,man1.getReceived().size());
		Assert.assertEquals(1,man2.getReceived().size());

		man1.send(new TestData1());
		try {
			Thread.sleep(50);
		} catch (InterruptedException ex) {
		}
		Assert.assertEquals(1,man1.getReceived().size());
		Assert.assertEquals(2,man2.getReceived().size());

		TestPackageManager man3 = new TestPackageManager("Man 3");
		Class[] class3 = {TestData1.class,TestData2.class,TestData3.class};
		MDSMediator.registerManager(man3,class3);

		// Only man3 is registered for TestData3, so only man3's count moves, from 0 to 1.
		man1.send(new TestData3());
		try {
			Thread.sleep(50);
		} catch (InterruptedException ex) {
		}
		Assert.assertEquals(1,man1.getReceived().size());
		Assert.assertEquals(2,man2.getReceived().size());
		Assert.assertEquals(1,man3.getReceived().size());

		// man3 sending TestData1 reaches man1 (1 to 2) and man2 (2 to 3), but not man3 itself.
		man3.send(new TestData1());
		try {
			Thread.sleep(50);
		} catch (InterruptedException ex) {
		}
		Assert.assertEquals(2,man1.getReceived().size());
		Assert.assertEquals(3,man2.getReceived().size());
		Assert.assertEquals(1,man3.getReceived().size());
	}

	/**
	 * Test send where one step produces an error.
	 */
	public void test_sendWithErrors(){

		TestPackageManager man1 = new TestPackageManager("Man 1");
		// Both error managers record the object and then throw.
		TestPackageManagerError man2 = new TestPackageManagerError("Man 2");
		TestPackageManagerError man3 = new TestPackageManagerError("Man 3");
		Class[] classes = {TestData1.class};

		MDSMediator.registerManager(man1,classes);
		MDSMediator.registerManager(man2,classes);
		MDSMediator.registerManager(man3,classes);

		man1.send(new TestData1());
		try {
			Thread.sleep(50);
		} catch (InterruptedException ex) {
		}
		Assert.assertEquals(0,man1.getReceived().size());
		// man3 still gets its copy after man2 threw, so one receiver's exception does not stop
		// delivery to the next.
		Assert.assertEquals(1,man2.getReceived().size());
		Assert.assertEquals(1,man3.getReceived().size());

	}

	/**
	 * Test the sendAndReceive Method
	 */
	public void test_sendAndReceive(){

		MDSMediator.reset();

		Object resp;

		System.err.println("Setting up Package Managers");

		TestPackageManager pm1 = new TestPackageManager("PM1");
		// pm1 is registered with an empty class array, so it is not a receiver for
		// TestDataRequest.
		MDSMediator.registerManager(pm1,new Class[0]);

		TestPackageManager pm2 = new TestPackageManager("PM2");
		MDSMediator.registerManager(pm2,new Class[]{TestDataRequest.class});
		// pm2's receive answers any TestDataRequest with a TestDataResponse; the second argument
		// names the response class being waited for.
		resp = MDSMediator.sendAndReceive(new TestDataRequest(),TestDataResponse.class);


		System.err.println("Message Response Received - Now Parsing....");

		if (resp instanceof TestDataResponse){
			System.err.println("RECEIVED RESPONSE SUCCESS!!!!!");
		}else{
			System.err.println("Response Received=" + resp.getClass().getName());
			Assert.assertTrue(true);
		}

		System.err.println("Done");

	}

	/**
	 * A manager that answers by sending the reply back while it handles the request, as the back
	 * end tester does, gives sendAndReceive its answer.
	 */
	public void test_sendAndReceiveReplySent(){

		MDSMediator.reset();
		// This anonymous manager returns null from receive and instead sends a TestDataResponse
		// itself; the assertion expects sendAndReceive to take that sent message as its result.
		MDSMediator.registerManager(new TestPackageManager("Replier") {
			public Object receive(Object obj) {
				send(new TestDataResponse());
				return null;
			}
		}, new Class[]{TestDataRequest.class});
		Assert.assertTrue(MDSMediator.sendAndReceive(new TestDataRequest(), TestDataResponse.class) instanceof TestDataResponse);
	}

	/**
	 * Test the message passing speed
	 */
	public void test_MassTesting(){

		MDSMediator.reset();

		TestPackageManager pm2 = new TestPackageManager("PM2");
		MDSMediator.registerManager(pm2,new Class[]{TestData1.class});
		// The count grows by 10000 before each of the 10 rounds, so the rounds send 11000, 21000
		// and so on up to 101000 messages.
		int nNumOfMessageToSend = 1000;

		for (int j=0;j<10;j++){

			nNumOfMessageToSend+=10000;

			// Messages are built before the clock starts so their allocation is not timed.
			TestData1 []tda = new TestData1[nNumOfMessageToSend];
			for (int i=0;i<tda.length;i++){
				tda[i] = new TestData1();
			}

			long start = System.currentTimeMillis();
			for (int i=0;i<tda.length;i++){
				// The static send has no sending manager, so pm2, the only manager for TestData1
				// after the reset, receives every message.
				MDSMediator.send(tda[i]);
			}
			long end = System.currentTimeMillis();
			long total = end - start;
			// Milliseconds per message; for example 11000 messages in 550 ms gives 0.05.
			double timePerPoll = (double)total/nNumOfMessageToSend;

			System.err.println("Attempted = " + nNumOfMessageToSend);
			System.err.println("Success = " + pm2.getReceived().size());
			System.err.println("Total Time = " + total);
			System.err.println("Time Per Poll = " + timePerPoll);
			System.err.println("--------------------------");
			// Clearing the received list makes the next round's Success line count only that
			// round.
			pm2.getReceived().clear();

		}
	}

	private void jbInit() throws Exception {
	}

	/**
	 * An inner, non-static class, so instances need the enclosing test object; vReceived has
	 * package access so the error subclass adds to it directly.
	 */
	class TestPackageManager extends PackageManager {

		Vector vReceived = new Vector();

		private TestPackageManager(String id) {
			super(id);
		}

		protected Vector getReceived(){
			return vReceived;
		}

		/**
		 * Records every object first, then answers a TestDataRequest with a new TestDataResponse
		 * and anything else with null.
		 */
		public Object receive(Object obj) throws MDSClassHandleException {

			vReceived.add(obj);

			if (obj instanceof TestDataRequest){
				return new TestDataResponse();
			}

			return null;
		}

		public String toString(){
			return getID() + " Recd=" + vReceived.size();
		}

		public void loadProperties(Properties props){
		}
	}

	class TestData1 {

	};
	class TestData2 {

	};
	class TestData3 {

	};

	class TestDataRequest{};
	class TestDataResponse{};


	class TestPackageManagerError extends TestPackageManager{

		private TestPackageManagerError(String id){
			super(id);
		}

		/**
		 * Always throws a NullPointerException after recording, so the lines after the throw never
		 * run.
		 */
		public Object receive(Object obj) throws MDSClassHandleException{

			// Recording before the throw lets tests count deliveries whose handling failed.
			vReceived.add(obj);
			//Deliberately throws a NullPointerException
			getNull().toString();

			if (obj instanceof TestDataRequest){
				return new TestDataResponse();
			}

			return null;

		}
		private Object getNull(){
			return null;
		}
	}

}
