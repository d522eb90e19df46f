// Stand-in for the Qmyx (haobangnet) game SDK (not served by any registry): its log levels.
package com.haobangnet.gamesdk;

public enum QMYXLogLevel {
    DEBUG
}
