package com.peltetra.framework;

/**
 * The game's role as the host reports it; logType "0" entering the game, "1" a new role, "2" a
 * level-up.
 */
public class GameUserInfo {
    /**
     * Compared as text, so "0" is not the same as the number 0.
     */
    public String logType;
    public String gameUserID;
    public String gameUserName;
    public String level;
    public String zoneID;
    public String zoneName;
}
