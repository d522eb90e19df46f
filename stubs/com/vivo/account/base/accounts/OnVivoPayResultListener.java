// Stand-in for the vivo account SDK (not served by any registry): told of a payment's result.
package com.vivo.account.base.accounts;

public interface OnVivoPayResultListener {
    void onVivoPayResult(String orderNumber, boolean paid, String message);
}
