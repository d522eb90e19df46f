package com.baidu.android.pushservice.response;

import android.content.Context;

import com.baidu.android.pushservice.task.DeliveryTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the light apps that are bound or subscribed (by api key, with the user each is bound for)
 * and the items stored for them, and builds the text of the replies that the callbacks report.
 */
public class LightAppChecker {
    /**
     * Built from the first context passed in; contexts passed to later calls are ignored.
     */
    private static LightAppChecker instance;

    Context context;
    private final Map<String, String> bound = new HashMap<String, String>();
    private final Map<String, PushItem> items = new HashMap<String, PushItem>();

    private LightAppChecker(Context context) {
        // The application context is kept so that this process-wide object does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized LightAppChecker getInstance(Context context) {
        if (instance == null) {
            instance = new LightAppChecker(context);
        }
        return instance;
    }

    /**
     * True for subscribed apps as well, since addSubscription records into the same map.
     */
    public synchronized boolean isLightApp(String apiKey) {
        return bound.containsKey(apiKey);
    }

    /**
     * Marks the app bound for the user (which may be null) or not bound; with no api key, every
     * app bound for the user is unbound.
     */
    synchronized void setBound(String apiKey, String userId, boolean isBound) {
        if (isBound) {
            // A second bind for the same api key replaces the user it was bound for; a null api
            // key is a valid HashMap key.
            bound.put(apiKey, userId);
        } else if (apiKey != null) {
            bound.remove(apiKey);
        } else {
            // Removes every entry whose user equals the given one; with a null user, the entries
            // bound with a null user go.
            bound.values().removeAll(Collections.singleton(userId));
        }
    }

    /**
     * A subscription is stored as a binding, so unbinding its api key also drops it.
     */
    void addSubscription(String apiKey, String userId) {
        setBound(apiKey, userId, true);
    }

    /**
     * Gives the callback the item stored for the app, or a new empty one with success false when
     * none is stored yet.
     */
    void requestItem(String apiKey, String userId, String tag, DeliveryTask.Callback callback) {
        PushItem item;
        // Only the lookup holds the lock; the callback runs outside it, so it can call back into
        // this object.
        synchronized (this) {
            item = items.get(apiKey);
        }
        // The fresh item is not stored, so every miss builds a new one.
        callback.onDeliver(item != null, item != null ? item : new PushItem(apiKey, null));
    }

    synchronized void saveItem(String key, PushItem item) {
        // A later save under the same key replaces the earlier item.
        items.put(key, item);
    }

    /**
     * Records whether the item is ready (bound, or synced and up to date).
     */
    void handleItem(boolean ready, String key, PushItem item) {
        // The item is changed in place, so a stored item shows the new flag at once; nothing is
        // saved here.
        item.setReady(ready);
    }

    /**
     * Hands the item to its app: it takes the push token and the id of the request that asked for
     * it, and is stored under the tag, or its id when there is no tag.
     */
    void deliverItem(PushItem item, String tag, String requestId, String pushToken) {
        item.setToken(pushToken);
        item.setExtra(requestId);
        // An item already stored under that key is replaced.
        saveItem(tag != null ? tag : item.getId(), item);
    }

    /**
     * The reply as JSON; null values are left out, and so is a status of -1.
     */
    String buildResponseString(int err, String channelId, String userId, String apiKey, String tag,
            String errorMsg, int status) {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the name, which is how null fields drop
            // out; e.g. (0, "c1", null, "k", null, null, -1) gives only error, channel_id and
            // api_key.
            json.put("error", err);
            json.put("channel_id", channelId);
            json.put("user_id", userId);
            json.put("api_key", apiKey);
            json.put("tag", tag);
            json.put("error_msg", errorMsg);
            if (status != -1) {
                json.put("status", status);
            }
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number, and every name here is a
            // literal.
            e.printStackTrace();
        }
        return json.toString();
    }
}
