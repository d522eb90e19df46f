package com.bridetra.game.helper;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bridetra.game.helper.ex.uservice.IDKUserService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the helper app (package com.bridetra.game.helper), another program, whose service
 * the activities and gift pages bind by the action com.bridetra.game.helper.ex.uservice.IDKUserService.
 * It answers the service's three calls: getVersion gives its version, verify tells whether the two
 * strings match, and getValue takes a request (1 a prize card's lottery, 2 an activity's detail, 8
 * a pay status) with its JSON body and keeps it: 0 for a request it can read, -1 for one it cannot.
 */
public class HelperService extends Service {

	public static final int VERSION = 1;

	/** The requests that getValue took, in order, as "type body". */
	public static final List<String> REQUESTS = new ArrayList<String>();

	@Override
	public IBinder onBind(Intent intent) {
		return new IDKUserService.Stub() {
			@Override
			public IBinder asBinder() {
				return this;
			}

			@Override
			public int getVersion() {
				return VERSION;
			}

			@Override
			public int verify(String first, String second) {
				return first != null && first.equals(second) ? 0 : -1;
			}

			@Override
			public int getValue(int type, String body) {
				try {
					new JSONObject(body);
				} catch (JSONException | NullPointerException e) {
					return -1;
				}
				REQUESTS.add(type + " " + body);
				return 0;
			}
		};
	}
}
