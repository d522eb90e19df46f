package com.baidu.android.pushservice.client;

/**
 * The kinds of client that an app id can belong to; ClientInfo.resolve gives one of them.
 */
public enum ClientType {
    PUSH_CLIENT, SDK_CLIENT, WEBAPP_CLIENT, LIGHT_APP_CLIENT_NEW, UNKNOWN_CLIENT
}
