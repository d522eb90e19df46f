/*
 * Reuses LbPlatform unchanged, only setting the inherited channel field to "ddlg".
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.ChannelSdk;

public class DdlgSdkAdapter extends LbPlatform implements ChannelSdk {
    public DdlgSdkAdapter() {
        channel = "ddlg";

    }

}
