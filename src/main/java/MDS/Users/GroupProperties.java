package MDS.Users;

import java.io.Serializable;

/**
 * A group of users, kept in the users file.
 */
public class GroupProperties implements Serializable {

	/**
	 * Changing this value makes users files written with the old one fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
}
