package cn.sylato.manager;

import cn.sylato.bean.User;

/**
 * Holds the signed-in user; the User reads and writes its fields through the stored profile.
 */
public class UserManager {
    private static UserManager instance;
    private User user;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Never returns null: with no user set, an empty User is made and kept, including after
     * setUser(null).
     */
    public synchronized User getUser() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public synchronized void setUser(User user) {
        this.user = user;
    }
}
