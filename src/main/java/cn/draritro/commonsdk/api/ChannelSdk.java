package cn.draritro.commonsdk.api;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

/**
 * One channel's adapter: CommonSdkManger creates the class named in the manifest and hands each
 * job of the game to it. Results go back through the CommonSdkCallBack given to init.
 */
public interface ChannelSdk {
    /**
     * Called first; the callBack given here receives this adapter's results.
     */
    void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack);

    /**
     * Returns nothing; the outcome arrives through the init callBack.
     */
    void login(Activity activity, CommonSdkLoginInfo info);

    /** Relogin or account switch. */
    void switchAccount(Activity activity, CommonSdkLoginInfo info);

    /** Starts the channel's pay for an order that createOrder made. */
    void pay(Activity activity, CommonSdkChargeInfo info);

    /** Creates the order on the game's server, off the main thread; returns its id. */
    String createOrder(CommonSdkChargeInfo info, Activity activity);

    /** Role report: entering the game, role creation or level-up. */
    void submitExtendData(Activity activity, CommonSdkExtendData data);

    /**
     * From here on every method has a default that does nothing and answers false, so an adapter
     * overrides only what its channel offers.
     */
    default boolean logout(Activity activity) {
        return false;
    }

    /** Shows the channel's exit; false leaves the exit question to the caller. */
    default boolean exit(Activity activity) {
        return false;
    }

    /** Whether the channel has an exit view of its own. */
    default boolean isExitSupported(Activity activity) {
        return false;
    }

    default boolean isCustomExitSupported(Activity activity) {
        return false;
    }

    default boolean isSwitchAccountSupported(Activity activity) {
        return false;
    }

    default boolean isLogoutSupported(Activity activity) {
        return false;
    }

    /**
     * Default ignores the flag.
     */
    default void setDebugMode(boolean debug) {
    }

    /** Float view (toolbar) shown or hidden; also called as the game pauses (false) and resumes (true). */
    default void setFloatViewVisible(Activity activity, boolean visible) {
    }

    default void hideFloatingView(Activity activity) {
    }

    default void onDestroy(Activity activity) {
    }

    default void onFocusChanged(boolean hasFocus) {
    }

    /**
     * The default forwards to the one-argument form. Overriding this one ends that forward, so an
     * override of the other is then no longer reached through this call.
     */
    default void onFocusChanged(Activity activity, boolean hasFocus) {
        onFocusChanged(hasFocus);
    }

    default void onOrientationChanged(boolean isPortrait) {
    }

    default void setLandscape(boolean isLandscape) {
    }

    default void onResume(Activity activity) {
    }

    default void onPause(Activity activity) {
    }

    default void onStop(Activity activity) {
    }

    default boolean showAccountCenter(Activity activity) {
        return false;
    }

    default boolean isAccountCenterSupported(Activity activity) {
        return false;
    }

    default boolean hasPersonalCenter(Activity activity) {
        return false;
    }

    default boolean openGameCenter(Activity activity) {
        return false;
    }

    default boolean showLogoutView(Activity activity) {
        return false;
    }

    default boolean openForum(Activity activity) {
        return false;
    }

    default boolean openCustomerService(Activity activity) {
        return false;
    }

    default boolean isRealNameSupported(Activity activity) {
        return false;
    }

    default boolean isAntiAddictionSupported(Activity activity) {
        return false;
    }

    default boolean bindAccount(Activity activity) {
        return false;
    }

    default boolean hasFloatWindow(Activity activity) {
        return false;
    }

    default boolean isSupportPlugin(Activity activity) {
        return false;
    }

    default boolean isPaySupported(Activity activity) {
        return false;
    }

    default boolean isPauseSupported(Activity activity) {
        return false;
    }

    default boolean dispatchBackKey(Activity activity) {
        return false;
    }

    default void setAutoLogin(boolean autoLogin) {
    }
}
