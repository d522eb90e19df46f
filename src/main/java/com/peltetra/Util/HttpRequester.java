package com.peltetra.Util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import com.peltetra.framework.PluginWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.NameValuePair;

/** Helps user to create HTTP based requests to a callee server.
 * The request is sent asynchronously and the result is reported to the
 * listener passed in when the request is made.
 *
 */
public final class HttpRequester {
	
	/** The listener to be called when the server responds or when
	 * the request fails.
	 */
	private SdkHttpListener listener;
	/** Whether the request is sent together with its parameters. */
	private boolean usePost;
	/** The parameters to be attached with the request. */
	private List<NameValuePair> params;
	/** Identifies the time in milliseconds it should wait for the callee server
	 * to respond. */
	private int timeout;
	/** Context of the caller of this class. */
	private Context context;
	/** Progress Dialog to be shown until a response is received. */
	private static ProgressDialog progressDialog = null;
	
	/** Main Constructor.
	 * Used to create an instance of this class.
	 * @param context The context of the caller who will be using this class
	 * to make an HTTP request to the callee server.
	 */
	public HttpRequester(Context context) {
		this.context = context;
	}
	
	/** Sets the progress dialog box.
	 * @param dialog The loading dialog box to be stored
	 * @return dialog The stored dialog box
	 */
	static ProgressDialog setProgressDialog(ProgressDialog dialog) {
		progressDialog = dialog;
		return dialog;
	}
	
	/** Gets the progress dialog box.
	 * @return progress dialog
	 */
	static ProgressDialog getProgressDialog(){
		return progressDialog;
	}
	
	/** Creates a Loading or Progress dialog box using the android context.
	 * Used to tell user that data loading is in progress.
	 * @param context Android context system information about the current app environment.
	 * @param title Value for loading dialog title.
	 * @param message Value for loading dialog message.
	 * @return a dialog box to show like User is loading until it executes the dismiss method.
	 */
	public static ProgressDialog createProgressDialog(Context context,
													CharSequence title,
													CharSequence message) {
		// The dialog is shown before it is returned, so callers must be on the main thread and
		// dismiss it themselves.
		ProgressDialog dialog = null;
		// From API 14 on the device default light theme is used; older versions fall back to the
		// plain constructor.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			dialog = new ProgressDialog(context, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		}else{
			dialog = new ProgressDialog(context);
		}
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(false);
		// Not cancelable, so the dialog stays until dismissProgressDialog runs after the request
		// ends.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
	/** Reads the incoming stream as a string and returns it.
	 * Uses the Buffered reader to read input stream and input stream reader
	 * to read character data.
	 * @param stream The incoming http input stream whose data is to be read by this
	 * method.
	 * @return String The input http stream string data.
	 */
	static String readStream(InputStream stream) throws IOException {
		return readStreamContent(stream);
	}

	/** Dismisses the loader/progress dialog box if its already present.
	 * The dismissal runs on the main thread.
	 */
	public static void dismissProgressDialog() {
		// Dismissal is posted to the main thread because the request thread calls this and dialogs
		// may only be touched there.
		Runnable runnable = new DismissDialogTask();
		PluginWrapper.runOnMainThread(runnable);
	}

	/** Tells whether the request is sent together with its parameters.
	 * @param requester The instance of this class.
	 * @return boolean usePost is true when the parameters are sent with the request.
	 */
	public static boolean isUsePost(HttpRequester requester) {
		return requester.usePost;
	}

	/** Returns the parameters or controls that was set to create the request to the callee.
	 * @param requester The instance of this class.
	 * @return params A list of key value parameter that was set by user to create an HTTP
	 * call to the callee.
	 */
	public static List<NameValuePair> getParams(HttpRequester requester) {
		return requester.params;
	}

	/** Returns the time in milliseconds this request is waiting for the callee server
	 * to respond.
	 * @param requester The instance of this class.
	 * @return int The time in milliseconds this request is waiting for the callee 
	 * server to respond.
	 */
	public static int getTimeout(HttpRequester requester) {
		return requester.timeout;
	}

	/** Returns the listener of this instance.
	 * @param requester The instance of this class.
	 * @return SdkHttpListener The listener that was assigned to this instance
	 * when the request was made.
	 */
	public static SdkHttpListener getListener(HttpRequester requester) {
		return requester.listener;
	}

	/** Helps read the data in the http request stream and returns its contained string.
	 * 
	 * @param stream Incoming http data stream to be read by this method.
	 * @return String The data or message that is contained in the incoming http
	 * stream.
	 */
	private static String readStreamContent(InputStream stream) throws IOException {
		// readLine drops line breaks, so a body of "a\nb" comes back as "ab".
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		StringBuilder builder = new StringBuilder();
		String line;
		try {
			// An empty stream yields an empty string, not null.
			while((line = reader.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
			// a read error is passed on, so the request reports onError instead of a partial body
			throw e;
		} finally {
			try {
				// The stream is always closed here, even after a read error, so callers must not
				// read it again.
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return builder.toString();
	}

	/** Replaces the stored loading dialog box, used to clear it after it has been dismissed.
	 * @param dialog The dialog box to be stored
	 **/
	static ProgressDialog disposeProgressDialog(ProgressDialog dialog) {
		// Passing null clears the shared dialog so the next request creates a fresh one.
		progressDialog = dialog;
		return dialog;
	}

	/** Sends a request in the background using the passed in group of parameters and
	 * callee url, showing a loading dialog meanwhile.
	 * @param listener The listener to be called when the server responds or
	 * when the request fails.
	 * @param params Parameters that will be attached to this request and sent to the
	 * callee server.
	 * @param url The callee url to send this request to.
	 */
	public final void request(SdkHttpListener listener, List<NameValuePair> params, String url) {
		this.listener = listener;
		usePost = true;
		this.params = params;
		// Every request waits up to 60000 ms, that is one minute, for the server.
		this.timeout = 60000;
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				// Only one dialog is kept for all requesters; a request started while one is
				// showing reuses it instead of stacking a second.
				if(getProgressDialog() == null)
					setProgressDialog(createProgressDialog(context, "", "Loading..."));
			}
		};
		// The dialog is queued for the main thread while the request starts at once, so a fast
		// reply may dismiss before the dialog is created.
		PluginWrapper.runOnMainThread(runnable);
		Thread thread = new RequestThread(this, context, url);
		thread.start();
	}
	
	/** Sends a request in the background using the passed in group of parameters and
	 * callee url, without showing a loading dialog.
	 * @param listener The listener to be called when the server responds or
	 * when the request fails.
	 * @param params Parameters that will be attached to this request and sent to the
	 * callee server.
	 * @param url The callee url to send this request to.
	 */
	public final void requestWithOutDialog(SdkHttpListener listener, List<NameValuePair> params, String url) {
		this.listener = listener;
		usePost = true;
		this.params = params;
		this.timeout = 60000;
		// Each call starts its own thread; calling again on the same instance overwrites the
		// listener and params a running thread reads.
		Thread thread = new RequestThread(this, context, url);
		thread.start();
	}
}
