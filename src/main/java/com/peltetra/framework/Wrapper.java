package com.peltetra.framework;

import java.util.Hashtable;

/**
 * The developer info that the game gives the plug-ins (oauthLoginServer, Rate, Location, ...).
 */
public class Wrapper {
    private static Hashtable<String, String> developerInfo = new Hashtable<String, String>();

    public static Hashtable<String, String> getDeveloperInfo() {
        // Returns the live table, so changes made through it reach every plug-in.
        return developerInfo;
    }

    public static void setDeveloperInfo(Hashtable<String, String> info) {
        // Stored by reference; a null here makes getDeveloperInfo return null.
        developerInfo = info;
    }
}
