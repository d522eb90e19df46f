// Stand-in for the UC game SDK (not served by any registry): its log levels.
package cn.uc.gamesdk;

public enum UCLogLevel {
    DEBUG
}
