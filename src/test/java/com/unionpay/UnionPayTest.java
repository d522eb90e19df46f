/*
 * Checks self-contained pieces of the payment module under Robolectric: dp-to-pixel dimension
 * setup, hex colour spans, the display and order models, the parameter store, and the card
 * engine's messages. Each test builds its objects directly and asserts on what they return or
 * post.
 */
package com.unionpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.unionpay.mobile.android.data.ColorSpans;
import com.unionpay.mobile.android.global.DimenConfig;
import com.unionpay.mobile.android.global.FontDimens;
import com.unionpay.mobile.android.model.DisplayItem;
import com.unionpay.mobile.android.model.OrderModel;
import com.unionpay.mobile.android.model.ParamStore;
import com.unionpay.mobile.android.pro.pboc.engine.CardEngine;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UnionPayTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void dimensTurnDpIntoPixelsOnce() {
        DimenConfig.initDimens(RuntimeEnvironment.getApplication());
        // The second call checks that values are not scaled again: xhdpi gives density 2, so a
        // second scaling would turn the 96-pixel title into 192.
        DimenConfig.initDimens(RuntimeEnvironment.getApplication());
        assertEquals(96, DimenConfig.titleHeight);
        assertEquals(108, DimenConfig.keyboardRowHeight);
        assertEquals(2, DimenConfig.density);
        assertEquals(24, FontDimens.smallMargin);
        assertEquals(60, FontDimens.rowHeight);
    }

    @Test
    public void textTakesTheLastHexColourOrStaysGray() {
        // The colour string splits at ";": "zz" is not hex, and the last valid entry 00FF00
        // applies with full alpha, giving 0xFF00FF00; no valid entry, or null, leaves gray
        // 0xFF666666.
        assertEquals(0xFF00FF00, topColour(ColorSpans.colorize("Pay", "zz;FF0000;00FF00")));
        assertEquals(0xFF666666, topColour(ColorSpans.colorize("Pay", "zz")));
        assertEquals(0xFF666666, topColour(ColorSpans.colorize("Pay", null)));
    }

    private static int topColour(SpannableString text) {
        // Takes the last span getSpans returns; text with no ForegroundColorSpan would throw on
        // index -1.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        return spans[spans.length - 1].getForegroundColor();
    }

    @Test
    public void orderDataIsHeldAndGivenBack() throws Exception {
        DisplayItem plain = new DisplayItem(0, "Card", "6222 **** 0001", "Debit", 1);
        DisplayItem marked = new DisplayItem(1, "Card", "6222 **** 0001", "Debit", 1);
        // The item built with 0 and no argument shows its value; the one built with 1 and given an
        // argument shows that argument as red HTML.
        marked.setArgument("Expired");
        assertEquals("6222 **** 0001", plain.getDisplayText());
        assertEquals("<font color=\"#FF0000\">Expired</font>", marked.getDisplayText());

        OrderModel order = new OrderModel();
        assertEquals("1", order.getChannelType());
        // The channel type is "1" by default and "2" once pluginHelper.type is 3.
        order.pluginHelper.type = 3;
        assertEquals("2", order.getChannelType());

        ParamStore store = new ParamStore();
        JSONObject pay = new JSONObject("{\"amount\":100}");
        store.putValue("pay", pay);
        store.putValue("name", "text");
        assertSame(pay, store.getJsonObject("pay"));
        // getJsonObject gives back the very JSONObject stored, and null for a key holding a
        // string.
        assertNull(store.getJsonObject("name"));
    }

    @Test
    public void cardResultsArePostedAsMessagesFourAndEight() throws Exception {
        BlockingQueue<String> posted = new LinkedBlockingQueue<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                // sendMessage, sendMessageDelayed and post all go through sendMessageAtTime, so
                // this records what and obj without running the looper.
                return posted.add(msg.what + " " + msg.obj);
            }
        };
        CardEngine engine = new CardEngine(handler);
        engine.onIcReturn("ic-data");
        // poll waits up to 5 s in case the engine posts from another thread; IC data comes as
        // message 4 and SE data as message 8.
        assertEquals("4 ic-data", posted.poll(5, TimeUnit.SECONDS));
        engine.onSeReturn("se-data");
        assertEquals("8 se-data", posted.poll(5, TimeUnit.SECONDS));
    }
}
