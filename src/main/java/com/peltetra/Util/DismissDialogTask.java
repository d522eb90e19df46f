/*
 * Dismisses HttpRequester's stored dialog if present, then clears it; exceptions are printed
 * rather than thrown.
 */
package com.peltetra.Util;

final class DismissDialogTask implements Runnable {

	@Override
	public final void run() {
		try {
			if (HttpRequester.getProgressDialog() != null) {
				HttpRequester.getProgressDialog().dismiss();
				HttpRequester.disposeProgressDialog(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
