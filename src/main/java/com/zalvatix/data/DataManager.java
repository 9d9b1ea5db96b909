/*
 * An eager singleton that answers the current user from UserPrefs.
 */
package com.zalvatix.data;

import com.zalvatix.data.entity.User;
import com.zalvatix.util.UserPrefs;

public class DataManager {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final DataManager instance = new DataManager();

    public static DataManager getInstance() {
        return instance;
    }

    /** The current user as UserPrefs keeps it, null when logged out. */
    public User getUserInfo() {
        return UserPrefs.getUser();
    }
}
