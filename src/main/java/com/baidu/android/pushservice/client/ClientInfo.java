/*
 * Classifies an app id by checking the registries in a fixed order and records the kind, plus the
 * matching client object for the push and SDK kinds.
 */
package com.baidu.android.pushservice.client;

import android.content.Context;
import com.baidu.android.pushservice.response.LightAppChecker;

public class ClientInfo {
    private ClientType type;
    public PushClient pushClient;
    public SdkClient sdkClient;

    public ClientInfo(ClientType type) {
        this.type = type;
    }

    /**
     * Determines which kind of registered client the given id belongs to.
     */
    public static ClientInfo resolve(Context context, String appId) {
        // A push client counts only if it has a package name; otherwise the lookup falls through
        // to the SDK registry.
        PushClient pushClient = PushClientRegistry.getInstance(context).getClient(appId);
        ClientInfo infoRet;
        if ((pushClient != null) && (pushClient.getPackageName() != null)) {
            infoRet = new ClientInfo(ClientType.PUSH_CLIENT);
            infoRet.pushClient = pushClient;
        } else {
            SdkClient sdkClient = SdkClientRegistry.getInstance(context).findSdkClient(appId);
            if ((sdkClient != null) && (sdkClient.getPackageName() != null)) {
                infoRet = new ClientInfo(ClientType.SDK_CLIENT);
                infoRet.sdkClient = sdkClient;
            } else if (WebAppClientRegistry.getInstance(context)
                    .getClient(appId) != null) {
                // Web-app and light-app matches carry no client object, so both public fields stay
                // null.
                infoRet = new ClientInfo(ClientType.WEBAPP_CLIENT);
            } else if (LightAppChecker.getInstance(context).isLightApp(appId)) {
                infoRet = new ClientInfo(ClientType.LIGHT_APP_CLIENT_NEW);
            } else {
                // Ids found nowhere yield UNKNOWN_CLIENT rather than null, so callers always get
                // an object.
                infoRet = new ClientInfo(ClientType.UNKNOWN_CLIENT);
            }
        }
        return infoRet;
    }

    public ClientType getType() {
        return this.type;
    }
}
