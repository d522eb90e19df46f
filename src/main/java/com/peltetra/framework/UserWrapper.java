package com.peltetra.framework;

import android.app.Activity;
import android.content.Context;

import com.peltetra.Util.SdkHttpListener;
import com.peltetra.Util.SdkStatus;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host's side of a user plug-in: loads it, hands its results to the game on the main thread,
 * and asks the login server for the access token of a channel login.
 */
public class UserWrapper {
    /** The game's receiver of plug-in results. */
    public interface ActionResultListener {
        void onActionResult(InterfaceUser plugin, int code, String msg);
    }

    private static ActionResultListener resultListener;

    public static void setResultListener(ActionResultListener listener) {
        // One receiver at a time; a new one replaces the old.
        resultListener = listener;
    }

    /** Creates the plug-in by its class name, through its (Context) constructor, as a host does. */
    public static InterfaceUser loadPlugin(Activity activity, String className) throws Exception {
        // Needs a public constructor taking a Context, and the activity is passed as that Context.
        // A class that is not an InterfaceUser fails at the cast.
        return (InterfaceUser) Class.forName(className).getConstructor(Context.class).newInstance(activity);
    }

    public static void onActionResult(final InterfaceUser plugin, final int code, final String msg) {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The receiver is looked up when the runnable runs, so one set after the post
                // still gets the result; with none set, the result is dropped.
                if (resultListener != null) {
                    resultListener.onActionResult(plugin, code, msg);
                }
            }
        });
    }

    public static JSONObject formatLoginRequestData(String sdkServerName, String token, String refreshToken,
            String pid, String nickname, String userType, String customData, String loginTime, String sign,
            String platformSdkData, String ext1, String ext2, String ext3) {
        JSONObject data = new JSONObject();
        try {
            // A null argument leaves its key out of the JSON, since put with null removes it.
            data.put("sdkserver_name", sdkServerName).put("token", token).put("refresh_token", refreshToken)
                    .put("pid", pid).put("nickname", nickname).put("user_type", userType)
                    .put("custom_data", customData).put("login_time", loginTime).put("sign", sign)
                    .put("platform_sdk_data", platformSdkData).put("ext1", ext1).put("ext2", ext2)
                    .put("ext3", ext3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /** POSTs every param but server_url (rsdk_param: the login data) to server_url. */
    public static void getAccessToken(Context context, Hashtable<String, String> params, SdkHttpListener listener) {
        // These params also become SdkStatus's last params.
        SdkStatus.sendRequest(context, params, listener);
    }

    /** The login server's reply read: status "ok" gives the login, anything else null. */
    public static LoginCallbackDataInfo handlerLoginDataFromServer(String response, ILoginCallback callback) {
        try {
            // Text that is not a JSON object lands in the catch and gives null.
            JSONObject json = new JSONObject(response);
            // A missing status reads as "", so it also gives null.
            if (!"ok".equals(json.optString("status"))) {
                return null;
            }
            LoginCallbackDataInfo info = new LoginCallbackDataInfo();
            // Missing fields become "" rather than null, so toString keeps every key.
            info.pid = json.optString("pid");
            info.pid_prefix = json.optString("pid_prefix");
            info.user_type = json.optString("user_type");
            // The server's access_token is stored as token.
            info.token = json.optString("access_token");
            info.ext = json.optString("ext");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
