/*
 * Runs the debug user plug-in end to end in one test. It is loaded with a running LoginServer's
 * address, then logged in through its own username and password dialog, logged out, cancelled, and
 * logged in again with developer info lacking that address. Finally it is exited through a confirm
 * dialog. Each result reaches the listener as "code message" in results, and await blocks until a
 * given code arrives and returns its message.
 */
package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import cn.draritro.commonsdk.ChannelTestHelper;

import gameserver.LoginServer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The debug plug-in: init, login through its dialog against the login server, exit. */
@RunWith(RobolectricTestRunner.class)
public class UserDebug2Test {
    /**
     * Shared between the result listener and await.
     */
    final List<String> results = java.util.Collections.synchronizedList(new ArrayList<String>());

    private void idle() {
        // Runs the main looper's pending tasks, so the dialog that login or exit posts is built
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String await(String code) throws InterruptedException {
        return ChannelTestHelper.awaitResult(results, code);
    }

    private AlertDialog loginDialog(String user, String password) {
        // Fills the latest dialog's fields, found through UserDebug2.getResourceId by name and
        // type; the caller then taps a button.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(UserDebug2.getResourceId("rsdk_txt_username", "id"))).setText(user);
        ((EditText) dialog.findViewById(UserDebug2.getResourceId("rsdk_txt_password", "id"))).setText(password);
        return dialog;
    }

    @Test
    public void initLoginThroughTheDialogAndExit() throws Exception {
        LoginServer loginServer = LoginServer.start();
        Hashtable<String, String> info = new Hashtable<String, String>();
        info.put("oauthLoginServer", loginServer.url());
        Wrapper.setDeveloperInfo(info);
        UserWrapper.setResultListener((plugin, code, msg) -> results.add(code + " " + msg));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterfaceUser plugin = UserWrapper.loadPlugin(activity, UserDebug2.class.getName());
        await("0");

        plugin.login();
        idle();
        loginDialog("", "").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Empty fields end in code 5 with this message.
        assertEquals("username or password is empty", await("5"));
        plugin.login();
        idle();
        loginDialog("alice", "secret").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Code 2's message is JSON whose pid is the typed name; the user id gains the DEBUG_
        // prefix.
        JSONObject ext = new JSONObject(await("2"));
        assertEquals("alice", ext.getString("pid"));
        assertEquals("DEBUG_alice", plugin.getUserIDWithPrefix());
        assertTrue(plugin.isLogined());
        ((UserDebug2) plugin).logout();
        await("7");
        assertFalse(plugin.isLogined());
        // After logout, code 7, the prefix is empty again.
        assertEquals("", plugin.getUserIDPrefix());

        plugin.login();
        idle();
        loginDialog("bob", "x").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button cancels, giving code 6.
        await("6");

        // a game that gives only the private key: init counts it as configured, the login fails
        Hashtable<String, String> keyOnly = new Hashtable<String, String>();
        keyOnly.put("private_key", "key");
        Wrapper.setDeveloperInfo(keyOnly);
        plugin.login();
        idle();
        loginDialog("carol", "secret").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without oauthLoginServer the token request fails and the login ends in code 5.
        assertEquals("getAccessToken onError", await("5"));
        assertFalse(plugin.isLogined());

        ((UserDebug2) plugin).exit();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the exit dialog gives code 12 with the message "exit".
        assertEquals("exit", await("12"));
        loginServer.stop();
    }
}
