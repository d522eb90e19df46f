/*
 * Checks a Zhangyue uid and token with the backend off the UI thread and hands the outcome to the
 * manager's handler. doInBackground calls verifyUid, which returns the raw JSON response, or null
 * if the call throws. onPostExecute then passes that string to onVerifyResult on the UI thread. A
 * null result sends "err" and shows a toast. A code of 0 stores the uid and sends "ok".
 */
package cn.draritro.commonsdk.platform;

import android.os.AsyncTask;
import android.os.Message;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.ToastUtil;

import org.json.JSONObject;

class UidVerifyTask extends AsyncTask<Void, Void, String> {

		private String appId;
		private String uid;
		private String token;
		private String version;
        final ZhangyueLoginManager owner;
	    public UidVerifyTask(ZhangyueLoginManager owner,String appId,String uid,String token,String version) {
		
		    this.owner=owner;
		    this.appId=appId;
		    this.uid=uid;
		    this.token=token;
		    this.version=version;
		}
	    protected String verifyUid(Void... urlParams) { String resultJson = null;

	      try {
	    	 resultJson=  ApiClient.getInstance(ZhangyueLoginManager.getActivity(this.owner)).verifyToken(this.appId,uid,token,version);
          } catch (Exception e) {	    
	        e.printStackTrace(); 
	      }
	      return resultJson;
	    }
	    protected void onVerifyResult(String result) {
	      super.onPostExecute(result);
	      Message message = new Message();
	      message.obj = "err";
	      if (result == null) {
	    	  
	         ZhangyueLoginManager.getHandler(this.owner).sendMessage(message);
	         ToastUtil.show(ZhangyueLoginManager.getActivity(this.owner), "验证失败，请重新登陆"); return; }
	      try { JSONObject object = new JSONObject(result);
	        int code = object.getInt("code");
	        // A nonzero code only sets the manager's verify-failed flag; this branch sends no
	        // handler message and shows no toast.
	        if (code != 0)
	        {
	          ZhangyueLoginManager.setVerifyFailed(this.owner, true);
	        }
	        else
	        {
	          // The uid is stored on the manager before "ok" is sent, so it is in place when the
	          // handler reports success.
	          ZhangyueLoginManager.uid = this.uid;
	          message.obj = "ok";
	          ZhangyueLoginManager.getHandler(this.owner).sendMessage(message);
	        }
	        return;
	      } catch (Exception e) {
	        e.printStackTrace();
	         // A body that is not JSON, or that has no integer code, only shows the toast; no
	         // handler message is sent.
	         ToastUtil.show(ZhangyueLoginManager.getActivity(this.owner), "验证失败，请重新登陆"); }
          }


		@Override
		protected void onPostExecute(String result) { onVerifyResult(result); }

	protected void onPreExecute() {
	    super.onPreExecute();
	  }

	@Override
	protected String doInBackground(Void... params) 
	     { return verifyUid(params);

	    }
	  }
