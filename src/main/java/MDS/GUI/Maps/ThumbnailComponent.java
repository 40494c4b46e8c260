/*
 * Wraps a JGoOverview bound to a given MapUIView, giving it a grey border, top-left alignment, a
 * minimum size of 100x60 and a preferred size of 230x140. If styling throws, the error is printed
 * and the component is still built.
 */
package MDS.GUI.Maps;

import com.nwoods.jgo.JGoOverview;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;

public class ThumbnailComponent extends JGoOverview
{
    public ThumbnailComponent(MapUIView v)
     {
         this.setObserved(v);
            
         try
         {
             jbInit();
         }
         catch (Exception ex)
         {
             ex.printStackTrace();
         }
     }
     
     private void jbInit() throws Exception
     {
         this.setBorder(BorderFactory.createLineBorder(Color.gray));
         this.setAlignmentX((float) 0.0);
         this.setAlignmentY((float) 0.0);
        
         this.setMinimumSize(new Dimension(100, 60));
         this.setPreferredSize(new Dimension(230, 140));
     }
}
