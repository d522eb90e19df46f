package cn.draritro.commonsdk.platform;

import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;

import java.util.HashMap;

/**
 * Runs on a worker thread and posts the server's auth result to the session handler as message 0,
 * with the raw response string as obj.
 */
class PadaLoginTask implements Runnable {

	final PlatformSession owner;
	final String roleToken;

	PadaLoginTask(PlatformSession madaSession, String roleToken) {
		this.owner = madaSession;
		this.roleToken = roleToken;
	}

	@Override
	public void run() {
		// Looper.prepare lets this thread own a Looper; Looper.loop at the end returns, as the
		// looper quits first, so the thread ends after posting.
		Looper.prepare();
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("channel", "pada");
		params.put("ac", "auth_code");
		params.put("appId", PlatformSession.getAppIds(owner)[0]);
		params.put("roleId", PlatformSession.getRoleId(owner));
		params.put("roleToken", roleToken);
		String result = ApiClient.getInstance(
				PlatformSession.getActivity(owner)).post(PlatformSession.getAuthUrl(owner), params);
		// The result may be null or empty; the handler turns that into a login failure.
		PlatformSession.getHandler(owner).obtainMessage(0, result)
				.sendToTarget();
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
