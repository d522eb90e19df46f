/*
 * Forwards ZhiDian logout results to the owner's callback as 0 or -1. A success also clears
 * userId, so createOrder and ZhiDianCpTask then see no logged-in user.
 */
package cn.draritro.commonsdk.platform;

import com.zhidian.gamesdk.listener.ILogOutListener;

 class ZhiDianLogoutListener implements ILogOutListener { 
	
	 final ZhiDianSdk owner;
	
	 ZhiDianLogoutListener(ZhiDianSdk owner) {
		this.owner = owner;
	    }

	public void logouting() {
	    
	    
	  }

	public void logoutFail() { owner.callback.logoutOnFinish("登出失败", -1);
	  }

	public void logoutSuccess() { owner.callback.logoutOnFinish("登出成功", 0);
	    owner.userId="";
	  }
}
