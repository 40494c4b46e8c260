/*
 * Empty JGoText subclass whose constructor only calls the JGoText default constructor.
 */
package MDS.GUI.Links;

import com.nwoods.jgo.JGoText;

public class LinkLabel extends JGoText {

    public LinkLabel() {
        super();
    }

}
