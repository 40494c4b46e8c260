/*
 * Exercises an AlertManager built with a null argument, which setUp fills with two alerts named
 * "Alert 1" and "Alert 2" before each test. The tests cover saving and reloading alerts, adding
 * and removing alerts and email profiles, and turning a semicolon-separated address string into
 * registered profiles.
 */
package MDS.Alerts;

import java.util.Vector;

import junit.framework.TestCase;

public class test_AlertManager extends TestCase {
	private AlertManager testManager;
	private Alert alert1;
	private Alert alert2;
	
	public test_AlertManager(String name) {
		super(name);
	}
	
	public void setUp() {
		testManager = new AlertManager(null);
		alert1 = new Alert("Alert 1","", "", "", null);
		alert2 = new Alert("Alert 2","", "", "", null);
		testManager.addAlert(alert1);
		testManager.addAlert(alert2);
	}
	
	public void tearDown() {
		testManager = null;
	}
	
	/**
	 * The test removes both alerts after saving, so the later lookups pass only if loadAlerts
	 * restores them from what saveAlertProfiles stored.
	 */
	public void test_loadSaveAlerts() {
		testManager.saveAlertProfiles();
		testManager.removeAlert(alert1);
		testManager.removeAlert(alert2);
		testManager.loadAlerts();
		assertTrue("Alert 1 loaded", testManager.getAlert("Alert 1") != null);
		assertTrue("Alert 2 loaded", testManager.getAlert("Alert 2") != null);
	}
	
	public void test_addRemoveEmail() {
		EmailProfile newProf = new EmailProfile("alice@corp.example", "alice@corp.example",
												"Test", "TEST", testManager);
		testManager.addEmail(newProf);
		assertEquals("Email added", newProf, testManager.getEmail("alice@corp.example"));
		testManager.removeEmail(newProf);
		assertTrue("Email removed", testManager.getEmail("alice@corp.example")==null);
	}
	
	public void test_addRemoveAlert() {
		Alert newAlert = new Alert("New Alert", "", "", "", null);
		testManager.addAlert(newAlert);
		// The alert is looked up by the name given to its constructor, and after removal that
		// lookup must return null.
		assertEquals("Node added", newAlert, testManager.findAlert("New Alert"));
		testManager.removeAlert(newAlert);
		assertTrue("Node removed", testManager.findAlert("New Alert") == null);
	}
	
	public void test_getEmailFromList() {
			
		EmailProfile newProf = new EmailProfile("alice@corp.example", "alice@corp.example",
				"Test", "TEST", testManager);
		
		EmailProfile newProf1= new EmailProfile("bob@corp.example", "alice@corp.example",
				"Test", "TEST", testManager);
		
		EmailProfile newProf2= new EmailProfile("carol@corp.example", "alice@corp.example",
				"Test", "TEST", testManager);
		
		EmailProfile newProf3= new EmailProfile("dave@corp.example", "alice@corp.example",
				"Test", "TEST", testManager);
		
		testManager.addEmail(newProf);
		testManager.addEmail(newProf1);
		testManager.addEmail(newProf2);
		testManager.addEmail(newProf3);
		
		// mixed case entries check that the lookup ignores case
		String emailList ="alice@corp.example;bob@corp.example;DaVE@Corp.Example;CAROL@CORP.EXAMPLE";
		// Each entry should match a profile's first constructor argument, because all four
		// profiles share the same second argument. Only membership is asserted, so duplicates or
		// extra matches in the result would not fail the test.
		Vector<EmailProfile> result = testManager.getEmailsFromList(emailList);
		System.out.println(result.size());
		
		assertTrue("Found Email 1", result.contains(newProf));
		assertTrue("Found Email 2", result.contains(newProf1));
		assertTrue("Found Email 3", result.contains(newProf2));
		assertTrue("Found Email 4", result.contains(newProf3));
	}
}
