package MDS.GUI.Maps;

import java.io.File;

/**
 * Holds a map's view, document, name, description, backdrop file and saved file.
 */
public class MapUIModel
{

	private MapUIView myView;
	private MapUIDocument myDoc;
	private String mapName = null;
	private String mapDescription;
	private File backdropFile;

	private File file; //This is the file that has been saved to.

    /**************************************************************************/
    public MapUIView getView() {
	return myView;
    }

    /**************************************************************************/
    public void setView(MapUIView view) {
	this.myView = view;
    }

    /**************************************************************************/
    public MapUIDocument getDocument() {
	return this.myDoc;
    }

    /**************************************************************************/
    public void setVDocument(MapUIDocument doc) {
	this.myDoc = doc;
    }

	/**************************************************************************/
	public String getName()
	{
		//If the maps name is still null, create a default name untitled
		String retVal;

		// A null name is shown as "Untitled"; the field stays null until setName is called.
		if(mapName == null)
		  retVal = "Untitled";
		else
			retVal = mapName;

	   return retVal;
	}

	/**************************************************************************/
	public void setName(String name)
	{
		mapName = name;
	}

	/**************************************************************************/
	public String getDescription()
	{
		return mapDescription;
	}

	/**************************************************************************/
	public void setDescription(String description)
	{
		this.mapDescription = description;
	}

	/**************************************************************************/
	//Return the filename of the file stored in this map
	public String getFilename()
	{
		// Throws if setFile has not been called, since file starts as null.
		return file.getName();
	}

	/**************************************************************************/
	public void setBackgroundFile(File f)
	{
		backdropFile = f;
	}

	/**************************************************************************/
	//Set the file object for this model
	public void setFile(File file)
	{
		this.file = file;
	}


 } // end of MapUIModel
