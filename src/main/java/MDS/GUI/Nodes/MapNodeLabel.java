package MDS.GUI.Nodes;

import com.nwoods.jgo.JGoArea;
import com.nwoods.jgo.JGoText;

import java.awt.Color;

/**
 * A line of text of a node on the map (its name, address, signal, poll time). It takes the colour
 * of the node's trap while one is on.
 */
public class MapNodeLabel extends JGoText {

	public MapNodeLabel() {
		super();
	}

	/**
	 * A label that is part of its node.
	 */
	public MapNodeLabel(String text, JGoArea parent) {
		super(text);
		// The label is fixed in place and read-only, so it is moved and picked only with its node.
		setSelectable(false);
		setDraggable(false);
		setResizable(false);
		setEditable(false);
		parent.addObjectAtTail(this);
	}

	/**
	 * Shows the text in the colour of a trap's severity.
	 */
	public void setTrapOn(Color color) {
		setTextColor(color);
	}

	/**
	 * Black is the colour shown when no trap is on.
	 */
	public void setTrapOff() {
		setTextColor(Color.black);
	}
}
