/*
 * Runs a server-side login for the chosen server and role off the main thread. doInBackground
 * delegates to requestLogin, which calls ApiClient.serverLogin with these fields plus the
 * adapter's static sessionId, privateKey and debugMode. onPostExecute delegates to
 * handleLoginResult, which runs on the main thread and only logs the response, so no result
 * reaches the game callback.
 */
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

    /**
     * StatisticsTask passes the adapter's appId as channelId.
     */
    public ServerLoginTask(LiulianSdkAdapter adapter, String channelId, String appKey, String serverId, String serverName, String roleId, String roleName, String roleLevel) {
        owner = adapter;
        this.channelId = channelId;
        this.appKey = appKey;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    /**
     * Any exception is printed and turned into null, which is then logged as "result = null".
     */
    protected String requestLogin(Void[] params) {
        try {
            // sessionId is static and read when the request runs, so it holds whatever
            // VerifyTokenTask last stored.
            return ApiClient.getInstance(LiulianSdkAdapter.currentActivity).serverLogin(channelId, appKey, LiulianSdkAdapter.sessionId, serverId, serverName, roleId, roleName, roleLevel, owner.privateKey, owner.debugMode);
        } catch (Exception e) {
            e.printStackTrace();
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
