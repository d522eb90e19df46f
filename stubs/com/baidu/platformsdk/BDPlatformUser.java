package com.baidu.platformsdk;

import java.util.UUID;

/**
 * Stand-in for the account SDK's signed-in player: the id and type it was signed in with, and
 * tokens made at sign-in.
 */
public class BDPlatformUser {

    public enum UserType {
        Baidu, _91, Bridetra
    }

    private final String uid;
    private final UserType userType;
    private final boolean guest;
    private final String accessToken = UUID.randomUUID().toString();
    private final String bduss = UUID.randomUUID().toString();

    public BDPlatformUser(String uid, UserType userType, boolean guest) {
        this.uid = uid;
        this.userType = userType;
        this.guest = guest;
    }

    public String getUid() {
        return uid;
    }

    public UserType getUserType() {
        return userType;
    }

    public boolean isGuest() {
        return guest;
    }

    public String getBaiduOAuthAccessToken() {
        return accessToken;
    }

    public String getBaiduBDUSS() {
        return bduss;
    }

    public String getBaiduOAuthUid() {
        return uid;
    }

    public String getBaiduAccountName() {
        return guest ? null : "player" + uid;
    }

    public String getDisplayName() {
        return guest ? "guest" + uid : "player" + uid;
    }
}
