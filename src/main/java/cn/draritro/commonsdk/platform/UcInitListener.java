/*
 * Handles the game SDK's init result. On code 0 it asks the owner to create the float button. It
 * then picks a position from the init info's location setting, stores it in the owner's shared
 * static coordinates, shows the button there and reports success with 0. Any other code reports
 * failure with -1.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

@SuppressWarnings("unchecked")
class UcInitListener implements UCCallbackListener {
	final UcSdkAdapter owner;
	final Activity activity;
	final CommonSdkInitInfo initInfo;
	final CommonSdkCallBack callback;
	
	UcInitListener(UcSdkAdapter sdkAdapter, Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callback) {
		this.owner = sdkAdapter;
		this.activity = activity;
		this.initInfo = initInfo;
		this.callback = callback;
	}

	@Override
	public void callback(int code, Object msg) {
		onInit(code, (String) msg);
	}
	
	public void onInit(int code, String msg) {
        switch (code) {
            case 0: // success
            	// 创建浮点按钮
            	owner.createFloatButton(activity);
            	try {
            		int location = initInfo.getLocation();
            		// Each location sets one or both coordinates, and a coordinate not set here
            		// keeps the value UcSdkAdapter already holds; for example, location 3 changes
            		// only floatX to 100.
            		switch (location) {
					case 1:
						UcSdkAdapter.floatY = 50;
						break;
					case 2:
						UcSdkAdapter.floatY = 100;
						break;
					case 3:
						UcSdkAdapter.floatX = 100;
						break;
					case 4:
						UcSdkAdapter.floatX = 100;
						UcSdkAdapter.floatY = 50;
						break;
					case 5:
						UcSdkAdapter.floatX = 100;
						UcSdkAdapter.floatY = 100;
						break;
					case 6:
						UcSdkAdapter.floatX = 50;
						UcSdkAdapter.floatY = 0;
						break;
					case 7:
						UcSdkAdapter.floatX = 50;
						UcSdkAdapter.floatY = 100;
						break;
					// Any other location value leaves both coordinates untouched.
					default:
						break;
					}
            		LogUtil.log("x=" + UcSdkAdapter.floatX + " y=" + UcSdkAdapter.floatY);
            		UCGameSDK.defaultSDK().showFloatButton(activity, UcSdkAdapter.floatX, UcSdkAdapter.floatY, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
            	callback.initOnFinish("初始化成功", 0);
                break;
            default:
            	callback.initOnFinish("初始化失败", -1);
                break;
        }
    }
}
