package MDS.GUI.Tester;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.MapSelectionView;
import MDS.GUI.Maps.MapAttributes;
import MDS.GUI.Maps.MapConfigurationView;
import MDS.GUI.Maps.MapUI;

import abbot.finder.ComponentNotFoundException;
import abbot.finder.Matcher;
import abbot.finder.MultipleComponentsFoundException;
import abbot.tester.JFileChooserTester;
import abbot.tester.JListTester;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * GUI tests for MapSelectionView, driven through Abbot testers against a test_GUIManager that only
 * records which command was requested.
 */
public class MapSelectionTest extends NETviewComponentTestFixture {

	private MapSelectionView view;
	private JButton openButton;
	private JListTester listTester = new JListTester();
	
	public MapSelectionTest(String name) {
		super(name);
	}
		
	public void testOpenMap() {
		//Create new MapSelectionView
		showWindow(view = new MapSelectionView(myManager));
		
		try {
			//Press the open button to open a new JFileChooser dialog
			openButton = getButtonWithText("Open File...");
			// actionClick waits for the event queue, so the file chooser dialog should exist
			// before getFileChooser searches for it.
			buttonClick.actionClick(openButton);
			
			//Get the file chooser object from the dialog and create a new tester
			JFileChooser fileChooser = getFileChooser();
			JFileChooserTester test = new JFileChooserTester();
			
			//set open file to the Blank.nvf file and open it
			test.actionSetFilename(fileChooser, "Blank.nvf");
			test.actionApprove(fileChooser);
			// Finding exactly one MapUI is the success condition; none or several throws and fails
			// the test through the catch blocks below.
			MapUI openedMap = getMapUI();
			
			//Need to check that a new map was created and the view has been closed
			assertTrue("Map not opened",openedMap != null);
			// Opening a map is expected to close the selection view as well as show the map.
			assertTrue("View still visible", view.isVisible() != true);
		}
		catch (MultipleComponentsFoundException ex) {
			// assertTrue(false) throws AssertionFailedError, so the printStackTrace after it never
			// runs.
			assertTrue("Multiple components found", false);
			ex.printStackTrace();
		} catch (ComponentNotFoundException ex) {
			assertTrue("Component not found", false);
			ex.printStackTrace();
		} catch (Exception ex) {
			// Any other exception is printed and fails the test, so a file or chooser step
			// failure is reported.
			ex.printStackTrace();
			assertTrue("Unexpected exception: " + ex, false);
		} 		
	}
	
	public void testDeleteMap() {
		try {
			//Show the MapSelectionView
			showWindow(view = new MapSelectionView(myManager));
			
			// Index 0 is read straight from the model, so the list must hold at least one map or
			// getElementAt throws.
			JList mapList = getList();
			JButton deleteButton = getButtonWithText("Delete Map");

			//Get the first file in the list
			File firstFile = (File)mapList.getModel().getElementAt(0);
			
			//Delete the selected map
			listTester.actionSelectIndex(mapList, 0);
			buttonClick.actionClick(deleteButton);
			// Deleting asks for confirmation; the test answers "Yes" in the JOptionPane before
			// checking the result.
			JOptionPane confirmPane = getOptionPane();
			JButton jbConfirm = getButtonFromComponent(confirmPane, "Yes");
			buttonClick.actionClick(jbConfirm);
			
			//Check the map has been removed from the list and the file system
			for(int i=0; i<mapList.getModel().getSize(); i++) {
				File toCheck = (File)mapList.getModel().getElementAt(i);
				// Matching is by file name, not by File identity, so a different File object for
				// the same name still counts as not removed.
				if(toCheck.getName().equals(firstFile.getName())) {
					assertTrue("Map not removed from List", false);
				}
			}
			// This deletes a real map file from disk, so each run consumes one map from the list.
			assertFalse("Map not deleted from file system", firstFile.exists());
		} catch (MultipleComponentsFoundException ex) {
			ex.printStackTrace();
			assertTrue("MultipleComponents Found Exception", false);
		} catch (ComponentNotFoundException ex) {
			ex.printStackTrace();
			assertTrue("ComponentNotFoundException", false);
		}
	}
	
	public void testViewMap() {
		//Show the MapSelectionView
		showWindow(view = new MapSelectionView(myManager));
		
		try {
			//Get JList and View button
			JList mapList = getList();
			JButton viewButton = getButtonWithText("View Map(s)");
			
			//Select map to view
			listTester.actionSelectIndex(mapList, 0);
			// The map file is read before the click so the expected MapUI name comes from the
			// file, not from the list text.
			File selectedFile = (File)mapList.getSelectedValue();
			MapAttributes attr = (MapAttributes)FileManagerIO.openFile(selectedFile);
			
			//Press the view button
			buttonClick.actionClick(viewButton);
	
			//Check that the map has been opened
			MapUI toCheck = getMapUIWithName(attr.name);
			// getMapUIWithName already throws when nothing matches, so this null check is a second
			// guard.
			assertTrue("toCheck is null", toCheck != null);
			
		} catch (ComponentNotFoundException ex) {
			ex.printStackTrace();
			assertTrue("Component not found", false);
		} catch (MultipleComponentsFoundException ex) {
			ex.printStackTrace();
			assertTrue("Too many components found", false);
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
			assertTrue("Could not find Class", false);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			assertTrue("Could not find file", false);
		} catch (IOException ex) {
			ex.printStackTrace();
			assertTrue("IO Exception", false);
		}
	}
	
	public void testViewMultipleMaps() {
		//Show the MapSelectionView
		showWindow(view = new MapSelectionView(myManager));
		
		try {
			//Get JList and view map button
			JList mapList = getList();
			JButton viewButton = getButtonWithText("View Map(s)");
			
			//Get the attributes
			MapAttributes attrs[] = new MapAttributes[mapList.getModel().getSize()];
			
			//Select all maps in list to open
			buttonClick.actionKeyPress(view, KeyEvent.VK_CONTROL);
			for(int i=0; i<mapList.getModel().getSize(); i++) {
				listTester.actionSelectIndex(mapList, i);
				//Get selected file and open it
				File selectedFile = (File)mapList.getSelectedValue();
				// attrs is sized before the loop; the loop bound re-reads the model size, so the
				// list must not change while selecting.
				attrs[i] = (MapAttributes)FileManagerIO.openFile(selectedFile);
			}
			//Release control button press and open maps
			buttonClick.actionKeyRelease(view, KeyEvent.VK_CONTROL);
			buttonClick.actionClick(viewButton);
			
			//Get all open MapUI objects and check they are not null
			for(int i=0; i<attrs.length; i++) {
				MapUI toCheck = getMapUIWithName(attrs[i].name);
				assertTrue("toCheck is null", toCheck != null);
			}
			//Check that multiple maps were opened
			assertTrue("Only one map opened", attrs.length > 1);
		} catch (ComponentNotFoundException ex) {
			ex.printStackTrace();
			assertTrue("Component not found", false);
		} catch (MultipleComponentsFoundException ex) {
			ex.printStackTrace();
			assertTrue("Too many components found", false);
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
			assertTrue("Could not find Class", false);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			assertTrue("Could not find file", false);
		} catch (IOException ex) {
			ex.printStackTrace();
			assertTrue("IO Exception", false);
		}
	}
	
	public void testNewMap() {
		//Show the MapSelectionView
		showWindow(view = new MapSelectionView(myManager));
	
		try {
			//Get new map button and press it
			JButton newMapButton = getButtonWithText("New Map...");
			buttonClick.actionClick(newMapButton);
			
			//Get the MapConfigurationView and type the map name
			MapConfigurationView mapConfig = getMapConfigView();
			JTextField field = getTextField(mapConfig);
			buttonClick.actionFocus(field);
			// The name is typed into the first JTextField found in the configuration view; a
			// second text field would make the lookup throw.
			buttonClick.actionKeyString(field, "Automated Test Map");
			JButton jbOK = getButtonFromComponent(mapConfig, "OK");
			//Wait before pressing the button
			Thread.currentThread();
			// The one second pause gives the typed text time to reach the field before OK is
			// pressed.
			Thread.sleep(1000);
			buttonClick.actionClick(jbOK);
		
			//Check the new map name is in the list
			JList mapList = getList();
			boolean created = false;
			for(int i=0; i<mapList.getModel().getSize(); i++) {
				File toCheck = (File)mapList.getModel().getElementAt(i);
				// contains is used because the list shows file names, which carry an extension
				// after the map name.
				if(toCheck.getName().contains("Automated Test Map")) {
					created = true;
				}
			}
			assertTrue("Map not added correctly", created);
		} catch (ComponentNotFoundException ex) {
			assertTrue("Component not found", false);
		} catch (MultipleComponentsFoundException ex) {
			assertTrue("Too many components found", false);
		} catch (InterruptedException ex) {
			//ignore
		} 
	}
	
	public void testEditMap() {
		//Show the MapSelectionView
		showWindow(view = new MapSelectionView(myManager));
		
		try {
			//Get the edit button and JList from the MapSelectionView
			JButton editMapButton = getButtonWithText("Edit Map");
			JList mapList = getList();
			
			//Get the last map in the list
			listTester.actionSelectIndex(mapList, mapList.getModel().getSize()-1);
			String fileName = ((File)mapList.getSelectedValue()).getName();
			// The map name is the file name up to ".nvf"; a name without that suffix gives indexOf
			// -1 and substring throws.
			String mapName = fileName.substring(0, fileName.indexOf(".nvf"));
			buttonClick.actionClick(editMapButton);
			
			//Modify the text field
			MapConfigurationView mapConfig = getMapConfigView();
			JTextField f = getTextField(mapConfig);
			// Text is appended to the existing name, so the expected result is the old name plus "
			// Added Text".
			buttonClick.actionKeyString(f, " Added Text");
			//Press the OK Button
			JButton okButton = getButtonFromComponent(mapConfig, "OK");
			//Wait before pressing the button
			Thread.currentThread();
			Thread.sleep(1000);
			buttonClick.actionClick(okButton);
			
			//Select the modified map
			Thread.currentThread();
			// The pause lets the edited map be saved and the list refreshed before the last entry
			// is read again.
			Thread.sleep(1000);
			// This assumes the edited map is still last in the list after the save.
			listTester.actionSelectIndex(mapList, mapList.getModel().getSize()-1);
			//Get the new MapAttributes
			File retrievedFile = (File)mapList.getSelectedValue();
			MapAttributes attr = (MapAttributes)FileManagerIO.openFile(retrievedFile);
			assertEquals("Name not changed", (mapName + " Added Text"), attr.name);
		} catch (ComponentNotFoundException ex) {
			ex.printStackTrace();
			assertTrue("Component not found", false);
		} catch (MultipleComponentsFoundException ex) {
			ex.printStackTrace();
			assertTrue("Too many components found", false);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
			assertTrue("Interrupted", false);
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
			assertTrue("Could not find Class", false);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			assertTrue("Could not find file", false);
		} catch (IOException ex) {
			ex.printStackTrace();
			assertTrue("IO Exception", false);
		}
	}
	
	public void testCancel() {
		//Show the MapSelectionView
		showWindow(view = new MapSelectionView(myManager));
		
		try {
			//Get the cancel button and press it
			JButton cancelButton = getButtonWithText("Cancel");
			buttonClick.actionClick(cancelButton);
			
			//Check that the window has been closed
			assertTrue("View Window still visible", view.isVisible() != true);
		} catch (MultipleComponentsFoundException ex) {
			ex.printStackTrace();
			assertTrue("Multiple components found", false);
		} catch (ComponentNotFoundException ex) {
			ex.printStackTrace();
			assertTrue("Component not found", false);
		}
	}

	private JFileChooser getFileChooser() 
		throws MultipleComponentsFoundException , ComponentNotFoundException {
		// find with no root searches all showing windows, including the file chooser dialog.
		return (JFileChooser) getFinder().find(new Matcher() {
			public boolean matches(Component c) {
				return c instanceof JFileChooser;
			}
		});
	}

	private MapUI getMapUI() 
		throws MultipleComponentsFoundException , ComponentNotFoundException {
		return (MapUI) getFinder().find(new Matcher() {
			public boolean matches(Component c) {
				return c instanceof MapUI;
			}
		});
	}
	
	private MapUI getMapUIWithName(final String name) 
		throws MultipleComponentsFoundException , ComponentNotFoundException {
		// Matching on getMyName lets one MapUI be picked out when several are open at once.
		return (MapUI) getFinder().find(new Matcher() {
			public boolean matches(Component c) {
				return c instanceof MapUI &&
					((MapUI)c).getMyName().equals(name);
			}
		});
	}
	
	private MapConfigurationView getMapConfigView()
		throws MultipleComponentsFoundException, ComponentNotFoundException {
		return (MapConfigurationView) getFinder().find(new Matcher() {
			public boolean matches(Component c) {
				return c instanceof MapConfigurationView;
			}
		});
	}
	
	public JButton getButtonFromComponent(Container root, String text)
		throws MultipleComponentsFoundException, ComponentNotFoundException {
		// Searching under root keeps same-labelled buttons in other windows from causing a
		// multiple-match error.
		return (JButton)getFinder().find(root, new MDSButtonMatcher(text));
	}
	
	public JTextField getTextField(Container root) 
		throws MultipleComponentsFoundException, ComponentNotFoundException {
		return (JTextField)getFinder().find(root, new Matcher() {
			public boolean matches(Component c) {
				return c instanceof JTextField;
			}
		});
	}
	
	public JOptionPane getOptionPane() 
		throws MultipleComponentsFoundException, ComponentNotFoundException {
		return (JOptionPane)getFinder().find(new Matcher() {
			public boolean matches(Component c) {
				return c instanceof JOptionPane;
			}
		});
	}
}
