package com.bridetra.platform.ui.dialog;

/**
 * The payment dialog's state under the name the gift page asks it by.
 */
public class DialogState extends PaymentDialog {
}
