package MDS.GUI.Nodes;

import com.nwoods.jgo.JGoArea;
import com.nwoods.jgo.JGoBrush;
import com.nwoods.jgo.JGoLink;
import com.nwoods.jgo.JGoListPosition;
import com.nwoods.jgo.JGoPen;
import com.nwoods.jgo.JGoPort;

import java.awt.Rectangle;

/**
 * Subclass of JGoPort just to have something that defines connections between MapNodes
 * 
 */
public class MapNodePort extends JGoPort{
	private static Rectangle TRIANGLE_RECTANGLE = new Rectangle(0, 0,6,6);
	
	/**
	 * The MapNodePort can be used WITHOUT initialization, but won't be visible, and won't be connectable
	 * it's basically there for storage purposes
	 */
	public MapNodePort(){
		;
	}
	
	public MapNodePort(JGoArea parent){
		super(TRIANGLE_RECTANGLE);
		initialize(parent);
	}
	
	public void initialize(JGoArea parent){
		setSelectable(false);
		setDraggable(false);
		setResizable(false);
		setVisible(true);
		setStyle(5);
		setPen(JGoPen.darkGray);
		setBrush(JGoBrush.lightGray);
		setValidSource(true);
		setValidDestination(true);
		
		setToSpot(0);
		setFromSpot(0);
		
		// The port sits at the parent's top-left corner and is added last so it draws above the
		// parent's other parts.
		setTopLeft(parent.getLeft(), parent.getTop());
	
		parent.addObjectAtTail(this);
	}
	
	/**
	 * Links are only allowed between different nodes, only to another MapNodePort, and never twice
	 * to the same port.
	 */
	@Override
	public boolean validLink(JGoPort to) {
		//don't link within the same parent, only link to another MapNodePort, and don't link twice
		return (getParent() != to.getParent() && (to instanceof MapNodePort) && !alreadyLinked(to));
	}
	
	/**
	   * Return true if this port is already connected to the dst port.
	   * Look at all links of this port.
	   * @param dst
	   * @return boolean
	   */
	public boolean alreadyLinked(JGoPort dst) {
		JGoListPosition pos = getFirstLinkPos();
	    while (pos != null) {
	      JGoLink link = getLinkAtPos(pos);
	      pos = getNextLinkPos(pos);
	      // Only links leaving this port are checked; a link already running from dst to here does
	      // not count.
	      if (link.getToPort() == dst) return true;
	    }
	    return false;
	}

}
