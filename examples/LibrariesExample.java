/*
 * Runs one call, or a short chain of calls, into each bundled library inside a single Robolectric
 * test and prints what comes back, so it shows the wiring rather than asserting values. The two
 * asynchronous parts, the image load and the card engine, each count down a CountDownLatch of one
 * from their callback, and the test blocks up to ten seconds on it. A timeout is not an error and
 * the test simply goes on. The image load is fed by a local HttpServer that serves a PNG built in
 * memory.
 */
import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.android.pushservice.client.ClientInfo;
import com.baidu.android.pushservice.client.PushClient;
import com.baidu.android.pushservice.client.PushClientRegistry;
import com.baidu.android.pushservice.imagecache.ImageLoader;
import com.baidu.android.pushservice.notification.SystemNotification;
import com.baidu.frontia.compress.GzipUtils;
import com.baidu.frontia.crypto.AesCipher;
import com.baidu.frontia.crypto.Base64Codec;
import com.baidu.frontia.crypto.DeviceInfo;
import com.baidu.frontia.crypto.Md5Util;
import com.baidu.mtjstatsdk.game.data.PlayerData;
import com.baidu.wallet.core.restframework.converter.JsonMessageConverter;
import com.baidu.wallet.core.restframework.http.HttpHeaders;
import com.baidu.wallet.core.restframework.http.HttpInputMessage;
import com.baidu.wallet.core.restframework.http.MediaType;
import com.sun.net.httpserver.HttpServer;
import com.unionpay.mobile.android.global.DimenConfig;
import com.unionpay.mobile.android.model.DisplayItem;
import com.unionpay.mobile.android.pro.pboc.engine.CardEngine;
import com.ut.device.UTDevice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Calls each library piece once on input it makes and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class LibrariesExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // The client is registered first so that ClientInfo.resolve has the app id "game-1" to
        // look up.
        PushClient client = new PushClient();
        client.setAppId("game-1");
        client.setPackageName("com.example.game");
        PushClientRegistry.getInstance(app).addClient(client);
        System.out.println("push client of game-1: " + ClientInfo.resolve(app, "game-1").getType());

        // PNG is lossless, so the quality argument of 100 does not change the bytes written to
        // png.
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which the image URI below reads back from
        // getAddress; a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request path gets the same PNG bytes, and the exact length is sent in the headers
        // before the body is written.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            png.writeTo(exchange.getResponseBody());
            exchange.close();
        });
        server.start();
        CountDownLatch loaded = new CountDownLatch(1);
        ImageLoader.getInstance().loadImages(app, images -> {
            System.out.println("push image: " + images[0].getWidth() + "x" + images[0].getHeight());
            loaded.countDown();
        }, Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png"));
        // The result of await is not checked: after ten seconds without a callback the test
        // carries on and the server is stopped anyway.
        loaded.await(10, TimeUnit.SECONDS);
        server.stop(0);

        SystemNotification notification = new SystemNotification(app, "Gift", "A gift is waiting");
        notification.updateWhen(1000L);
        System.out.println("push notification at " + notification.getNotification().when);

        // The same two strings are passed to encrypt here and to decrypt below, so the printed
        // "aes back" value is "coins=100" when the round trip works.
        byte[] sealed = AesCipher.encrypt("0123456789abcdef", "fedcba9876543210", "coins=100".getBytes("UTF-8"));
        // Base64Codec's output is trimmed, which drops any whitespace, such as a trailing line
        // break, around the encoded gzip bytes.
        System.out.println("frontia device sign: " + DeviceInfo.getDeviceSign(app) + ", md5: "
                + Md5Util.md5("coins=100".getBytes("UTF-8"), false) + ", gzip+base64: "
                + Base64Codec.encode(GzipUtils.compress("coins=100"), "UTF-8").trim() + ", aes back: "
                + new String(AesCipher.decrypt("0123456789abcdef", "fedcba9876543210", sealed), "UTF-8"));

        PlayerData player = new PlayerData();
        player.setName("Hero");
        player.setGold(50);
        player.addLevelCapped(4, "cave", 1000L);
        System.out.println("mtj player data: " + player.toJson(app, "app-key"));

        JsonMessageConverter converter = new JsonMessageConverter();
        converter.setSupportedMediaTypes(Arrays.asList(new MediaType("application", "json")));
        HttpHeaders headers = new HttpHeaders();
        // The declared charset is GBK and the body below is encoded with GBK too, so the Chinese
        // item name is printed correctly only if the converter decodes with the charset taken from
        // Content-Type.
        headers.set("Content-Type", "application/json; charset=GBK");
        Object order = converter.read(JSONObject.class, new HttpInputMessage() {
            public HttpHeaders getHeaders() { return headers; }
            public InputStream getBody() throws java.io.IOException {
                return new ByteArrayInputStream("{\"item\":\"金币\",\"price\":6}".getBytes("GBK"));
            }
        });
        System.out.println("wallet json body: " + order);

        // initDimens fills the static dimensions, so it has to run before titleHeight is read.
        DimenConfig.initDimens(app);
        DisplayItem item = new DisplayItem(1, "Card", "6222 **** 0001", "Debit", 1);
        item.setArgument("Expired");
        System.out.println("unionpay title height " + DimenConfig.titleHeight + "px, item: " + item.getDisplayText());

        // The thread is started before getLooper is called. The handler's callback returns true so
        // the message counts as handled, and the latch lets the test wait for that message on this
        // other thread.
        HandlerThread cardThread = new HandlerThread("card");
        cardThread.start();
        CountDownLatch posted = new CountDownLatch(1);
        new CardEngine(new Handler(cardThread.getLooper(), message -> {
            System.out.println("unionpay card message " + message.what + ": " + message.obj);
            posted.countDown();
            return true;
        })).onIcReturn("9000");
        posted.await(10, TimeUnit.SECONDS);
        // quit stops the card thread's looper once the message has arrived or the wait has timed
        // out.
        cardThread.quit();

        System.out.println("ut utdid: " + UTDevice.getUtdid(app));
    }
}
