/*
 * Starts SDK flows from an intent and routes the events that follow. launch registers the callback
 * under an id stored in the intent, keeps the intent and context, and passes the function code to
 * a LoginDispatcher when it falls in one of several ranges. dispatchState and startAutoLogin
 * forward to the container activity once setActivity has supplied one. Until then they start an
 * activity with the saved intent, so launch must run before them.
 */
package com.bridetra.platform.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridetra.platform.CallbackRegistry;
import com.bridetra.platform.DKProCallbackListener;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.base.Callback;
import com.bridetra.platform.login.LoginDispatcher;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.util.Logger;

import java.io.Serializable;

public final class ActivityLauncher {
    private static Logger logger = Logger.getLogger(ActivityLauncher.class.getName());
    private DKContainerActivity activity;
    private Intent intent;
    private Context context;
    private LoginDispatcher handler = new LoginDispatcher();

    public DKContainerActivity getActivity() {
        return activity;
    }

    public void launch(Context context, Intent intent, IDKSDKCallBack callback) {
        // The registry id goes into the intent, so the started activity can find the callback
        // again.
        long id = CallbackRegistry.register(callback);
        intent.putExtra("sdk_callback_id", id);
        this.intent = intent;
        this.context = context;
        // The login-process listener is set for every code, even one that matches no range.
        DKProCallbackListener.setOnLoginProcessListener(callback);
        // If the extra is missing, the code defaults to 0, which matches no range, so nothing is
        // forwarded.
        int code = intent.getIntExtra("function_code", 0);
        logger.info("function code is" + code);

        // Each function-code range is forwarded to the login dispatcher
        if (1000 < code
                && code < 1100) {
            // Only the 1001–1099 range also registers the callback as the session-failed listener.
            DKProCallbackListener.setOnSessionFailedListener(callback);
            handler.switchState(code, callback);
        }

        // Bounds are exclusive: 3001–3099 is forwarded, while 3000 and 3100 are not. The ranges
        // don't overlap, so at most one branch runs.
        if (3000 < code
                && code < 3100) {
            handler.switchState(code, callback);
        }

        if (4000 < code
                && code < 4100) {
            handler.switchState(code, callback);
        }
        
        if (5000 < code
                && code < 5100) {
            handler.switchState(code, callback);
        }

        if (6000 < code
                && code < 6100) {
            handler.switchState(code, callback);
        }
        if (9000 < code
                && code < 9100) {
            handler.switchState(code, callback);
        }
        if (7000 < code
                && code < 7100) {
            handler.switchState(code, callback);
        }
        if (8000 < code
                && code < 8100) {
            handler.switchState(code, callback);
        }
        if (10000 < code
                && code < 10100) {
            handler.switchState(code, callback);
        }
    }


    /**
     * With no activity set, only AUTO_LOGIN_START (state 1001) and AUTO_LOGIN_RESTART (state 1004)
     * start an activity with the auto-login view. Every other type is dropped.
     */
    public void dispatchState(ActionType type,
                              Object data, int stateCode) {
        if (null != activity) {
            activity.dispatchState(
                    type,
                    data, stateCode);
        } else {
            if (type == ActionType.AUTO_LOGIN_START) {
                intent.putExtra("auto_login_state", 1001);
                intent.putExtra("sdk_view_id", ActionCode.AUTO_LOGIN_VIEW.getCode());
                context.startActivity(intent);
            } else if (type == ActionType.AUTO_LOGIN_RESTART) {
                intent.putExtra("auto_login_state", 1004);
                intent.putExtra("sdk_view_id", ActionCode.AUTO_LOGIN_VIEW.getCode());
                context.startActivity(intent);
            }
        }
    }

    public void dispatchEvent(ActionCode code, ActionType type,
                              Object payload, int stateCode) {
        // Only event codes 101–199 and 301–399 reach the dispatcher, and any other code is
        // ignored.
        if (code.getCode() > 100 && code.getCode() < 200) {
            handler.handleEvent(code, type, payload,
                    stateCode);
        }
        if (code.getCode() > 300 && code.getCode() < 400) {
            handler.handleEvent(code, type, payload,
                    stateCode);
        }
    }

    public void startAutoLogin(ActionCode code, Object obj) {
        if (null == activity) {
            intent.putExtra("sdk_view_id", code.getCode());
            Bundle bundle = new Bundle();
            // obj must be Serializable, or this cast throws. It is wrapped in a Bundle stored
            // under the same key.
            bundle.putSerializable("dk_autologin_info", (Serializable) obj);
            intent.putExtra("dk_autologin_info", bundle);
            context.startActivity(intent);
        } else {
            activity.startAutoLogin(code, obj);
        }

    }


    /**
     * Once set, later dispatchState and startAutoLogin calls go to this activity, and setting null
     * makes them start activities again.
     */
    public void setActivity(DKContainerActivity activity) {
        this.activity = activity;
    }


    /**
     * Gives out the same dispatcher that launch and dispatchEvent use, typed as a Callback.
     */
    public Callback getHandler() {
        return handler;
    }
}
