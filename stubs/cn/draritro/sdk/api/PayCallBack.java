// Stand-in for the maker's pay SDK result callback (see cn.draritro.sdk.api.SdkApi): 0 is paid.
package cn.draritro.sdk.api;

public interface PayCallBack {
    void callback(int code, String orderId);
}
