/*
 * Holds the last user's ids and tokens, the name and the way the user logged in. Because it
 * implements Serializable, an instance can be written out and read back whole with Java
 * serialization.
 */
package com.bridetra.platform.bean;

import java.io.Serializable;

/**
 * The last logged-in user, as the game reads it from the dk_user table.
 */
public class SynLoginUserInfo implements Serializable {

    /**
     * Java serialization stores an enum constant by its name, so renaming a constant breaks the
     * reading of copies written before, while reordering the constants does not.
     */
    public enum LoginType {
        USER_LOGINTYPE_VISITOR, USER_LOGINTYPE_BRIDETRA, USER_LOGINTYPE_91, USER_LOGINTYPE_BAIDU
    }

    /**
     * The four _91 fields form one set of login data, kept apart from bduid, dkuid and dktoken;
     * every field is null until its setter runs.
     */
    private String bduid;
    private String dkuid;
    private String dktoken;
    private String uid_91;
    private String token_91;
    private String sessionid_91;
    private String ramseckey_91;
    private String username;
    private LoginType logintype;

    public String getBduid() {
        return bduid;
    }

    public void setBduid(String bduid) {
        this.bduid = bduid;
    }

    public String getDkuid() {
        return dkuid;
    }

    public void setDkuid(String dkuid) {
        this.dkuid = dkuid;
    }

    public String getDktoken() {
        return dktoken;
    }

    public void setDktoken(String dktoken) {
        this.dktoken = dktoken;
    }

    public String getUid_91() {
        return uid_91;
    }

    public void setUid_91(String uid_91) {
        this.uid_91 = uid_91;
    }

    public String getToken_91() {
        return token_91;
    }

    public void setToken_91(String token_91) {
        this.token_91 = token_91;
    }

    public String getSessionid_91() {
        return sessionid_91;
    }

    public void setSessionid_91(String sessionid_91) {
        this.sessionid_91 = sessionid_91;
    }

    public String getRamseckey_91() {
        return ramseckey_91;
    }

    public void setRamseckey_91(String ramseckey_91) {
        this.ramseckey_91 = ramseckey_91;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public LoginType getLogintype() {
        return logintype;
    }

    public void setLogintype(LoginType logintype) {
        this.logintype = logintype;
    }
}
