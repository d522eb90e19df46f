package com.baidu.wallet.core.utils;

import java.util.Collection;

/**
 * Stand-in for the wallet SDK's argument checks.
 */
public class Assert {
	public static void notEmpty(Collection<?> collection, String message) {
		if (collection == null || collection.isEmpty()) {
			throw new IllegalArgumentException(message);
		}
	}
}
