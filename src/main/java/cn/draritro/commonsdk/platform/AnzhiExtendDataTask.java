package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.anzhi.usercenter.sdk.item.UserGameInfo;

 /**
  * Sends a role report to the game's server and to Anzhi's user center, off the main thread.
  */
 class AnzhiExtendDataTask implements Runnable{
		final AnzhiSdk owner;
		
		 final Activity activity;
		 final CommonSdkExtendData extendData;
		 
		 AnzhiExtendDataTask(AnzhiSdk owner,Activity act,CommonSdkExtendData data){
			 this.owner = owner;
			  this.activity=act;
				 this.extendData=data;
		 }

		@Override
		public void run() {
			// The Looper lets channel code that needs one run on this worker thread.
			Looper.prepare();
			// Elapsed time since the last login; stays based at zero if no login happened.
			long time = System.currentTimeMillis() - AnzhiSdk.loginTime;
			// Whole seconds, rounded down: 90500 ms gives "90". The server's reply is not checked,
			// and a failed report is not retried.
			ApiClient.getInstance(activity).submitExtendData(AnzhiSdk.userId, extendData,
					time / 1000 + "", "anzhi");

			UserGameInfo info = new UserGameInfo();
			info.setNickName(owner.loginName);
			info.setUid(AnzhiSdk.userId);
			info.setAppName(PhoneInfoUtil.getAppName(activity));
			info.setGameArea(extendData.getServceId());
			info.setGameLevel(extendData.getRoleLevel());
			info.setUserRole(extendData.getRoleName());
			// The memo is always empty.
			info.setMemo("");
			AnzhiUserCenter.getInstance().submitGameInfo(activity, info);
			PhoneInfoUtil.isFirst = true;
			// The looper quits first, so loop() returns and the thread ends after each submit.
			Looper.myLooper().quitSafely();
			Looper.loop();
		}

	}
