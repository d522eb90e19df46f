/* Stand-in for the DataEye statistics account calls (cannot be had here): it records nothing. */
package com.dataeye;

public class DCAccount {
	public static void login(String accountId) {
	}

	public static void logout() {
	}
}
