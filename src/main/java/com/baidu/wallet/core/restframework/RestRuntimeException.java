package com.baidu.wallet.core.restframework;

/**
 * The wallet REST framework's error: a body that could not be read.
 */
public class RestRuntimeException extends RuntimeException {
	/**
	 * Unchecked, so a read failure passes through callers that declare no throws clause.
	 */
	public RestRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
