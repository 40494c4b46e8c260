/*
 * Extends a JGo grid view over a MapUIDocument with zoom modes, map panning, popup menus and
 * click-to-place nodes. A mouse press records its point. With no zoom mode active, a press on
 * empty space while dragMap is on or Ctrl is held starts a pan, which onDragOver applies by
 * shifting the view position; any other press marks a link drag. A mouse release either applies
 * the active zoom mode, shows a node, link or map popup menu, or drops a node set through
 * setNodeToPlace. doZoom holds the zoom mode, and zoomClick(0) resets it on Escape or on loss of
 * focus.
 */
package MDS.GUI.Maps;

import MDS.GUI.Links.NewLinkDlg;
import MDS.GUI.Links.UIMapLink;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Menus.LinksMenu;
import MDS.GUI.Menus.MapMenu;
import MDS.GUI.Menus.NodeMenuFactory;
import MDS.GUI.Menus.TabClickMenu;
import MDS.GUI.Nodes.MapNodeView;

import com.nwoods.jgo.JGoGridView;
import com.nwoods.jgo.JGoObject;
import com.nwoods.jgo.JGoPen;
import com.nwoods.jgo.JGoPort;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JScrollBar;

/**
 * <p>Title: MapUIView is the view of the document that the map shows.</p>
 * <p>Description: jGo JGoGridView extension that adds zooming, map dragging,
 * popup menus and node placement.</p>
 */

public class MapUIView extends JGoGridView 
implements MouseWheelListener, KeyListener, FocusListener
{
	/**
	 * Scale that zoomNormal returns to; the constructor sets it to 1 and nothing shown changes it.
	 */
	private double scale;
	private MapUIDocument document;
	private MapUI map;
	/**
	 * Document point where the drag entered; onDragOver pans by the distance from it to the
	 * pointer.
	 */
	private Point dragStart;
	private boolean dragMap;
	/**
	 * Set by a press that does not start a pan, and cleared when a pan starts or newLink finishes;
	 * while it is true, onDragOver pans only with Ctrl.
	 */
	private boolean linkDrag; 
	private NodeMenuFactory nodeMenu;
	private LinksMenu linksMenu;
	public MapMenu mapMenu;
	public TabClickMenu tabMenu;
	/**
	 * Document point of the last press; in zoom mode doMouseUp compares it with the release point
	 * to tell a click from a dragged rectangle.
	 */
	private Point mouseDown;
	/**
	 * 0 means no zoom mode, 1 means zoom in and 2 means zoom out, as set by zoomClick.
	 */
	private int doZoom=0;
    /**
     * Node dropped at the next mouse release instead of a popup being shown; placeNode clears it.
     */
    private MapNodeView nodeToPlace = null;
       
    
	public MapUIView(MapUIDocument doc, MapUI m) 
	{
	    super(doc);
	    
	    document = doc ;
	    map = m;
	    scale = 1;
	    addMouseWheelListener(this);
	    dragMap = true ;
	    linkDrag = false;
	    // Grid of 100 by 100 cells drawn with a null pen, so it stays invisible until showGrid
	    // gives it a real pen.
	    setGridStyle(3);
	    setGridOrigin(new Point(0,0));
	    setGridHeight(100);
	    setGridWidth(100);
	    setGridPen(JGoPen.Null);
	    addFocusListener(this);
	    
	    nodeMenu = new NodeMenuFactory(map);
	    linksMenu = new LinksMenu(map);
	    mapMenu = new MapMenu(map);
	    tabMenu = new TabClickMenu(map);
	}

	public boolean doMouseUp(int modifiers, Point dc, Point vc) 
	{
	    repaint();
		
		if (doZoom != 0)
		{
        	// A popup-trigger release switches the mode to zoom out and any other release to zoom
        	// in, before the steps below read doZoom.
        	if(getCurrentMouseEvent() != null && getCurrentMouseEvent().isPopupTrigger())
	        {
        		zoomClick(2);
	        }
        	else
        	{
        		zoomClick(1);
        	}
        	
        	// A release at the press point is a click that steps the scale by 10% and rounds it to
        	// two decimals; from 1.0, zoom in gives rint(111.11)/100 = 1.11 and zoom out gives
        	// 0.90.
        	if (dc.equals(mouseDown))
        	{
                Point oldpos = getViewPosition();
	        	Point oldpt = viewToDocCoords(vc);
	        	setScale( (doZoom == 1)?(Math.rint(getScale()/.90f*100d)/100d):(Math.rint(getScale()*.90f*100d)/100d));
	        	// The view shifts by how far the document point under the pointer moved, so that
	        	// point stays under the cursor.
	        	Point focus = viewToDocCoords(vc);
	        	setViewPosition(oldpos.x+(oldpt.x-focus.x), oldpos.y+(oldpt.y-focus.y));  
	        }
	        
	        else
	        {
	        	// Zoom so that the dragged rectangle fills the view
	        	Dimension selection = new Dimension(Math.abs(dc.x-mouseDown.x),Math.abs(dc.y-mouseDown.y)) ;
		        // Scale per axis is the extent divided by the selection, and the smaller one is
		        // kept so the whole rectangle fits. An 800x600 extent and a 200x100 drag give 4
		        // and 6, so 4. A drag with zero width or height makes that axis infinite, so the
		        // other axis wins.
		        double wScale = getExtentSize().getWidth() / selection.getWidth();
		        double hScale = getExtentSize().getHeight() / selection.getHeight();
		        double newScale = Math.min(wScale, hScale);
		        
		        // A scale above 10 is ignored, and scale and position stay as they were.
		        if (newScale <= 10)//Lets set a upper limit on scale
		        {
		        	setScale(newScale);
		        
		        	//  Determine the new left top coordinate
		        	int newX = Math.min(dc.x,mouseDown.x);
		        	int newY = Math.min(dc.y,mouseDown.y);
		         	setViewPosition(newX, newY);
	        	
		        }
	        }
        
	        // The zoom path ends here and never reaches popup menus or node placement.
	        return super.doMouseUp(modifiers, dc, vc);
		}
	    
	    if(getCurrentMouseEvent() != null  && nodeToPlace == null)
	    {
	    	JGoObject obj  = pickDocObject(dc, true);
		    if( getCurrentMouseEvent().isPopupTrigger())
		    {
		    	 
		    	 if( obj != null)
		    	 {
		    	   	 selectObject(obj);
		    		 // Classes are compared exactly, so a subclass of MapNodeView or UIMapLink is
		    		 // selected and the event consumed, but no menu opens.
		    		 if(obj.getClass() ==  MapNodeView.class)
		    		 {
			    		 String nodeType =  ((MapNodeView) obj).getType();
			    		 nodeMenu.showMenu(nodeType,this,vc.x,vc.y);
		    		 }	
		    		else if( obj.getClass() == UIMapLink.class)
		    		{
		    			linksMenu.show(this,vc.x,vc.y);
		    		}
		    		return true; 
		    	 }
			    // Else show edit menu
			     mapMenu.show(this,vc.x,vc.y);
			     return true;
		    }// if isPopupTrigger
	    }//if getCurrent
	    else if(nodeToPlace != null)
	    {
            // A pending node is placed at the release point in document coordinates.
            placeNode(nodeToPlace,dc);
            setDefaultCursor(null);
	    } 
	    // Reached on every non-popup release, restoring the default cursor after a pan's hand
	    // cursor.
	    setDefaultCursor(Cursor.getDefaultCursor());
	    setCursor(Cursor.getDefaultCursor());
	    return super.doMouseUp(modifiers, dc, vc);
	}
	
	  public void placeNode(MapNodeView node, Point point) {
	        // The node is added to the map's control before it is positioned, and clearing
	        // nodeToPlace returns later releases to normal handling.
	        map.getControl().addNode(node);
	        node.setLocation(point);
	        nodeToPlace = null;
	    }
	  
	public boolean doMouseDown(int modifiers, Point dc, Point vc) 
	{
	    // Recorded even in zoom mode, because doMouseUp needs it there.
	    mouseDown = dc;
	    if(doZoom == 0)
	    {
	    	 JGoObject picked = pickDocObject(dc, false);
	
	    	 // A pan clears the selection, shows the hand cursor and returns true without calling
	    	 // the superclass, so JGo's own press handling does not run.
	    	 if((picked == null) && (dragMap || getCurrentMouseEvent().isControlDown()))
		     {
			    getSelection().clearSelection();
			    linkDrag = false;			    
			    setCursor(new Cursor(Cursor.HAND_CURSOR));
			    return true;
		     }
	    	linkDrag = true;
	   	 	repaint();
	    }
	    return super.doMouseDown(modifiers, dc, vc);
	}

	public void onDragEnter(DragSourceDragEvent e)
	{
	    if(doZoom ==0)
	    {
	    	setCursor(new Cursor(Cursor.HAND_CURSOR));
	    }
	    // Stored in document coordinates to match the points onDragOver computes.
	    dragStart = viewToDocCoords(e.getLocation());
		super.onDragEnter(e);
	}

	public void onDragExit(DragSourceEvent e) 
	{
	    super.onDragExit(e);
	}

	public void onDragOver(DragSourceDragEvent e)
	{
	    if (doZoom ==0)
	    {
	    	setCursor(new Cursor(Cursor.HAND_CURSOR));
		    setDefaultCursor(new Cursor(Cursor.HAND_CURSOR));
		    // Pans when map dragging applies and no link is being drawn, or when the gesture
		    // modifiers equal exactly CTRL_MASK.
		    if ((dragMap && !linkDrag) || e.getGestureModifiers() == InputEvent.CTRL_MASK)
		    {
		        Point loc = viewToDocCoords(e.getLocation());
			    if(document.getObjectAtPos((getSelection().getFirstObjectPos())) == null)
		        {	
		            Point oldpos = getViewPosition();
		            // dragStart is not moved here. With dragStart at (100,100) and the pointer at
		            // (90,100), the view x grows by 10.
		            setViewPosition(oldpos.x+(dragStart.x-loc.x),oldpos.y+(dragStart.y-loc.y));
		        }
		       
		    }

		    repaint();
	    }
		super.onDragOver(e);
	}

	public void newLink(JGoPort from, JGoPort to)
	{
	    // Instead of creating a link itself, passes both ports to NewLinkDlg and then ends the
	    // link drag.
	    NewLinkDlg dlg = new NewLinkDlg(getFrame(), map, from, to,false,false);
	   	dlg.setVisible(true);
	    linkDrag = false;
	}

	void zoomClick(int type)
	{
        
	    URL sCursor = null;
	    switch (type)
	    {
        // Type 0 leaves zoom mode with default cursors; types 1 and 2 load a magnifier image from
        // resources beside MDSCMPConstants as a custom cursor with hotspot (10,10).
        case 0: setCursor(Cursor.getDefaultCursor());
   		            setDefaultCursor(Cursor.getDefaultCursor());
   		           
   		            doZoom = type;
   		            return;
        case 1:    sCursor = MDSCMPConstants.class.getResource("builtin/magnifier_zoom_in.png");
				   break;
		case 2:	   sCursor = MDSCMPConstants.class.getResource("builtin/magnifier_zoom_out.png");
                   break;
	    }
	    
	    ImageIcon icon = new ImageIcon(sCursor);
        Cursor c = Toolkit.getDefaultToolkit().createCustomCursor(icon.getImage(),new Point(10,10),"zoom in");
        setDefaultCursor(c);
		setCursor(c);
		doZoom=type;
	}

	void zoomOut()
	{
	    // A step of 10% down, rounded to two decimals, is refused below 0.30. From 0.33 it gives
	    // rint(29.7)/100 = 0.30, which is kept; from 0.30 it gives 0.27, which is refused.
	    double newscale = Math.rint(getScale()*.90f*100d)/100d;//reducing rounding errors
	    if (newscale>= .30d)
	    {
	    		setScale(newscale);
	    }
	    updateView();
	}//zoomOut()


	void zoomNormal()
	{
	    //Now revert back to 100%view
	    setScale(scale);
	    setViewPosition(0, 0);
	    updateView();
	}

	void zoomIn()
	{
	    // Inverse of zoomOut's step, with no upper limit.
	    setScale(Math.rint(getScale()/.90f*100d)/100d);
	    updateView();
	}

	void zoomToFit()
	{
	    // For an empty document nothing changes, since this value is only applied inside the
	    // branch.
	    double newscale = 1d;
	    if(!getDocument().isEmpty())
	    {
	        Rectangle r = document.computeBounds();
	        double  extentWidth = getExtentSize().width,
	                extentHeight = getExtentSize().height,
	                visibleWidth = r.getWidth()+20,
	                visibleHeight = r.getHeight()+20;
	        // Fits the document bounds plus 20 units of padding, scaled relative to the current
	        // scale. At scale 1 with an 800x600 extent and 380x280 bounds, the result is
	        // min(800/400, 600/300) = 2.
	        newscale = Math.min(extentWidth/visibleWidth, extentHeight/visibleHeight);
	        newscale = newscale * getScale();
	        setScale(newscale);
	        scrollRectToVisible(r);
	        updateView();
	    }
	}

	public MapUIDocument getDocument()
	{
		return document;
	}

	public void setBackdrop(File bdropFile )
	{
		// A null or missing file clears the background image. An existing empty file leaves the
		// current image unchanged, and load errors are only printed.
		if(bdropFile != null && bdropFile.exists())
		{
			try
			{
				if(bdropFile != null && bdropFile.length() >0)
				{
					ImageIcon bkgdIcon = new ImageIcon(bdropFile.toURL());
		    		Image bkgdImage = bkgdIcon.getImage();
		    		// 1 is the highest acceleration priority hint that java.awt.Image accepts.
		    		bkgdImage.setAccelerationPriority(1);
		    		setBackgroundImage(bkgdImage);
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			// No file set so make sure the background is not an image
			setBackgroundImage(null);
		}
	}

	ImageIcon getImageFile(String sFilename)
	{
    	// Note the double backslash in the directory name is intentional and needed for this method
		ImageIcon img = new ImageIcon(System.getProperty("user.dir")+"\\builtin\\"+sFilename);
		return img;
	}

	public void setDragMap(boolean setVal)
	{
		dragMap = setVal;

	}

	public boolean getDragMap()
	{
		return dragMap;
	}

	public void mouseWheelMoved(MouseWheelEvent e)
	{
		   int clicks = e.getWheelRotation();
		    // A rotation of 0 counts as upward. The step size ignores how many notches turned, so
		    // each event moves one unit or block.
		    int direction = (clicks>0) ? 1 : -1;

		    // Ctrl+wheel zooms, plain wheel scrolls.
		    if (e.isControlDown())
		    {
		        // Scale the map.
		        Point oldpos = getViewPosition();

		        Point oldpt = viewToDocCoords(e.getPoint());

		        // Each notch changes the scale by 10% of the current value, for example 1 notch
		        // gives 0.9 times and -1 gives 1.1 times, with no limits; the anchoring matches
		        // doMouseUp.
		        setScale(getScale() * (1-(clicks/10.0)));

		        Point focus = viewToDocCoords(e.getPoint());
		        setViewPosition(oldpos.x+(oldpt.x-focus.x), oldpos.y+(oldpt.y-focus.y));
		    }
		    else
		    {
		        // Scroll the map.
		        JScrollBar bar = (!e.isControlDown()) ? getVerticalScrollBar() : getHorizontalScrollBar();

		        if (bar == null)
		        {
		            return ;
		        }

		        int bound = (direction == 1) ? bar.getMinimum() : bar.getMaximum();

		        int step = 1;
		        if (e.getScrollType() == MouseWheelEvent.WHEEL_BLOCK_SCROLL)
		        {
		            step = bar.getBlockIncrement(direction);
		        }
		        else
		        {
		            step = bar.getUnitIncrement(direction);
		        }
		        int oldv = bar.getValue();
		        int newv = oldv + direction * step;
		        // Scrolling down adds the step and is clamped to at least the minimum; scrolling
		        // up subtracts it and is clamped to at most the maximum. A value of 50 with a unit
		        // increment of 10 scrolled down becomes 60.
		        newv = direction == 1 ? Math.max(newv, bound) : Math.min(newv, bound);
		        bar.setValue(newv);
		    }
	}
	public void showGrid(int width, int height, Color gridColor)
	{
	    setGridHeight(height);
	    setGridWidth(width);
	    // A visible pen shows the grid, and disableGrid hides it again by restoring the null pen.
	    setGridPen(JGoPen.make(65535, 1, gridColor)); // solid pen style
	}
	
	public void disableGrid()
	{
	    setGridPen(JGoPen.Null);
	}

    public MapMenu getMapMenu() {
        return mapMenu;
    }
    public TabClickMenu getTabMenu() {
        return tabMenu;
    }

    public void setNodeToPlace(MapNodeView node) {
        nodeToPlace = node;
    }

    @Override // Leave zoom mode on Escape
    public void keyPressed(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            zoomClick(0);
        }
    }

    public void keyReleased(KeyEvent keyEvent) { }
    public void keyTyped(KeyEvent keyEvent) { }

    public void focusGained(FocusEvent focusEvent) { }
    public void focusLost(FocusEvent focusEvent) { 
        // Leaves zoom mode whenever the view loses focus.
        zoomClick(0);
    }

}
