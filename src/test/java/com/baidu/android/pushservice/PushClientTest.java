/*
 * Exercises three parts of the push client code under Robolectric. It checks how an app id
 * resolves to a client type across the push and web app registries, and how a system notification
 * takes its time and content intent. It also checks how the image loader downloads bitmaps and
 * then serves them from its caches. The image test serves one PNG from a local JDK HttpServer and
 * counts requests. load turns the loader's asynchronous callback into a blocking call through a
 * latch.
 */
package com.baidu.android.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.baidu.android.pushservice.client.ClientInfo;
import com.baidu.android.pushservice.client.ClientType;
import com.baidu.android.pushservice.client.PushClient;
import com.baidu.android.pushservice.client.PushClientRegistry;
import com.baidu.android.pushservice.client.WebAppClient;
import com.baidu.android.pushservice.client.WebAppClientRegistry;
import com.baidu.android.pushservice.imagecache.ImageLoader;
import com.baidu.android.pushservice.notification.SystemNotification;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushClientTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void resolveFindsTheRegistryThatHoldsTheAppId() {
        PushClient push = new PushClient();
        push.setAppId("push-1");
        PushClientRegistry.getInstance(context).addClient(push);
        PushClient nameless = new PushClient();
        nameless.setAppId("web-1");
        PushClientRegistry.getInstance(context).addClient(nameless);
        WebAppClient web = new WebAppClient("key");
        web.setAppId("web-1");
        WebAppClientRegistry.getInstance(context).addClient(web);

        // push-1 has no package name yet and resolves to UNKNOWN_CLIENT; once setPackageName is
        // called, it resolves to PUSH_CLIENT holding that same object.
        assertEquals(ClientType.UNKNOWN_CLIENT, ClientInfo.resolve(context, "push-1").getType());
        push.setPackageName("com.example.game");
        ClientInfo info = ClientInfo.resolve(context, "push-1");
        assertEquals(ClientType.PUSH_CLIENT, info.getType());
        assertSame(push, info.pushClient);
        // web-1 is held both by a package-less push client and by a web app client, and it
        // resolves to the web app type.
        assertEquals(ClientType.WEBAPP_CLIENT, ClientInfo.resolve(context, "web-1").getType());
    }

    @Test
    public void notificationTakesTheTimeAndOnlyActionType01() {
        SystemNotification system = new SystemNotification(context, "Title", "Text");
        system.updateWhen(1234L);
        Notification notification = system.getNotification();
        // The value given to updateWhen shows up unchanged as the notification's when field.
        assertEquals(1234L, notification.when);
        PendingIntent first = notification.contentIntent;
        // An intent without an action_type extra of "01" leaves the content intent as it was; only
        // the one carrying "01" replaces it.
        system.setContentIntent(new Intent("open"));
        assertSame(first, notification.contentIntent);
        system.setContentIntent(new Intent("open").putExtra("action_type", "01"));
        assertNotSame(first, notification.contentIntent);
    }

    @Test
    public void imagesDownloadOnceThenComeFromTheCachesInUriOrder() throws Exception {
        // A 4 by 2 red bitmap is compressed to PNG once, and the handler writes these same bytes
        // for every request.
        Bitmap red = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request bumps the counter, so it measures real downloads as opposed to cache
            // hits.
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // Results come back in the order of the URIs given. The file URI points at nothing, so
            // its slot is null, while the HTTP one decodes to the 4-pixel-wide red image.
            Bitmap[] first = load(Uri.parse("file:///red.png"), Uri.parse(base + "/red.png"));
            assertNull(first[0]);
            assertEquals(4, first[1].getWidth());
            assertEquals(0xFFFF0000, first[1].getPixel(1, 1));
            assertEquals(1, requests.get());

            // Loading the same URL again returns the very same Bitmap object with the request
            // count still at 1, so it came from a cache.
            Bitmap[] again = load(Uri.parse(base + "/red.png"));
            assertSame(first[1], again[0]);
            assertEquals(1, requests.get());
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0);
        }
    }

    /**
     * Blocks until the loader's callback runs, for at most 10 seconds, failing the test on
     * timeout. It returns the array the callback received, one slot per URI.
     */
    private Bitmap[] load(Uri... uris) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Bitmap[]> result = new AtomicReference<>();
        ImageLoader.getInstance().loadImages(context, images -> {
            result.set(images);
            done.countDown();
        }, uris);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }
}
