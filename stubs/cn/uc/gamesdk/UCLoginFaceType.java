// Stand-in for the UC game SDK (not served by any registry): its login screen kinds.
package cn.uc.gamesdk;

public enum UCLoginFaceType {
    USE_WIDGET
}
