/*
 * Holds the init settings as values given once to the constructor and then only read back, since
 * no field has a setter. The nested enum maps each game kind to the int that its getValue returns.
 */
package com.bridetra.platform;

/**
 * The game's settings for init: app id and key, version name, screen orientation (0 portrait,
 * other values landscape) and game category.
 */
public class DkPlatformSettings {

    /**
     * getValue gives 1 for ONLINE_GAME and 2 for OFFLINE_GAME, while the ordinals are 0 and 1, so
     * code that needs the number should call getValue and not ordinal.
     */
    public enum GameCategory {
        ONLINE_GAME(1), OFFLINE_GAME(2);

        private final int value;

        GameCategory(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private String appid;
    private String appkey;
    private String mVersionName;
    private int orient;
    private GameCategory gameCategory;

    public DkPlatformSettings(String appid, String appkey, String versionName, int orient,
                              GameCategory gameCategory) {
        this.appid = appid;
        this.appkey = appkey;
        this.mVersionName = versionName;
        this.orient = orient;
        this.gameCategory = gameCategory;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getmVersionName() {
        return mVersionName;
    }

    public int getOrient() {
        return orient;
    }

    public GameCategory getGameCategory() {
        return gameCategory;
    }
}
