/*
 * List component that also stores a file type string, fixed when built and read through
 * getFileType.
 */
package MDS.GUI.FirmwareConfigUpgrades;

import javax.swing.JList;

public class FirmwarePanel
	extends JList
{
	protected String fileType;

	public FirmwarePanel(String fileType)
	{
		super();
		setDoubleBuffered(true);
		this.fileType = fileType;
	}

	public String getFileType() { return fileType; }
}
