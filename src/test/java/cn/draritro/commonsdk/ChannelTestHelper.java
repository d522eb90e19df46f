package cn.draritro.commonsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives CommonSdkManger with one channel under Robolectric, for the channel tests.
 *
 * <pre>
 * ChannelTestHelper sdk = ChannelTestHelper.start("Baidu");   // adapter class in ...platform, its ending may be left out
 * ChannelTestHelper.setMetaData("3KWAN_KeyId", "8008,key");  // any other manifest meta-data, before init
 * sdk.init();                                   // CommonSdkManger.initCommonSdk with a recording callback
 * Call c = sdk.await("initOnFinish");           // runs the main looper until that callback comes
 * sdk.manager().showLoginView(sdk.activity, null); sdk.await("loginOnFinish");
 * sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(600)); sdk.await("chargeOnFinish");
 * sdk.server.received("order")                  // what the stand-in game server got
 * sdk.stop();                                   // in @After
 * </pre>
 * start() sets 3KWAN_ChannelSdk to the adapter and 3KWAN_ServerUrl to a fresh stand-in game server.
 */
public class ChannelTestHelper {
    /** One callback the SDK made: its method name, message and code. */
    public static class Call {
        public final String method;
        public final String msg;
        public final int code;

        Call(String method, String msg, int code) {
            this.method = method;
            this.msg = msg;
            this.code = code;
        }

        @Override
        public String toString() {
            return method + "(" + code + ", " + msg + ")";
        }
    }

    public final Activity activity;
    public final GameServer server;
    public final List<Call> calls = new ArrayList<Call>();
    /**
     * Per callback name, how many of its calls await has already returned, so repeated awaits give
     * successive calls.
     */
    private final Map<String, Integer> awaited = new HashMap<String, Integer>();
    /**
     * The SDK may call these from any thread; record and await share the helper's lock.
     */
    public final CommonSdkCallBack callBack = new CommonSdkCallBack() {
        public void initOnFinish(String msg, int code) {
            record("initOnFinish", msg, code);
        }

        public void loginOnFinish(String msg, int code) {
            record("loginOnFinish", msg, code);
        }

        public void logoutOnFinish(String msg, int code) {
            record("logoutOnFinish", msg, code);
        }

        public void ReloginOnFinish(String msg, int code) {
            record("ReloginOnFinish", msg, code);
        }

        public void chargeOnFinish(String msg, int code) {
            record("chargeOnFinish", msg, code);
        }

        public void exitViewOnFinish(String msg, int code) {
            record("exitViewOnFinish", msg, code);
        }

        public void getAdultOnFinish(String msg, int code) {
            record("getAdultOnFinish", msg, code);
        }
    };

    private ChannelTestHelper(GameServer server) {
        this.server = server;
        // setup() takes the Activity through create, start and resume before any test code runs.
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static ChannelTestHelper start(String channel) throws Exception {
        // Set before the SDK and the Activity read the meta-data. The server URL comes second
        // because it exists only once the server has started.
        setMetaData(PhoneInfoUtil.KEY_CHANNEL_SDK, adapterClass(channel));
        GameServer server = GameServer.start();
        setMetaData(PhoneInfoUtil.KEY_SERVER_URL, server.url());
        return new ChannelTestHelper(server);
    }

    /**
     * The adapter class for a channel name: the first of NAME, NAMESdk, NAMESdkAdapter, NAMEPlatform
     * and NAMEChannel in cn.draritro.commonsdk.platform that exists (NAME itself if none does).
     */
    public static String adapterClass(String channel) {
        // A name containing a dot is taken as a full class name.
        String name = channel.contains(".") ? channel : "cn.draritro.commonsdk.platform." + channel;
        String[] endings = {"", "Sdk", "SdkAdapter", "Platform", "Channel"};
        for (String ending : endings) {
            try {
                // The first ending that loads wins; Class.forName also runs that class's static
                // initialisers.
                return Class.forName(name + ending).getName();
            } catch (ClassNotFoundException e) {
                // try the next ending
            }
        }
        // With no match the bare name is kept, so a wrong channel fails where the SDK loads it,
        // not here.
        return name;
    }

    /** Sets one manifest meta-data value of the app; null removes it. */
    public static void setMetaData(String key, Object value) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_META_DATA);
        ApplicationInfo app = info.applicationInfo;
        // Works on a copy; a package with no meta-data starts from an empty Bundle.
        Bundle metaData = app.metaData == null ? new Bundle() : new Bundle(app.metaData);
        if (value == null) {
            metaData.remove(key);
        } else if (value instanceof Integer) {
            // Integers and booleans keep their types for getInt and getBoolean readers; anything
            // else is stored as its string, such as "8008,key".
            metaData.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            metaData.putBoolean(key, (Boolean) value);
        } else {
            metaData.putString(key, String.valueOf(value));
        }
        app.metaData = metaData;
        // Reinstalling the package is what makes later package-manager lookups see the new
        // meta-data.
        shadowOf(pm).installPackage(info);
    }

    public CommonSdkManger manager() {
        return CommonSdkManger.getInstance();
    }

    /** initCommonSdk as the plug-in calls it: portrait, rate 10, "钻石", float view place 1. */
    public void init() {
        CommonSdkInitInfo info = new CommonSdkInitInfo();
        info.setLocation(1);
        info.setRate(10);
        info.setProductName("钻石");
        info.setDebug(true);
        manager().initCommonSdk(activity, info, callBack);
    }

    public static CommonSdkChargeInfo charge(int amountCents) {
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        // The description stays "60 钻石" whatever the amount.
        info.setAmount(amountCents);
        info.setRate(10);
        info.setProductId("1");
        info.setProductName("钻石");
        info.setDes("60 钻石");
        info.setCallBackInfo("role1|s1");
        info.setRoleId("role1");
        info.setRoleName("Hero");
        info.setRoleLevel("5");
        info.setServerId("1");
        info.setServerName("S1");
        return info;
    }

    public static CommonSdkExtendData role(String level) {
        CommonSdkExtendData data = new CommonSdkExtendData();
        data.setRoleId("role1");
        data.setRoleName("Hero");
        data.setRoleLevel(level);
        data.setServceId("1");
        data.setServceName("S1");
        data.setUserMoney("none");
        data.setVipLevel("none");
        return data;
    }

    private synchronized void record(String method, String msg, int code) {
        calls.add(new Call(method, msg, code));
    }

    /**
     * Runs the main looper until the next call of that callback that no earlier await returned
     * (10 s at most), and returns it.
     */
    public Call await(String method) throws InterruptedException {
        return await(method, 10000);
    }

    public Call await(String method, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        // The number of calls of this method that earlier awaits took.
        Integer taken = awaited.containsKey(method) ? awaited.get(method) : 0;
        while (System.currentTimeMillis() < end) {
            // Runs the main-looper tasks that are due, on this thread, so callbacks posted there
            // arrive.
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (this) {
                int n = 0;
                for (Call call : calls) {
                    // Picks the (taken + 1)-th call of this method, so a second await of
                    // "loginOnFinish" returns the second such call.
                    if (call.method.equals(method) && n++ == taken) {
                        awaited.put(method, taken + 1);
                        return call;
                    }
                }
            }
            // Gives the channel's own threads time to post.
            Thread.sleep(10);
        }
        // The message lists every call so far, to show what came instead.
        throw new AssertionError("no " + method + " within " + timeoutMillis + " ms; calls: " + calls);
    }

    /**
     * For plug-in results kept as "CODE MSG" strings: runs the main looper until one with that
     * code comes (10 s at most), takes it out and returns its message.
     */
    public static String awaitResult(List<String> results, String code) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Callers adding results must lock the same list for this to keep them out.
            synchronized (results) {
                for (String result : results) {
                    // The space keeps code "1" from matching "10 ...".
                    if (result.startsWith(code + " ")) {
                        // Removing inside the loop works only because the method returns right
                        // away, before the iterator moves on.
                        results.remove(result);
                        // With code "0", the entry "0 done" gives "done".
                        return result.substring(code.length() + 1);
                    }
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no result " + code + " in " + results);
    }

    /**
     * The first request of that action that the game server got, running the main looper until one
     * comes (10 s at most): the channels send them from their own threads.
     */
    public Map<String, String> received(String action) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            List<Map<String, String>> got = server.received(action);
            if (!got.isEmpty()) {
                // Always the first entry the server reports, not the latest.
                return got.get(0);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + action + " request; got " + server.received());
    }

    /** Runs what is due on the main looper. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stops the server, and takes back the crash handler that init set for the process. */
    public void stop() {
        server.stop();
        // Null brings back the default handler, so the next test does not run under this one's.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
