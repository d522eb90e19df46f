package com.baidu.bdgame.sdk.obf;

import android.content.Context;

import com.baidu.platformsdk.BDPlatformUser;

/**
 * Stand-in for the account SDK's session that the platform asks whether a player is signed in.
 * It holds the player that the caller signs in with {@link #signIn}, until {@link #signOut}.
 */
public class k {
    private static final k INSTANCE = new k();
    private BDPlatformUser user;

    public static k a() {
        return INSTANCE;
    }

    /** Signs a player in: the account SDK's own login screen is not rebuilt here. */
    public void signIn(String uid, BDPlatformUser.UserType type, boolean guest) {
        user = new BDPlatformUser(uid, type, guest);
    }

    public void signOut() {
        user = null;
    }

    /** Whether a player is signed in. */
    public boolean b(Context context) {
        return user != null;
    }

    /** The signed-in player, or null. */
    public BDPlatformUser g(Context context) {
        return user;
    }

    /** Registers the signed-in guest as a regular player and reports code 0, or 1 with no player. */
    public void c(Context context, n<Void> callback) {
        if (user == null) {
            callback.a(1, "not signed in", null);
            return;
        }
        user = new BDPlatformUser(user.getUid(), user.getUserType(), false);
        callback.a(0, "", null);
    }
}
