// Stand-in for the UC game SDK (not served by any registry): its screen orientations.
package cn.uc.gamesdk;

public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
