/*
 * Builds the default configuration files for the program: a users file, a definitions file that
 * also carries the trap definitions, the trap display options and a settings properties file. main
 * runs these steps in a fixed sequence, and createProperties is also called on its own by
 * NetViewMain when the settings file is missing at startup. Every step except the trap display one
 * catches its own save errors, so one failing save does not stop the steps after it.
 */
package MDS;

import MDS.Exceptions.MDSException;
import MDS.FileManager.FileManagerIO;
import MDS.GUI.TrapDisplay.TrapDisplayOptionsModel;
import MDS.Nodes.DataValue;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.DefinitionsFile;
import MDS.Nodes.Module;
import MDS.Traps.TrapFactory;
import MDS.Users.GroupProperties;
import MDS.Users.UserProperties;
import MDS.Users.UsersFile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

/**
 * Class to create all the configuration files nessesary for the program to function.
 */
public class NetViewFileCreator {
	
	/**
	 * Main method, creates all the files in the correct order.
	 */
	public static void main(String[] args){
		// The instance is not kept; every later step reaches DefinitionFactory only through its
		// static methods.
		new DefinitionFactory();
		createUsersFile();
		createDefinitions();
		createTrapDisplay();
		createProperties();
		
	}
	
	/**
	 * Adds the set of DataValues to a new module under category sName.
	 * 
	 * @param sName The name of the category of values.
	 * @param temp The set of values.
	 */
	public static void addDataValues (String sName,DataValue[] temp){
			Module x = new Module(sName);
			// Each value goes both into the new module and into DefinitionFactory's own
			// collection. If either add throws, the error is printed and the loop moves on, so the
			// module can end up holding a value the factory lacks, or fewer values than the array.
			for(int i = 0; i<temp.length; i++){
				try {
					x.addDataValue(temp[i]);
					DefinitionFactory.addDataValue(temp[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			// The module is registered even when the array is empty or some of the adds failed.
			DefinitionFactory.addModule(x);
		}
	
	/**
	 * Creates a new TrapDisplayOptions objects, from the definitions.
	 */
	public static void createTrapDisplay (){
		TrapDisplayOptionsModel model = new TrapDisplayOptionsModel();
		model.saveModel();
	}
	
	/**
	 * Creates a skelton properties file.
	 */
	public static void createProperties (){
		Properties nvProperties = new Properties();
			//Timings Section
			nvProperties.setProperty(FileManagerIO.connPoll, "60");
			nvProperties.setProperty(FileManagerIO.perfAvailPoll, "10");
			nvProperties.setProperty(FileManagerIO.networkTimeout, "25");
			nvProperties.setProperty(FileManagerIO.snmpTimeout, "5");
			nvProperties.setProperty(FileManagerIO.snmpRetry, "3");
			
			// Logger Settings
			nvProperties.setProperty(FileManagerIO.availSize, "30");
			nvProperties.setProperty(FileManagerIO.perfSize, "30");
			nvProperties.setProperty(FileManagerIO.trapSize, "30");
			
			nvProperties.setProperty(FileManagerIO.dbDriver, "org.postgresql.Driver");
			nvProperties.setProperty(FileManagerIO.dbFile, "");
			nvProperties.setProperty(FileManagerIO.dbUrl, "jdbc:postgresql://localhost/nvdb");
			nvProperties.setProperty(FileManagerIO.dbName, "admin");
			nvProperties.setProperty(FileManagerIO.dbPass, "admin");
			
			nvProperties.setProperty(FileManagerIO.loadDBImport, "true");
			
			try {
				// This is the settings file that NetViewMain reads at startup, and NetViewMain
				// regenerates it through this method when it is missing.
				FileManagerIO.saveFile(FileManagerIO.settingsFile, nvProperties);
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
	}
	
	/**
	 * Creates a all the definitions and the definitions file.
	 */
	public static void createDefinitions(){
		File dir = FileManagerIO.mibsDir;
		File[] files = dir.listFiles();
		// Each file in the MIB directory is compiled on its own; a file that fails to compile is
		// printed and skipped, so the remaining files still load.
		for (int i = 0; i<files.length; i++){
			try {
				DefinitionFactory.compileMib(files[i]);
			} catch (MDSException ex2) {
				ex2.printStackTrace();
			}
		}
		
		// createAllDefinitions runs before the getters below, and each getter supplies the array
		// for one named module.
		NetViewRegisterDefinitions.createAllDefinitions();
		addDataValues("Transparent",NetViewRegisterDefinitions.getTransparentDefinitions());
		addDataValues("X710",NetViewRegisterDefinitions.getX710Definitions());
		addDataValues("X790",NetViewRegisterDefinitions.getX790Definitions());
		addDataValues("TransNet",NetViewRegisterDefinitions.getTransNetDefinitions());
		addDataValues("X810",NetViewRegisterDefinitions.getX810Definitions());
		
		DefinitionsFile f = DefinitionFactory.saveDefinitions();
		// The defs field of the saved definitions object is replaced by the trap definitions, so
		// the single definitions file carries both.
		f.defs = TrapFactory.saveDefinitions();
		
		try {
			FileManagerIO.saveFile(FileManagerIO.definitionsFile, f);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		// Two plain text dumps are written to the working directory; write errors here are
		// discarded and the method still returns normally.
		try (BufferedWriter out = new BufferedWriter(new FileWriter("all.txt"))) {
			out.write(DefinitionFactory.toStringAllDefinitions());
		}
		catch (IOException ex){}
		try (BufferedWriter out = new BufferedWriter(new FileWriter("trap.txt"))) {
			out.write(TrapFactory.toStringStatic());
		}
		catch (IOException ex){}
	}
	
	/**
	 * Creates a skelton users file. The save over with the correct users
	 */
	public static void createUsersFile(){
		// The file holds a single user with the administrator class and an empty map file list,
		// and no groups.
		UsersFile file = new UsersFile();
		UserProperties users[] = new UserProperties[1];
		users[0] = new UserProperties();
			users[0].name = "admin";
			users[0].password = "admin";
			users[0].userClass = "Administrator";
			users[0].mapFiles = new Vector<File>();
		GroupProperties groups[] = new GroupProperties[0];
		file.groups = groups;
		file.users = users;
		try {
			// Save errors are caught and discarded without any output.
			FileManagerIO.saveFile(FileManagerIO.usersFile, file);
		} catch (FileNotFoundException ex) {
			} catch (IOException ex) {
			}
	}
}
