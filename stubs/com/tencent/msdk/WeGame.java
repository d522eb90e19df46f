// Stand-in for Tencent MSDK (QQ and WeChat login; not served by any registry): its platform ids.
package com.tencent.msdk;

import com.tencent.msdk.consts.EPlatform;

public class WeGame {
    public static final int WXPLATID = EPlatform.ePlatform_Weixin.val();
    public static final int QQPLATID = EPlatform.ePlatform_QQ.val();
}
