/*
 * Runs one request for an HttpRequester off the calling thread: it reads the method, parameters
 * and timeout from the owner, calls HttpTransport, dismisses the progress dialog, and reports the
 * outcome to the owner's listener.
 */
package com.peltetra.Util;

import android.content.Context;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

final class RequestThread extends Thread {
	
	final HttpRequester owner;
	final Context context;
	final String url;

	RequestThread(HttpRequester owner, Context context, String url) {
		this.owner = owner;
		this.context = context;
		this.url = url;
	}
	
	@Override
	public final void run() {
    	HttpResponse response = null;
    	boolean answered = false;
    	try {
    		if(HttpRequester.isUsePost(owner)){
			response = HttpTransport.executePost(context,
									url,
									HttpRequester.getParams(owner),
									HttpRequester.getTimeout(owner));
    		}
    		else{
    			response = HttpTransport.executeGet(context, url, HttpRequester.getTimeout(owner));
    		}
			// The dialog is dismissed before the status is checked, so it closes whether the reply
			// succeeds or fails.
			HttpRequester.dismissProgressDialog();
			
			// Any status other than 200 counts as failure, and the body is not read.
			if(response != null) {
    			if(response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
    				HttpRequester.getListener(owner).onError();
    				return;
    			}
    			HttpEntity entity = response.getEntity();
    			// A null entity or null stream ends the run with neither callback invoked.
    			if(entity != null) {
    				InputStream stream = entity.getContent();
    				if(stream != null) {
    					String data = HttpRequester.readStream(stream);
    					answered = true;
    					HttpRequester.getListener(owner).onResponse(data);
    				}
    			}
    		} else {
    			HttpRequester.getListener(owner).onError();
    		}
    	} catch(Exception e) {
			HttpRequester.dismissProgressDialog();
    		// an exception thrown by onResponse itself is not a second outcome
    		if (!answered) {
    			HttpRequester.getListener(owner).onError();
    		}
    		e.printStackTrace();
    	}
    }

}
