package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.cd.ll.game.sdk.SDKCallBackListener;

import org.json.JSONObject;

class SidVerifyListener implements SDKCallBackListener {
    final LiulianSdkAdapter owner;

    SidVerifyListener(LiulianSdkAdapter paramLiulianSdkAdapter) {
        owner = paramLiulianSdkAdapter;
    }

    public void callBack(int paramInt, String paramString) {
        if (paramInt == 210) {
            String str;
            try {
                JSONObject localJSONObject = new JSONObject(paramString);
                str = localJSONObject.getString("sid");
                new VerifyTokenTask(owner, owner.appId, owner.appKey, str).execute(new Void[0]);
            } catch (Exception localException) {
            }
        } else
            if (paramInt == 211) {
                LoginManager.notifyLoginFinish(LiulianSdkAdapter.currentActivity, owner.callBack, -1);
            }
    }
}
