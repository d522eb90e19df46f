/*
 * Reuses LbPlatform unchanged, only setting the inherited channel field to "diandian".
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.ChannelSdk;

public class DianDianSdkAdapter extends LbPlatform implements ChannelSdk {
    public DianDianSdkAdapter() {
        channel = "diandian";

    }

}
