package cn.draritro.commonsdk.util;

import android.app.Activity;

/**
 * A channel's session: whether a user is signed in, and that user as the channel gives it.
 */
public class SessionManager {
    private static SessionManager instance;
    private boolean loggedIn;
    private Object onlineUser;

    /**
     * Created on first call; synchronized so threads racing here share one instance.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public Object getOnlineUser() {
        return onlineUser;
    }

    public void setOnlineUser(Object onlineUser) {
        this.onlineUser = onlineUser;
    }

    /**
     * Toast needs a thread with a Looper, normally the main thread.
     */
    public static void showOrderNo(String text, Activity activity) {
        ToastUtil.show(activity, text);
    }
}
