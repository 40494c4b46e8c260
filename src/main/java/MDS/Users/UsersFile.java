package MDS.Users;

import java.io.Serializable;

/**
 * What the users file holds: the users and their groups.
 */
public class UsersFile implements Serializable {

	/**
	 * Changing this value makes existing users files fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public UserProperties[] users;

	public GroupProperties[] groups;
}
