package MDS.Users;

import java.io.File;
import java.io.Serializable;
import java.util.Vector;

/**
 * One user: name, password, class ("Administrator" or "Operator") and the maps it has opened.
 */
public class UserProperties implements Serializable {

	/**
	 * Users files written with another value of this fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public String name;

	public String password;

	public String userClass;

	public Vector<File> mapFiles;
}
