package com.bridetra.platform.ui.dialog;

/**
 * Whether a payment dialog is up: the pages send no pay-status request to the helper while one
 * is. The platform has no payment flow yet that shows one.
 */
public class PaymentDialog {
	/**
	 * Shared by the whole process; this class only reads it.
	 */
	protected static boolean showing;

	public static boolean isShowing() {
		return showing;
	}
}
