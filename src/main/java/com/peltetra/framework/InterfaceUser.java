package com.peltetra.framework;

/**
 * A user (login) plug-in as the host holds it. Its other features (logout, accountSwitch, exit,
 * showToolBar, ...) are public methods that the host finds with isSupportFunction and calls by name.
 */
public interface InterfaceUser {
    void setDebugMode(boolean debug);

    String getPluginVersion();

    String getSDKVersion();

    String getPluginId();

    void login();

    boolean isLogined();

    /**
     * The host checks this before calling a feature by name; a name it rejects should not be
     * called.
     */
    boolean isSupportFunction(String functionName);

    String getUserID();

    String getUserIDPrefix();

    String getUserIDWithPrefix();

    String getLoginUserType();

    void setGameUserInfo(GameUserInfo info);
}
