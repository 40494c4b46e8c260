/*
 * Draws a link between two node ports and keeps its own copy of the pen's type, width and color.
 * That copy lets it switch between a normal state showing a name label and a warning state with a
 * red pen and red text, and then restore the pen exactly. The constructor names the link after the
 * two nodes and enters the normal state. setColor, setType and resetPen rebuild the pen from the
 * stored fields, and getLinkAttributes copies the current settings into a LinkAttributes record.
 */
package MDS.GUI.Links;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.MapNodeView;

import com.nwoods.jgo.JGoLabeledLink;
import com.nwoods.jgo.JGoLinkLabel;
import com.nwoods.jgo.JGoPen;
import com.nwoods.jgo.JGoPort;

import java.awt.Color;

public class UIMapLink extends JGoLabeledLink {

    /** Current display state: 1 normal, 2 warning */
    private int level;

    /**
     * Defaults to "A to B" from the names of the two ports' parent nodes; it is also what toString
     * and the tooltip return.
     */
    private String linkName;

    /**
     * Together with penWidth and penColor, this is the pen that resetPen rebuilds; warningLink
     * bypasses setPen so these keep their normal values.
     */
    private int penType;

    private int penWidth;

    private Color penColor;

    /**
     * Nothing here changes it, so getLinkAttributes always reports "All Links".
     */
    private String myLayerName = "All Links";
    public JGoLinkLabel warning, nameLabel;

    private MapUI myMap;

    public UIMapLink(MapUI map, JGoPort from, JGoPort to, boolean orthogonal) {
        super(from, to);

        myMap = map;

        // Goes through the overriding setPen, which records type 65535, width 4 and black before
        // either label exists.
        setPen(new JGoPen(65535, 4, Color.black));
        warning = new JGoLinkLabel();
        linkName = ((MapNodeView) from.getParent()).getName() + " to " + ((MapNodeView) to.getParent()).getName();
        nameLabel = new JGoLinkLabel(linkName);
        nameLabel.setVisible(myMap.showLinkName());
        // level starts at 0, so this call always runs and installs nameLabel as the middle label.
        normalLink();
        getToolTipText();
        setOrthogonal(orthogonal);
    }

    public String getToolTipText() {
        String msg = getToolTipString();
        return msg;
    }

    public String getToolTipString() {
        String sToolTip = "-NA-";
        sToolTip = linkName;
        return sToolTip;
    }

    public void setNameVisible(boolean b) {
        // linkName is written back into the label before its visibility is switched.
        nameLabel.setText(linkName);
        nameLabel.setVisible(b);
    }

    /**
     * Draw this link with a red pen and show a red warning label.
     */
    public void warningLink() {
        // Because of the level check, calling this again while already in the warning state does
        // nothing.
        if (level != 2) {
            
            calculateStroke();
            // Calling super.setPen skips the override, so penType, penWidth and penColor keep the
            // normal values for normalLink to restore.
            super.setPen(JGoPen.make(4, 1, Color.red));
            level = 2;
            warning.setText("Link no longer operating correctly");
            warning.setTextColor(Color.red);
            warning.setAlignment(2);
            warning.setSelectable(true);
            warning.setEditable(false);
            warning.setTransparent(false);
            warning.setBkColor(new Color(255, 255, 255, 200));
            warning.setItalic(true);
            // The warning label replaces nameLabel as the label in the middle of the link.
            setMidLabel(warning);

            warning.setVisible(true);
        }
    }

    /**
     * Clear link warning and return to the normal pen and name label.
     */
    public void normalLink() {
        if (level != 1) {
            calculateStroke();
            // Rebuilds the normal pen from the stored fields, which undoes the red warning pen.
            resetPen();
            level = 1;
            setMidLabel(nameLabel);
            warning.setVisible(false);
        }
    }

    /** Get current level */
    public int getLevel() {
        return this.level;
    }

    /** Get link name */
    public String getName() {
        return this.linkName;
    }

    public String getMyLayerName() {
        return myLayerName;
    }

    public void setPorts(JGoPort to, JGoPort from) {
    }

    /**
     * Records the pen's style, width and color before applying it, so resetPen can rebuild the
     * same pen later.
     */
    public void setPen(JGoPen pen) {
        penColor = pen.getColor();
        penType = pen.getStyle();
        penWidth = pen.getWidth();
        super.setPen(pen);
    }

    public void setName(String name) {
        this.linkName = name;
        nameLabel.setText(linkName);
    }

    public String toString() {
        return linkName;
    }

    public void resetPen() {
        super.setPen(new JGoPen(this.penType, this.penWidth, this.penColor));
    }

    public Color getColor() {
        return this.penColor;
    }

    public void setColor(Color color) {
        this.penColor = color;
        resetPen();
    }

    public void setColor(String color) {
        // Any name not in this list, for example "red", gives yellow; a null name throws
        // NullPointerException.
        if (color.equals("black")) {
            this.penColor = Color.black;
        } else {
            if (color.equals("blue")) {
                this.penColor = Color.blue;
            } else {
                if (color.equals("cyan")) {
                    this.penColor = Color.cyan;
                } else {
                    if (color.equals("darkgray")) {
                        this.penColor = Color.darkGray;
                    } else {
                        if (color.equals("gray")) {
                            this.penColor = Color.gray;
                        } else {
                            if (color.equals("green")) {
                                this.penColor = Color.green;
                            } else {
                                if (color.equals("lightgray")) {
                                    this.penColor = Color.lightGray;
                                } else {
                                    if (color.equals("magenta")) {
                                        this.penColor = Color.magenta;
                                    } else {
                                        if (color.equals("orange")) {
                                            this.penColor = Color.orange;
                                        } else {
                                            if (color.equals("pink")) {
                                                this.penColor = Color.pink;
                                            } else {
                                                if (color.equals("white")) {
                                                    this.penColor = Color.white;
                                                } else {
                                                    this.penColor = Color.yellow;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Goes through setColor(Color) so the new color is applied to the pen at once.
        setColor(this.penColor);
    }

    public void setType(int type) {
        this.penType = type;
        resetPen();
    }

    public int getType() {
        return penType;
    } //end getType

    public void setType(String type) {
        // "Wired (LAN)" maps to style 65535, "Wireless (Air)" to 1, and any other string to 2; the
        // first two match NewLinkDlg's type list.
        if (type.equals("Wired (LAN)")) {
            this.penType = 65535;
        } else {
            if (type.equals("Wireless (Air)")) {
                this.penType = 1;
            } else {
                this.penType = 2;
            }
        }
        resetPen();
    } //end setType

    public LinkAttributes getLinkAttributes() {
        LinkAttributes la = new LinkAttributes();
        la.color = getColor();
        la.layer = getMyLayerName();
        la.linkName = this.getName();
        // getType returns the stored penType, so showing the warning pen does not change the saved
        // type.
        la.penType = this.getType();
        // Both ports' parent nodes are cast to MapNodeView; a parent of any other type throws
        // ClassCastException.
        la.from = ((MapNodeView) this.getFromPort().getParentNode()).getName();
        la.to = ((MapNodeView) this.getToPort().getParentNode()).getName();
        la.rightAngles = isOrthogonal();

        return la;
    }
}
