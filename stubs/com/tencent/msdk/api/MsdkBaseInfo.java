// Stand-in for Tencent MSDK (QQ and WeChat login; not served by any registry): the game's QQ and WeChat app ids and keys.
package com.tencent.msdk.api;

public class MsdkBaseInfo {
    public String qqAppId;
    public String qqAppKey;
    public String wxAppId;
    public String wxAppKey;
    public String offerId;
}
