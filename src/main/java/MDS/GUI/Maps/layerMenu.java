/*
 * Menu with two check boxes that toggle link and alarm display on a MapUI. A click passes the
 * box's new selected state to setLinkDisplay or setAlarmDisplay. Whenever the menu's selection
 * changes, update re-reads showLinks and showAlarms, so the boxes follow changes made elsewhere.
 */
package MDS.GUI.Maps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

public class layerMenu 
    extends JMenu
    implements ActionListener
{
    private MapUI parent;
    private JCheckBoxMenuItem showLinks, showAlarms;
	
	public layerMenu(String name, MapUI m)
	{
		super(name);
		parent=m;
		showLinks = new JCheckBoxMenuItem("Show Links",parent.showLinks());
		this.add(showLinks);
		showLinks.addActionListener(this);
		
		showAlarms = new JCheckBoxMenuItem("Show Alarms",parent.showAlarms());
		this.add(showAlarms);
		showAlarms.addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		JCheckBoxMenuItem jmi = (JCheckBoxMenuItem)e.getSource();
		String name = jmi.getText();
		// The branch is chosen by the item's label text, so renaming a label means changing these
		// comparisons too.
		if(name.equals("Show Links"))
		{
		    parent.setLinkDisplay(jmi.isSelected());
		}
        else if(name.equals("Show Alarms"))
        {
            parent.setAlarmDisplay(jmi.isSelected());
        }
	}
    
    @Override
    public void menuSelectionChanged(boolean isIncluded)
    {
        update();
    }
    
    private void update()
    {
        showLinks.setSelected(parent.showLinks());
        showAlarms.setSelected(parent.showAlarms());
    }

}
