// Stand-in for Tencent Unipay (not served by any registry): a payment's result.
package com.tencent.unipay.plugsdk;

public class UnipayResponse {
    public int resultCode;
    public String resultMsg;
    public int payChannel;
    public int payState;
    public int provideState;
    public int realSaveNum;
    public String extendInfo;
}
