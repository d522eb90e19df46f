/*
 * Forwards the result of the Anzhi exit view to the owner's callback. Code 0 reports leaving the
 * game, code 1 reports a cancelled exit with code 2, and other codes are ignored.
 */
package cn.draritro.commonsdk.platform;

import com.anzhi.usercenter.sdk.inter.AzOutGameInter;

	 //sdk 退出界面的回调监听
	 class OutGameListener implements AzOutGameInter {
		 final AnzhiSdk owner;
		 
		 OutGameListener(AnzhiSdk owner){
			 this.owner = owner;
		 }
		 
		 
			@Override
			public void azOutGameInter(int code) {
				switch (code) {
				case 0:
					owner.callBack.exitViewOnFinish("退出游戏", 0);
					break;
				case 1:
					android.util.Log.e("xugh", "-----");
					owner.callBack.exitViewOnFinish("取消退出", 2);
					break;

				default:
					break;
				}

			}

		}
