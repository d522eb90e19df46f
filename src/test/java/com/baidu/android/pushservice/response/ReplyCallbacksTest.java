/*
 * Feeds canned server replies into each reply callback type and checks what reaches the listener
 * and what changes in the LightAppChecker. The listener flattens every call into a string in
 * results. Assertions therefore compare against the exact JSON each callback builds, with its keys
 * in order. Each test uses its own api keys, so entries that the checker holds for one test do not
 * collide with another test's.
 */
package com.baidu.android.pushservice.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReplyCallbacksTest {
    private final LightAppChecker checker = LightAppChecker.getInstance(RuntimeEnvironment.getApplication());
    private final List<String> results = new ArrayList<>();
    /**
     * Records each callback as "<kind> <err> <payload>" in call order, so results.get(n) is the
     * nth reply delivered.
     */
    private final ResultListener listener = new ResultListener() {
        public void onBindResult(int err, String response) { results.add("bind " + err + " " + response); }
        public void onUnbindResult(int err, String response) { results.add("unbind " + err + " " + response); }
        public void onSubscribeResult(int err, String response) { results.add("subscribe " + err + " " + response); }
        public void onSyncResult(int err, String response) { results.add("sync " + err + " " + response); }
        public void onServiceError(int err, String response) { results.add("service " + err + " " + response); }
        public void onDetailsResult(int err, String details) { results.add("details " + err + " " + details); }
    };

    /**
     * Reads its arguments as key, value pairs: params("channel_id", "c1", "user_id", "u1") gives
     * two entries. An odd count runs past the array end on the last key.
     */
    private static HashMap<String, String> params(String... keysAndValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    @Test
    public void bindReportsTheTokenOrTheErrorAndBindsOnlyOnSuccess() {
        // Three binds: a success with both ids, a failure with code 4, and a success that lacks
        // user_id.
        new BindCallback(checker, listener, "bindKey", 0, "t", true).onResponse(0, params("channel_id", "c1", "user_id", "u1"));
        new BindCallback(checker, listener, "badKey", 0, "t", true).onResponse(4, params("error_msg", "denied"));
        new BindCallback(checker, listener, "noUser", 0, "t", true).onResponse(0, params("channel_id", "c1"));

        // A success with both ids is typed bind_light and joins the ids with a colon into
        // pushToken "c1:u1". The error reply instead carries error_msg and no token. The success
        // without user_id yields neither a token nor a type.
        assertEquals("bind 0 {\"type\":\"bind_light\",\"error\":0,\"pushToken\":\"c1:u1\",\"api_key\":\"bindKey\"}", results.get(0));
        assertEquals("bind 4 {\"error\":4,\"api_key\":\"badKey\",\"error_msg\":\"denied\"}", results.get(1));
        assertEquals("bind 0 {\"error\":0,\"api_key\":\"noUser\"}", results.get(2));
        // Only the successful bind registers its key as a light app; the failed one is not
        // registered.
        assertTrue(checker.isLightApp("bindKey"));
        assertFalse(checker.isLightApp("badKey"));
    }

    @Test
    public void deliveryAfterBindHandlesTheStoredItemOrHandsItOnWithTheToken() {
        PushItem item = new PushItem("deliverKey", "News");
        checker.saveItem("deliverKey", item);
        // With the last flag false the bind leaves the stored item not ready, while the second
        // bind with 5 and true hands it the token "c:u".
        new BindCallback(checker, listener, "deliverKey", 0, "tag", false).onResponse(0, params("channel_id", "c", "user_id", "u"));
        assertFalse(item.isReady());

        new BindCallback(checker, listener, "deliverKey", 5, "tag5", true).onResponse(0, params("channel_id", "c", "user_id", "u"));
        assertEquals("c:u", item.token);
    }

    @Test
    public void subscribeAndUnbindChangeTheBoundAppsAndReportTheReply() {
        // A subscribe with true registers the key, and an unbind answered with error 7 leaves it
        // registered. A subscribe with false removes it and is reported through onUnbindResult, as
        // results.get(2) shows.
        new SubscribeCallback(checker, true, "subKey", "subUser", listener).onResponse(0, null);
        assertTrue(checker.isLightApp("subKey"));
        new UnbindCallback(checker, "subKey", true, listener).onResponse(7, params("error_msg", "busy"));
        assertTrue(checker.isLightApp("subKey"));
        new SubscribeCallback(checker, false, "subKey", "subUser", listener).onResponse(0, null);
        assertFalse(checker.isLightApp("subKey"));

        assertEquals("subscribe 0 {\"error\":0,\"user_id\":\"subUser\",\"api_key\":\"subKey\"}", results.get(0));
        assertEquals("unbind 7 {\"error\":7,\"api_key\":\"subKey\",\"error_msg\":\"busy\"}", results.get(1));
        assertEquals("unbind 0 {\"error\":0,\"user_id\":\"subUser\",\"api_key\":\"subKey\"}", results.get(2));
    }

    @Test
    public void syncReportsEachIdInItsOwnFieldAndTheStatus() {
        PushItem item = new PushItem("syncKey", "News");
        SyncRequest request = new SyncRequest(checker, "syncItem", "syncKey", "syncTag", false, listener);
        // Unlike bind, sync keeps channel_id and user_id as separate fields rather than joining
        // them, and it adds the tag and status 1.
        new SyncCallback(request, item).onResponse(0, params("channel_id", "c", "user_id", "u"));

        assertEquals("sync 0 {\"error\":0,\"channel_id\":\"c\",\"user_id\":\"u\",\"api_key\":\"syncKey\","
                + "\"tag\":\"syncTag\",\"status\":1}", results.get(0));
        assertFalse(item.isReady());
    }

    @Test
    public void detailsAndServiceRepliesReachTheListener() {
        // Details pass their raw string straight through. A service reply maps its details value
        // into the tag field on success and carries error_msg on failure.
        new DetailsCallback(checker, listener).onResponse(3, params("details", "d"));
        new ServiceCallback(checker, listener, "serviceKey", 2, "req").onResponse(0, params("details", "news"));
        new ServiceCallback(checker, listener, "serviceKey", 2, "req").onResponse(9, params("error_msg", "off"));

        assertEquals("details 3 d", results.get(0));
        assertEquals("service 0 {\"type\":\"subscribe_service\",\"error\":0,\"api_key\":\"serviceKey\",\"tag\":\"news\"}", results.get(1));
        assertEquals("service 9 {\"type\":\"subscribe_service\",\"error\":9,\"api_key\":\"serviceKey\",\"error_msg\":\"off\"}", results.get(2));
    }
}
