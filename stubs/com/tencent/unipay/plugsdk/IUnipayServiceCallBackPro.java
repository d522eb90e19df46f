// Stand-in for Tencent Unipay (not served by any registry): the payment callback, and the base the game extends.
package com.tencent.unipay.plugsdk;

public interface IUnipayServiceCallBackPro {
    void UnipayCallBack(UnipayResponse response);

    void UnipayNeedLogin();

    abstract class Stub implements IUnipayServiceCallBackPro {
    }
}
