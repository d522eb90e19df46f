// Stand-in for the Liulian game SDK (not served by any registry): thrown for a missing listener.
package com.cd.ll.game.sdk;

public class SDKCallbackListenerNullException extends RuntimeException {
}
