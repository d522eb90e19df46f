// Stand-in for the Qmyx (haobangnet) game SDK (not served by any registry): thrown for a missing listener.
package com.haobangnet.gamesdk;

public class QMYXCallbackListenerNullException extends RuntimeException {
}
