/*
 * A JGo text label that shows a node's trap text as white multiline text just below the node's
 * area. A click on the label also adds the parent area to the view's selection, and setting new
 * text moves the label back under the parent.
 */
package MDS.GUI.Nodes;

import com.nwoods.jgo.JGoArea;
import com.nwoods.jgo.JGoText;
import com.nwoods.jgo.JGoView;

import java.awt.Color;
import java.awt.Point;

public class MapNodeTrapLabel extends JGoText{
	/**
	 * Stays null when the no-argument constructor is used, yet doMouseClick and setAlarmText both
	 * read it.
	 */
	JGoArea parent;
	
	public MapNodeTrapLabel(){
		;
	}
	
	public MapNodeTrapLabel(String text, JGoArea parent){
		super(text);
		setSelectable(true);
		setDraggable(true);
		setResizable(false);
		setVisible(true);
		setEditable(false);
		setEditOnSingleClick(false);
		setTransparent(false);
		setMultiline(true);
		setAlignment(1);
		setFontSize(5);
		setBkColor(Color.WHITE);
		
		// The first placement uses a fixed 40-unit offset below the parent's top, while
		// setAlarmText later uses the parent's actual height.
		setLocation(parent.getLeft(), parent.getTop()+40);
		this.parent = parent;
	}
	
	@Override
	public boolean doMouseClick(int modifiers, Point dc, Point vc, JGoView view){
		view.getSelection().extendSelection(parent);
		
		// Returning false leaves the click open to JGo's usual handling after the parent has been
		// added to the selection.
		return false;
	}
	
	public void setAlarmText(String trapText){
		setText(trapText);
		
		// Puts the label's top-left corner at the parent's bottom-left corner, so it sits flush
		// under the node whatever the parent's height.
		setLocation(parent.getLeft(), parent.getTop() + parent.getHeight());
		setTopLeft(parent.getLeft(), parent.getTop() + parent.getHeight());
	}
}
