/* Stand-in for a Lb (TTW) SDK result (see TTWSDKManager); the code reads none of its members. */
package com.game.sdk.domain;

public class PaymentCallbackInfo {
}
