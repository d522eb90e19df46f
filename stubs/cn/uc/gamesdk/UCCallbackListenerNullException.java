// Stand-in for the UC game SDK (not served by any registry): thrown for a missing listener.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends RuntimeException {
}
