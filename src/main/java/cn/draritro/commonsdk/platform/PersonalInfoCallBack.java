/*
 * Receives the result of the player info request that MomoSdk.onFocusChanged makes and stores it
 * in that MomoSdk's personalInfo; cancel or failure clears it, so createOrder then finds no user.
 */
package cn.draritro.commonsdk.platform;

import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.http.HttpCallBack;

class PersonalInfoCallBack implements HttpCallBack {
	private final MomoSdk momoSdk;

	PersonalInfoCallBack(MomoSdk momoSdk) {
		this.momoSdk = momoSdk;
	}

	public void onPersonalInfo(MDKPersional mdkPersionInfo,
			String... params) {
		momoSdk.personalInfo = mdkPersionInfo;
	}

	@Override
	public void doCancel() {
		momoSdk.personalInfo = null;
	}

	@Override
	public void doFailure(Exception e, int code) {
		momoSdk.personalInfo = null;
	}

	@Override
	public void doSucess(Object object, String[] params) {
		onPersonalInfo((MDKPersional) object, params);
	}
}
