/*
 * Holds two mutable static strings, both empty until some caller reassigns them.
 */
package com.peltetra.Util;

public final class DefaultStrings {

	public static String defaultText = "";
	public static String defaultName = "";
	
}
