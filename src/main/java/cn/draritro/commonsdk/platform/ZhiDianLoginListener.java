/*
 * Receives ZhiDian login callbacks. A failure reports -1 at once. A success stores the id on the
 * owner, then starts server verification with the token. loginging does nothing.
 */
package cn.draritro.commonsdk.platform;

import android.util.Log;

import com.zhidian.gamesdk.listener.ILoginListener;

 class ZhiDianLoginListener implements ILoginListener { 
	 
	final  ZhiDianSdk owner; 
	
	ZhiDianLoginListener(ZhiDianSdk owner) {
      this.owner = owner;
	 }
	
	public void loginging() {
	  }

	public void loginFail() { owner.notifyLoginResult(-1);
	  }

	@Override
	public void loginSuccess(String token, String id) { 
		    
		    Log.e( "", "--->"+id);
		    
		    owner.userId=id;
		    
		    owner.verifyLogin(id, token);
		   
		  }
	  }
