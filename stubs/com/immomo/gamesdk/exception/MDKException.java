// Stand-in for the Momo game SDK (not served by any registry): its error.
package com.immomo.gamesdk.exception;

public class MDKException extends RuntimeException {
}
