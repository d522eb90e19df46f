package com.bridetra.platform.util;

/**
 * The platform server's addresses and keys. The server's address is a setting: the system
 * property {@code bridetra.server} (by default the stand-in server on this machine); the request
 * paths below are resolved against it.
 */
public class Constants {

    public static String SERVER_URL = System.getProperty("bridetra.server",
            "http://127.0.0.1:18600/");

    /** The push service's API key: the system property {@code bridetra.push_api_key}. */
    public static String BAIDU_PUSH_API_KEY = System.getProperty("bridetra.push_api_key", "");

    /** Login (request 600). */
    public static final String LOGIN_URL = "sdk/login";

    /** Announcements (request 110). */
    public static final String ANNOUNCEMENT_URL = "sdk/announcement";

    /** The user centre's lists and the user's info (requests 43, 65, 66, 71, 72, 73, 76). */
    public static final String USER_CENTER_URL = "sdk/user";

    /** The container's pages: activities (51), gifts (17), customer service (60), a question (61). */
    public static final String PAGES_URL = "sdk/pages";

    /** Set by the login reply's screen_landscape_flag. */
    public static int screen_landscape_flag;
}
