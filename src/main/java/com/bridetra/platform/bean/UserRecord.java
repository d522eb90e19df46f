/*
 * Carries one dk_user row across a schema upgrade as a plain bean, with one field per column. Ids
 * and tokens are Strings, states and types are ints, and the two times are java.util.Date. Any
 * field that is not set keeps its default, which is null for objects and 0 for ints.
 */
package com.bridetra.platform.bean;

import java.util.Date;

/**
 * A row of the dk_user table, as it is carried over a schema upgrade.
 */
public class UserRecord {
    private String bduserid;
    private String username;
    private String sessionid;
    private String phonenumber;
    private String kubi;
    /**
     * registtype and userstate default to 0 when unset, so a 0 cannot tell an unset value from a
     * stored 0.
     */
    private int registtype;
    /**
     * The setters store the Date objects they are given, so a later change to such a Date also
     * changes this record's logouttime or loginmarktime.
     */
    private Date logouttime;
    private int userstate;
    /**
     * Here logintype is a plain int, unlike the LoginType enum of SynLoginUserInfo, so any value
     * passes through unchecked.
     */
    private int logintype;
    private Date loginmarktime;
    /**
     * dkuserid, bduss, bdptoken and the baidu91 fields hold the row's account ids and tokens as
     * strings, and each is null until set.
     */
    private String dkuserid;
    private String bduss;
    private String bdptoken;
    private String baidu91userid;
    private String baidu91token;
    private String sessionid91;
    private String ramseckey91;

    public void setBduserid(String bduserid) {
        this.bduserid = bduserid;
    }

    public String getBduserid() {
        return bduserid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setKubi(String kubi) {
        this.kubi = kubi;
    }

    public String getKubi() {
        return kubi;
    }

    public void setRegisttype(int registtype) {
        this.registtype = registtype;
    }

    public int getRegisttype() {
        return registtype;
    }

    public void setLogouttime(Date logouttime) {
        this.logouttime = logouttime;
    }

    public Date getLogouttime() {
        return logouttime;
    }

    public void setUserstate(int userstate) {
        this.userstate = userstate;
    }

    public int getUserstate() {
        return userstate;
    }

    public void setLogintype(int logintype) {
        this.logintype = logintype;
    }

    public int getLogintype() {
        return logintype;
    }

    public void setLoginmarktime(Date loginmarktime) {
        this.loginmarktime = loginmarktime;
    }

    public Date getLoginmarktime() {
        return loginmarktime;
    }

    public void setDkuserid(String dkuserid) {
        this.dkuserid = dkuserid;
    }

    public String getDkuserid() {
        return dkuserid;
    }

    public void setBduss(String bduss) {
        this.bduss = bduss;
    }

    public String getBduss() {
        return bduss;
    }

    public void setBdptoken(String bdptoken) {
        this.bdptoken = bdptoken;
    }

    public String getBdptoken() {
        return bdptoken;
    }

    public void setBaidu91userid(String baidu91userid) {
        this.baidu91userid = baidu91userid;
    }

    public String getBaidu91userid() {
        return baidu91userid;
    }

    public void setBaidu91token(String baidu91token) {
        this.baidu91token = baidu91token;
    }

    public String getBaidu91token() {
        return baidu91token;
    }

    public String getSessionid91() {
        return sessionid91;
    }

    public String getRamseckey91() {
        return ramseckey91;
    }
}
