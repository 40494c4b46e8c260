/*
 * Draws one network device on a JGo map as a composite area holding an icon, a port, and text
 * labels for name, address, signal strength, last poll time, alarm and polling status, all read
 * from a MapNodeModel. The constructor builds the children in initialize and then registers with
 * the model, after which modelChanged turns command strings into label updates, icon swaps,
 * blinker control and alarm display. layoutChildren places every child relative to the icon and
 * reruns whenever the icon or the area's size changes. A copy gets its own copied children but
 * holds the same model object as the original.
 */
package MDS.GUI.Nodes;

import MDS.GUI.Maps.MapUIDocument;

import com.nwoods.jgo.JGoArea;
import com.nwoods.jgo.JGoCopyEnvironment;
import com.nwoods.jgo.JGoImage;
import com.nwoods.jgo.JGoObject;
import com.nwoods.jgo.JGoText;
import com.nwoods.jgo.JGoView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventListener;

public class MapNodeView extends JGoArea implements EventListener
{
	private static final Color GREEN = new Color(67,180,61);
	public static final Color ORIG_COLOR = new Color(0x000003);

	// Instance variables
	private Dimension myIconSize = new Dimension(25, 25);
	/**
	 * While this still holds the initial empty literal, getToolTipText builds the HTML tooltip;
	 * any other value set through setToolTipText is returned in its place.
	 */
	private String myToolTip = "";
	private JGoObject myIcon = null;
	private MapNodePort myPort = null;
	private MapNodeLabel myNameLabel = null;
	private MapNodeLabel myRSSI = null;
	private MapNodeLabel myLastPollTime = null;
	private MapNodeLabel myAddressLabel = null;
	private MapNodeBlinkingLabel myPollingLabel = null;
	private MapNodeTrapLabel myAlarmLabel = null;
	private MapNodeModel myModel = null;
	/**
	 * Gates startPoll and stopPoll; it starts false, so polling events change nothing until
	 * setPollStatusVisible(true) is called.
	 */
	private boolean bShowPollStatus;
	/**
	 * Alarm state written by startTrapDisplay: the trap text and a six-digit hex colour that go
	 * into the tooltip's CSS, and the flag choosing which tooltip variant is built.
	 */
	private String alarmToolTipText = "";
	private String cssColor = "000000";
	private boolean showAlarm = false;
	
	//Constructor
	public MapNodeView(MapNodeModel model)
	{
		myModel = model;
		
		// Children are built before registering so that modelChanged, which dereferences the
		// labels, finds them in place once events can arrive.
		initialize();
		model.addViewListener(this);
	}

	/**
	 * Matches evt.command against eight fixed strings and rereads the model for the one that fits;
	 * any other command is ignored.
	 */
	protected void modelChanged(MapNodeEvent evt)
	{
		if(evt.command.equals("ADDR"))
		{
			myAddressLabel.setText(myModel.getDeviceAddress());
		}
		else if (evt.command.equals("ICON"))
		{
			setIcon(myModel.getIcon());
		}
		else if (evt.command.equals("NAME"))
		{
			myNameLabel.setText(myModel.getDeviceName());
		}
		else if(evt.command.equals("RSSI"))
		{
			setRSSI(myModel.getRSSI(), myModel.getLastPollTime());
		}
		else if(evt.command.equals("START_POLL"))
		{
			startPoll();
		}
		else if(evt.command.equals("STOP_POLL"))
		{
			stopPoll();
		}
		else if(evt.command.equals("START_TRAP"))
		{
			startTrapDisplay();
		}
		else if(evt.command.equals("STOP_TRAP"))
		{
			stopTrapDisplay();
		}
	}
	
	/**
	 * The time uses a 12-hour pattern, so in the default locale 14:05:09 is shown as 2:05:09 PM; a
	 * new formatter is made per call, so no formatter state is shared.
	 */
	public void setRSSI(String sRSSI, Date date)
	{
		myRSSI.setText(sRSSI + " dBm");
		SimpleDateFormat format = new SimpleDateFormat("h:mm:ss a");
		myLastPollTime.setText(format.format(date));
	}

	/**
	 * Shows "Polling" and starts the blinking label only when poll status display is on; stopPoll
	 * undoes both under the same condition.
	 */
	private void startPoll()
	{
		if(bShowPollStatus)
		{
			myPollingLabel.setText("Polling");
			myPollingLabel.setVisible(true);
			myPollingLabel.start();
		}
	}

	private void stopPoll()
	{
		if(bShowPollStatus)
		{
			myPollingLabel.setText("");
			myPollingLabel.stop();
			myPollingLabel.setVisible(false);
		}
	}

	public MapNodeTrapLabel getAlarmLabel()
	{
		return myAlarmLabel;
	}
	
	/**
	 * Called during a JGo copy to duplicate each non-null child through env and attach it to the
	 * new area; the icon goes at the head of the child list and the labels at the tail, and each
	 * copied label's background is set to white.
	 */
	@Override
	public void copyChildren(JGoArea newarea, JGoCopyEnvironment env)
	{
		MapNodeView newobj = (MapNodeView) newarea;
		if(myIcon != null)
		  {
			newobj.myIcon = myIcon.copyObject(env);
			newobj.addObjectAtHead(newobj.myIcon);
		  }
		if (myNameLabel != null)
		  {
			newobj.myNameLabel = (MapNodeLabel) myNameLabel.copyObject(env);
			newobj.myNameLabel.setBkColor(Color.WHITE);
			newobj.addObjectAtTail(newobj.myNameLabel);
		  }
		if (myPort != null)
		  {
			newobj.myPort = (MapNodePort) myPort.copyObject(env);
			newobj.addObjectAtTail(newobj.myPort);
		  }
		if(myRSSI != null)
		{
			newobj.myRSSI = (MapNodeLabel) myRSSI.copyObject(env);
			newobj.myRSSI.setBkColor(Color.WHITE);
			newobj.addObjectAtTail(newobj.myRSSI);
		}
		if(myLastPollTime != null)
		{
			newobj.myLastPollTime = (MapNodeLabel) myLastPollTime.copyObject(env);
			newobj.myLastPollTime.setBkColor(Color.WHITE);
			newobj.addObjectAtTail(newobj.myLastPollTime);
		}
		if(myAlarmLabel != null)
		{
			newobj.myAlarmLabel = (MapNodeTrapLabel) myAlarmLabel.copyObject(env);
			newobj.myAlarmLabel.setBkColor(Color.WHITE);
			newobj.addObjectAtTail(newobj.myAlarmLabel);
		}
		if(myAddressLabel != null)
		{
			newobj.myAddressLabel = (MapNodeLabel) myAddressLabel.copyObject(env);
			newobj.myAddressLabel.setBkColor(Color.WHITE);
			newobj.addObjectAtTail(newobj.myAddressLabel);
		}
		if(myPollingLabel != null)
		{
			newobj.myPollingLabel = (MapNodeBlinkingLabel) myPollingLabel.copyObject(env);
			newobj.myPollingLabel.setBkColor(Color.WHITE);
			newobj.addObjectAtTail(newobj.myPollingLabel);
		}
	}

	/**
	 * The spot arguments are JGo spot codes; several labels are anchored to other labels rather
	 * than the icon (RSSI to last poll time, address to name, polling to address), so each anchor
	 * is placed before the label that depends on it.
	 */
	public void layoutChildren()
	{
		if (myIcon != null)
		{
			myIcon.setSpotLocation(0, this, 0);
			
			int iconspace = getHeight();
			if (myNameLabel != null)
				iconspace -= myNameLabel.getHeight();
			// Centres the icon vertically in the space left above the name label, e.g. height 60,
			// label 12, icon 25 gives space 48 and a shift of (48 - 25) / 2 = 11.
			if (iconspace > myIcon.getHeight())
				myIcon.setTop(myIcon.getTop() + (iconspace - myIcon.getHeight()) / 2);
		}
		if (myPort != null)
			myPort.setSpotLocation(0, myIcon, 0);
		if (myNameLabel != null)
			myNameLabel.setSpotLocation(2, myIcon, 6);
		if (myLastPollTime != null)
		{
			myLastPollTime.setSpotLocation(6, myIcon, 2);
			myLastPollTime.setAlignment(0);
		}
		if(myRSSI != null)
		{
			myRSSI.setSpotLocation(6, myLastPollTime, 2);
			myRSSI.setAlignment(0);
		}
		if(myAddressLabel != null)
		{
			myAddressLabel.setSpotLocation(2, myNameLabel, 6);
		}
		if(myAlarmLabel != null)
		{
			myAlarmLabel.setSpotLocation(4, myIcon, 4);
		}
		if(myPollingLabel != null)
		{
			myPollingLabel.setSpotLocation(2, myAddressLabel, 6);
		}
	}

	/**
	 * A click on the name label starts in-place editing and consumes the click, but only if the
	 * label is editable, edits on a single click and sits in a modifiable layer; otherwise the
	 * topmost selectable object under the point is selected and false is returned so default
	 * handling continues.
	 */
	@Override
	public boolean doMouseClick(int modifiers, Point dc, Point vc, JGoView view)
	{
		JGoText lab = getNameLabel();
		if (lab != null && lab.isEditable() && lab.isEditOnSingleClick())
		{
			JGoObject obj = view.pickDocObject(dc, false);
			if (obj == lab && obj.getLayer() != null && obj.getLayer().isModifiable())
			{
				lab.doStartEdit(view, vc);
				return true;
			}
		}
		JGoObject selectedObj = view.pickDocObject(dc, true);
		view.selectObject(selectedObj);
		
		return false;
	}

	// Accessor methods
	protected JGoText getNameLabel()
	{
		return myNameLabel;
	}

	public String getName()
	{
		return myModel.getDeviceName();
	}
	
	public String getIdentifier()
	{
		return myModel.getDeviceIdentifier();
	}

	public String getAddress()
	{
		return myModel.getDeviceAddress();
	}

	public String getType(){
		return myModel.getDeviceType();
	}
	public MapNodePort getPortLabel()
	{
		return myPort;
	}

	/**
	 * Fixed floor that getMinimumSize adds the port width and name label height to.
	 */
	public static Dimension getMinimumIconSize()
	{
		return new Dimension(30, 25);
	}
	
	public MapNodeModel getModel()
	{
		return myModel;
	}

	/**
	 * The superclass copy builds the new area and runs copyChildren; only the model reference is
	 * then carried over, so both views read the same device.
	 */
	@Override
	public JGoObject copyObject(JGoCopyEnvironment env)
	{
		MapNodeView newobj = (MapNodeView) super.copyObject(env);
		newobj.myModel = myModel;
		return newobj;
	}

	// Re-lays out the children when the size changes
	@Override
	public void geometryChange(Rectangle prevRect)
	{
		// A pure move keeps the same size and is left to the superclass; any change of width or
		// height reruns layoutChildren instead.
		if (getWidth() == prevRect.width && getHeight() == prevRect.height)
			super.geometryChange(prevRect);
		else
			layoutChildren();
	}

	// Resizes with the node's minimum size instead of the given one
	@Override
	protected Rectangle handleResize(Graphics2D g, JGoView view, Rectangle prevRect, Point newPoint, int whichHandle,
			int event, int minWidth, int minHeight)
	{
		// The minWidth and minHeight passed in are replaced by this node's own minimum size, and
		// bounds are applied only for event code 2; null is always returned.
		Dimension minSize = getMinimumSize();
		Rectangle newRect = super.handleResize(g, view, prevRect, newPoint, whichHandle, event, minSize.width, minSize.height);
		if (event == 2)
			setBoundingRect(newRect);
		return null;
	}

	public MapNodeViewProperties getProperties()
	{
		MapNodeViewProperties retVal = new MapNodeViewProperties();
		retVal.deviceIdentifier = getIdentifier();
		retVal.mapLocation = getLocation();
		return retVal;
	}
	
	/**
	 * The area itself is not selectable but grabs its children's selection, so a click on a child
	 * selects the whole node; it can be dragged but not resized by hand. The icon is still null
	 * here, so it is installed at the end through setIcon.
	 */
	private void initialize()
	{
		setSelectable(false);
		setGrabChildSelection(true);
		setDraggable(true);
		setResizable(false); // don't allow resize by directly manipulating object
		
		if (myIcon != null)
		{
			myIcon.setBoundingRect(new Point(), myIconSize);
			myIcon.setSelectable(false);
			addObjectAtHead(myIcon);
		}

		// Falls back to the device address as the label text when the model has no name.
		if (myNameLabel == null){
			if(myModel.getDeviceName() != null)
			{
				myNameLabel = new MapNodeLabel(myModel.getDeviceName(),this);
			}
			else
			{
				myNameLabel = new MapNodeLabel(myModel.getDeviceAddress(),this);
			}
		}
		else{
			myNameLabel.setText(myModel.getDeviceName());
		}
		myNameLabel.setFontSize(8);
		myNameLabel.setTransparent(false);
		myNameLabel.setBkColor(Color.WHITE);

		// Address Label
		myAddressLabel = new MapNodeLabel(myModel.getDeviceAddress(),this);
		myAddressLabel.setFontSize(8);
		myAddressLabel.setBkColor(Color.WHITE);
		
		// RSSI Label
		myRSSI = new MapNodeLabel("",this);
		myRSSI.setFontSize(8);
		myRSSI.setBkColor(Color.WHITE);
		
		myLastPollTime = new MapNodeLabel("",this);
		myLastPollTime.setFontSize(4);
		myLastPollTime.setBkColor(Color.WHITE);

		if (myPort == null)
			myPort = new MapNodePort(this);
		
		// Alarm Label
		myAlarmLabel = new MapNodeTrapLabel("", this);
		myAlarmLabel.setVisible(false);
		myAlarmLabel.setBkColor(Color.WHITE);

		myPollingLabel = new MapNodeBlinkingLabel("", this);
		myPollingLabel.setVisible(false);
		myPollingLabel.setBkColor(Color.WHITE);
		
		// Runs last because setIcon calls layoutChildren, which needs every label created above.
		setIcon(myModel.getIcon());
	}

	/**
	 * Sums port width and name label height onto the minimum icon size, e.g. a port 8 wide and a
	 * label 12 high give 38 by 37.
	 */
	public Dimension getMinimumSize()
	{
		int w = 0;
		int h = 0;
		if (myPort != null)
			w += myPort.getWidth();
		if (myNameLabel != null)
			h += myNameLabel.getHeight();
		Dimension minIconSize = getMinimumIconSize();
		w += minIconSize.width;
		h += minIconSize.height;
		return new Dimension(w, h);
	}

	@Override
	public void setBoundingRect(int left, int top, int width, int height)
	{
		Dimension minSize = getMinimumSize();
		// Each dimension is clamped separately, so a request of 20 by 50 with a minimum of 38 by
		// 37 becomes 38 by 50.
		super.setBoundingRect(left, top, Math.max(width, minSize.width), Math.max(height, minSize.height));
	}

	public void setToolTipText(String text){
		myToolTip = text;
	}
	@Override
	public String getToolTipText()
	{
		String ret;
		// When an alarm is shown, the most recent trap text is appended in a pre block coloured by
		// cssColor; otherwise only name, address and type are listed.
		if(showAlarm)
		{
			ret = new String("<html>"
					+ "<head><style type=\"text/css\">pre { color:#" + cssColor + "; font-family:sans-serif; }</style></head>"
					+"<b>Node Name:</b> "		+ myModel.getDeviceName()
					+ "<p><b>Address:</b> "		+ myModel.getDeviceAddress()
					+ "<p><b>Node Type:</b> "	+ myModel.getDeviceType()
					+ "<pre>" + alarmToolTipText + "</pre>"
					+ "</html>");
		}
		else
		{
		 ret = new String("<html>"
				+ "<head><style type=\"text/css\">pre { color:#" + cssColor + "; font-family:sans-serif; }</style></head>"
				+"<b>Node Name:</b> "		+ myModel.getDeviceName()
				+ "<p><b>Address:</b> "		+ myModel.getDeviceAddress()
				+ "<p><b>Node Type:</b> "	+ myModel.getDeviceType()
				+ "</html>");
		}
		
		return myToolTip == ""?ret:myToolTip;
	}

	/**
	 * Compares the underlying Image of the new and current icon; if they are equal nothing changes
	 * and the old JGoImage stays. Otherwise the new icon is sized 25 by 25 at the area's top-left,
	 * added at the head and the children are laid out again. icon must not be null.
	 */
	public void setIcon(JGoImage icon)
	{
		boolean changeImage = true;
		
		if(myIcon != null)
		{
			changeImage = !icon.getImage().equals(((JGoImage)myIcon).getImage());
			if( changeImage )
				removeObject(myIcon);
		}
		
		if( changeImage )
		{
			myIcon = icon;
			myIcon.setBoundingRect(new Point(getLeft(), getTop()), myIconSize);
			myIcon.setSelectable(false);
			addObjectAtHead(myIcon);

			layoutChildren();
		}
	}
	/**
	 * Assumes the view's document is a MapUIDocument and asks it to zoom to this device before
	 * default handling runs.
	 */
	@Override
	public boolean doMouseDblClick( int modifiers, Point dc, Point vc, JGoView view )
	{
		( (MapUIDocument)view.getDocument()).zoomNode(myModel.getDeviceIdentifier());
		return super.doMouseDblClick( modifiers, dc, vc, view );
	}
	
	@Override
	public String toString()
	{
		return myModel.getDeviceName() + " - " + myModel.getDeviceAddress();
	}

	/**
	 * Hides and clears the alarm label and resets the name and address labels; cssColor keeps its
	 * last value but is unused while showAlarm is false.
	 */
	public void stopTrapDisplay()
	{
		System.err.println("Stopping trap display");
		myAlarmLabel.setVisible(false);
		showAlarm = false;
		myAlarmLabel.setAlarmText("");
		myAlarmLabel.setTextColor(Color.black);
		myNameLabel.setTrapOff();
		myAddressLabel.setTrapOff();
	}
	
	/**
	 * The model's most recent trap text and severity colour drive the alarm label, the tooltip and
	 * the colouring of the name and address labels together.
	 */
	public void startTrapDisplay()
	{
		myAlarmLabel.setVisible(true);
		alarmToolTipText = myModel.getMostRecentTrapString();
		showAlarm = true;
		myAlarmLabel.setAlarmText(myModel.getMostRecentTrapString());
		Color recentColor = myModel.getMostRecentTrapSeverityColor();
		cssColor = severityToHex(recentColor);
		myAlarmLabel.setTextColor(recentColor);
		myNameLabel.setTrapOn(recentColor);
		myAddressLabel.setTrapOn(recentColor);
	}
	
	/**
	 * Builds RRGGBB by padding each channel to two hex digits, e.g. Color(255, 8, 0) gives "ff",
	 * "08", "00" and "ff0800"; alpha is dropped. The parts are joined red, green, blue, whatever
	 * order they are computed in.
	 */
	public String severityToHex(Color col)
	{
		String red = Integer.toHexString(col.getRed());
		String blue = Integer.toHexString(col.getBlue());
		String green = Integer.toHexString(col.getGreen());
		
		if(red.length() == 1)
			red = "0" + red;
		if(blue.length() == 1)
			blue = "0" + blue;
		if(green.length() == 1)
			green = "0" + green;
		
		String retVal = red+green+blue;
		
		System.out.println(retVal);
		
		return retVal;
	}
	
	public void setNameVisible(boolean visible)
	{
		myNameLabel.setVisible(visible);
	}
	
	public void setRSSIVisible(boolean visible)
	{
		myRSSI.setVisible(visible);
	}
	
	public void setAddressVisible(boolean visible)
	{
		myAddressLabel.setVisible(visible);
	}
	
	public void setUpdateVisible(boolean visible)
	{
		myLastPollTime.setVisible(visible);
	}
	
	/**
	 * The flag set here also decides whether later START_POLL and STOP_POLL events have any
	 * effect.
	 */
	public void setPollStatusVisible(boolean visible)
	{
		bShowPollStatus = visible;
		myPollingLabel.setVisible(visible);
	}
	
	protected boolean getNameVisible()
	{
		return myNameLabel.isVisible();
	}
	
	protected boolean getRSSIVisible()
	{
		return myRSSI.isVisible();
	}
	
	protected boolean getUpdateVisible()
	{
		return myLastPollTime.isVisible();
	}
	
	protected boolean getPollStatusVisible()
	{
		return myAddressLabel.isVisible();
	}
}
