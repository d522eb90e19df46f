// Stand-in for Tencent MSDK (QQ and WeChat login; not served by any registry): the login platforms.
package com.tencent.msdk.consts;

public enum EPlatform {
    ePlatform_None, ePlatform_Weixin, ePlatform_QQ;

    public int val() {
        return ordinal();
    }
}
