package MDS.GUI.Maps;

import MDS.GUI.CloseableTabbedPane;
import MDS.GUI.GUIManager;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Menus.TabClickMenu;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import com.nwoods.jgo.JGoImage;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**************************************************************************/
/**************************************************************************/
//This class creates the MapUIFrame class which contains a list of
//maps, the toolbar that is used when the map has been altered, the top
//panel which appears when the application is in normal form the content
//pane which is used throughout Map

public class MapUIFrame extends MDSJFrame
{

	private MDSCMPTopPanel topPanel;
	private JMenuBar mdscmpToolBar;
	private JMenuBar emptyToolbar; // This is used to add all the menu items to as nessasary
	private Container contentPane;
	private CloseableTabbedPane tabbedPane;

	private LinkedList mapList = null;
	private MapUI currentMap;
	private GUIManager	manager;		// record the manager of the GUI to talk to on return/on creation

    private MDS.GUI.WindowManager myWindowMgr;

     /**************************************************************************/
    //Constructor
	public MapUIFrame(GUIManager manager)
	{
		this.manager = manager;

		setTitle("NETview Network Management Maps");

		mapList = new LinkedList();

		//This is an application to load the new map button onto the map frame
		JGoImage image = new JGoImage(new Point(0,0),new Dimension(15,15) );
		Image im = image.getImage(MDSCMPConstants.class.getResource("builtin/photo_add.png"));
		// The scaled image is never kept, so this call has no effect on anything shown.
		im.getScaledInstance(17,17, Image.SCALE_DEFAULT);

		image = new JGoImage(new Point(0,0),new Dimension(10,10) );
		im = image.getImage(MDSCMPConstants.class.getResource("builtin/close2.png"));
		Image closeIcon = im.getScaledInstance(10,10, Image.SCALE_SMOOTH);

		// The tabbed pane gets the same mapList, so removing a tab there and removeMap here both
		// act on one list.
		tabbedPane = new CloseableTabbedPane(new ImageIcon(closeIcon),mapList);
		tabbedPane.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent changeEvent) {
					//TODO if button is "add tab" button create new tab, if "new tab" create new tab

					//Set this map the the curretn map
					setCurrentMap((MapUI)tabbedPane.getSelectedComponent());
					}
            });

		tabbedPane.addMouseListener(new MouseListener()
		{
				public void mouseClicked(MouseEvent mouseEvent)
			 {
				 //Double clicking on the tab moves the map into a new frame,
				 //right clicking on the tab brings up the menu
				 MapUI m = (MapUI)tabbedPane.getSelectedComponent();

				if(mouseEvent.getClickCount() == 2)
				{
					// A double click moves the map to its own frame only while this frame holds
					// more than one map, so a frame is never left with no tabs.
					if(mapList.size() > 1)
						newMapFrame(m);
				}
				else if(mouseEvent.getButton() == MouseEvent.BUTTON3)
					{
						TabClickMenu tabMenu = m.getView().getTabMenu();
						tabMenu.show(tabbedPane,mouseEvent.getX(),mouseEvent.getY());
					}
			}

			public void mousePressed(MouseEvent mouseEvent) {}
			public void mouseReleased(MouseEvent mouseEvent) {}

			public void mouseEntered(MouseEvent mouseEvent) {}
			public void mouseExited(MouseEvent mouseEvent) {}
	});


		contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		contentPane.add(tabbedPane,BorderLayout.CENTER);

		contentPane.validate();


		// Minimum, maximum and preferred sizes are set before pack so that pack uses the 900 by
		// 700 preferred size.
		setMinimumSize(new Dimension(500, 400));
		setMaximumSize(new Dimension(900, 700));
		setPreferredSize(new Dimension(900, 700));

       // center the window
       myWindowMgr.center(this, 900, 700);

		pack();


	}

    /**********************************************************************/
    public LinkedList getMapList()
    {
    	return mapList;
    }

    /**********************************************************************/
    public void updateMapFrame()
    {
    	//The map frame method is called as a result of a move or similar
    	//that action will only be on one map in the tabs so we only need to update that map

    	//Set the name of the map tab
    	tabbedPane.setName(currentMap.getMyName());

       // Only the selected tab is retitled, so currentMap must be the selected map when this runs.
       tabbedPane.setTitleAt(tabbedPane.getSelectedIndex(), currentMap.getMyName() );

       //Set the backdrop of the currently selected map
       //If the backdrop is null, the setBackdrop method will deal with it.

       currentMap.getView().setBackdrop(currentMap.mapAttributes.backdrop);
    }

 	/**********************************************************************/
	public void quit()
	{

		Iterator i = mapList.iterator();
     	while( i.hasNext() )
     	{
    		((MapUI)i.next()).quit();
    	}
		dispose();
	}

	/**********************************************************************/
	//Opens a new frame for the map passed through the method
	public void newMapFrame(MapUI m)
	{
		// The map leaves this frame before it joins the new one, since a Swing component can have
		// only one parent.
		removeMap(m);

       MapUIFrame newFrame = new MapUIFrame(manager);

          // center to the left of the main application window
          WindowManager myWindowMgr = this.myWindowMgr;
          myWindowMgr.centerLeft(newFrame);

        newFrame.addMap(m);

        newFrame.setVisible(true);
	}

        /**********************************************************************/
	//Remove a map from the map frame
	public void removeMap(MapUI m)
	{
		mapList.remove(m);
		tabbedPane.remove(m);
		setCurrentMap((MapUI)tabbedPane.getSelectedComponent());
	}

	/**********************************************************************/
	public void addMap(MapUI m)
	{
		mapList.add(m);
		// The tab title is taken from mapAttributes.name; updateMapFrame later renames it with
		// getMyName.
		tabbedPane.add(m,m.mapAttributes.name);
		m.setFrame(this);	//set the frame for this map to this

		// Re-adding the tabbed pane to CENTER replaces whatever was there, keeping the tabs in the
		// middle after top panels change.
		contentPane.add(tabbedPane, BorderLayout.CENTER);
		setCurrentMap(m);
	}

	/**********************************************************************/
	private void setCurrentMap(MapUI m)
		{
			//TODO createa an un-do button, keep a stack of the previous panel, up to 5 deep
			//On the search window modelessly poll for more members, set the length of the search panels view region
			//At to the correct height and add a scroll bar if necessary
			currentMap = m;


		//Change the top panel and toolbar to correspond to this maps view

		if(m !=null)
		{
			// The old top panel is removed first, or the maps' panels would be stacked in NORTH.
			if(topPanel !=null)
				getContentPane().remove(topPanel);

			topPanel = currentMap.getTopPanel();
			mdscmpToolBar = currentMap.getToolbar();
			//TODO It appears that the borders disappear when the JMenu bar is removed :(
			mdscmpToolBar.setBorderPainted(true);
			contentPane.add(topPanel,BorderLayout.NORTH);


			//Set the panel on the South of Map to match the current map:
			currentMap.getSouthPane().refreshThumb();


		}

		// Runs even when m is null, so the last map's toolbar stays after every tab is closed.
		setJMenuBar(mdscmpToolBar);


		repaint();

	}

	/**************************************************************************/
	private void addToMenu(String name, String menuName)
	{
		for(int i = 0; i < emptyToolbar.getMenuCount(); i ++)
		{
			JMenu toCheck = emptyToolbar.getMenu(i);

			if(toCheck.getText().equals(menuName))
			{
				//Create an add the menu item
				JMenuItem toAdd = new JMenuItem(name);
				toCheck.add(toAdd);
			}

		}
	}
	/**************************************************************************/
	//Maximise the supplied frame
	public void maximize(Frame frame)
	{
		int state = frame.getExtendedState();
		// ORing in MAXIMIZED_BOTH keeps the other state bits, such as iconified.
		state |= Frame.MAXIMIZED_BOTH;
		frame.setExtendedState(state);
	}

	/**************************************************************************/
	//Override the close method so it doesnt close all the other frames!
	@Override
	public void windowClosing(WindowEvent event)
	{
		// Closing this frame quits only its own maps and disposes this frame, leaving the other
		// frames open.
		quit();
	}

}
