package cn.draritro.commonsdk.platform;

import android.os.AsyncTask;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.LogUtil;

class ServerLoginTask extends AsyncTask<Void, Void, String> {
    final LiulianSdkAdapter owner;
    private String appKey;
    private String channelId;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;

    public ServerLoginTask(LiulianSdkAdapter paramLiulianSdkAdapter, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7) {
        owner = paramLiulianSdkAdapter;
        channelId = paramString1;
        appKey = paramString2;
        serverId = paramString3;
        serverName = paramString4;
        roleId = paramString5;
        roleName = paramString6;
        roleLevel = paramString7;
    }

    protected String requestLogin(Void[] params) {
        try {
            String str = ApiClient.getInstance(LiulianSdkAdapter.currentActivity).serverLogin(channelId, appKey, LiulianSdkAdapter.sessionId, serverId, serverName, roleId, roleName, roleLevel, owner.privateKey, owner.debugMode);
            return str;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return null;
    }

    protected void handleLoginResult(String result) {
        super.onPostExecute(result);
        LogUtil.log("result = " + result);
    }

    @Override
    protected String doInBackground(Void[] params) {
        return requestLogin(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleLoginResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
