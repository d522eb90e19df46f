/*
 * Builds the JSON bodies of the platform's requests and returns each one as a string. Most
 * builders start from buildBaseParams, which gathers device, app, network and stored-preference
 * values into a new object, and then add a string "tag" and their own fields. Five builders start
 * from buildUserParams instead, which needs a BDPlatformUser from k.a().g(...) and fails without
 * one. Three build a bare object with no shared fields. Both helpers store the object they build
 * in a field and return that same instance, and every builder returns null when a JSON error stops
 * it before the body is serialized.
 */
package com.bridetra.platform.api;

import com.baidu.bdgame.sdk.obf.k;
import com.baidu.mtjstatsdk.StatSDKService;
import com.baidu.platformsdk.BDPlatformUser;
import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.network.NetworkProxyDetector;
import com.bridetra.platform.util.AppInfoUtil;
import com.bridetra.platform.util.DeviceUtil;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRequests {

  /**
   * Used by the catch blocks and by buildLotteryRequest; buildUserParams fetches a logger for the
   * same class name on its own.
   */
  private Logger logger = Logger.getLogger(JsonRequests.class.getName());

  /**
   * Holds the object from the latest buildBaseParams call, which the calling builder then fills
   * with its tag and fields; the next call replaces it.
   */
  private JSONObject baseParams = null;
  /**
   * Holds the object from the latest buildUserParams call; each builder that uses it adds its
   * fields to this same instance.
   */
  private JSONObject userParams = null;

  /**
   * Creates a new object on every call rather than reusing the field, so a tag or token added by
   * an earlier builder never carries into the next request.
   */
  private JSONObject buildBaseParams() throws JSONException {

    NetworkProxyDetector networkProxyDetector = new NetworkProxyDetector();

    baseParams = new JSONObject();
    Object connect = networkProxyDetector.getNetworkType();
    String appId = DkPlatformManager.getInstance().getAppid2();
    String appKey = DkPlatformManager.getInstance().getAppkey2();
    String appSecret = null;
    String imei = DeviceUtil.getImei();

    baseParams.put("version", "3.5.2");
    baseParams.put("ua", android.os.Build.MODEL);
    // No separator is added: a RELEASE of "9" gives "android9".
    String os = "android" + android.os.Build.VERSION.RELEASE;
    baseParams.put("os", os);
    baseParams.put("gameversion", AppInfoUtil.getGameVersion());
    baseParams.put("channel", AppInfoUtil.getChannel());
    baseParams.put("connecttype", connect);
    // org.json drops a key whose value is null, so any identifier a getter returns as null is left
    // out of the body rather than sent as null.
    baseParams.put("imei", imei);
    baseParams.put("appid", appId);
    baseParams.put("appkey", appKey);
    baseParams.put("app_secret", appSecret);
    // This preference value can be replaced by buildOpenGameRequest and buildPushRequest, which
    // write their own sessionid over it.
    baseParams.put("sessionid", PreferenceHelper.getInstance(DkPlatformManager.getInstance().getContext()).getString("91sessionId"));
    baseParams.put("udid", DeviceUtil.getUdid());
    baseParams.put("androidid", DeviceUtil.getAndroidId());
    baseParams.put("ipaddress", AppInfoUtil.getIpAddress());
    baseParams.put("bdcuid", StatSDKService.getCuid(DkPlatformManager.getInstance().getContext()));
    baseParams.put("push_channelid", PreferenceHelper.getInstance(DkPlatformManager.getInstance().getContext()).getString("push_channelid"));
    baseParams.put("push_userid", PreferenceHelper.getInstance(DkPlatformManager.getInstance().getContext()).getString("push_userid"));
    return baseParams;
  }

  /**
   * Holds only the user's identity fields, with no tag and none of the base params. A missing user
   * is turned into a JSONException, so the caller's existing catch block logs it and returns null.
   */
  private JSONObject buildUserParams() throws JSONException {
    userParams = new JSONObject();
    BDPlatformUser user = k.a().g(DkPlatformManager.getInstance().getContext());
    if (user == null) {
      throw new JSONException("no signed-in user");
    }
    // Here sessionid carries the user's BDUSS value, not the preference session id that
    // buildBaseParams sends under the same key.
    userParams.put("sessionid", user.getBaiduBDUSS());
    // The duokuid comes from the "dkuserid" preference, the same key buildDkUserRequest sends as
    // dkuserid.
    userParams.put("duokuid", PreferenceHelper.getInstance(DkPlatformManager.getInstance().getContext()).getString("dkuserid"));
    userParams.put("uid", user.getBaiduOAuthUid());
    userParams.put("uname", user.getBaiduAccountName());
    userParams.put("displayname", user.getDisplayName());
    // the session token is left out of the log
    JSONObject loggedParams = new JSONObject(userParams.toString());
    loggedParams.remove("sessionid");
    Logger.getLogger(getClass().getName()).log(loggedParams.toString());
    return userParams;
  }

  /**
   * Base params plus a tag, with no fields of its own.
   */
  public String buildBaseRequest() {

    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = buildBaseParams();
      // String.valueOf(60) yields "60", so the body holds "tag":"60" as a JSON string, not a
      // number; every tag in this class is sent this way.
      jsonRequest.put("tag", String.valueOf(60));
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * A bare object with state_code as a JSON number and no base params. On failure it only prints
   * the stack trace and returns null, without writing to the logger.
   */
  public String buildStateRequest(int stateCode) {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = new JSONObject();
      jsonRequest.put("state_code", stateCode);

      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return requestString;
  }

  /**
   * Base params plus the login type, turned into a string (2 becomes "2"), and the two caller
   * values sent under the baidu91token and baidu91sessionid keys.
   */
  public String buildLoginRequest(int loginType, String bridetraToken, String bridetraSessionid) {
    JSONObject jsonRequest = null;
    String requestString = null;

    try {
      jsonRequest = buildBaseParams();
      jsonRequest.put("tag", String.valueOf(103));
      jsonRequest.put("logintype", String.valueOf(loginType));
      jsonRequest.put("baidu91token", bridetraToken);
      jsonRequest.put("baidu91sessionid", bridetraSessionid);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * A bare object like buildStateRequest; a null userId, userName or sessionId simply drops its
   * key.
   */
  public String buildUserStateRequest(int stateCode, String userId, String userName, String sessionId) {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = new JSONObject();
      jsonRequest.put("state_code", stateCode);
      jsonRequest.put("user_id", userId);
      jsonRequest.put("user_name", userName);
      jsonRequest.put("user_sessionid", sessionId);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return requestString;
  }

  /**
   * Built on buildUserParams, so it carries no tag and returns null when k.a().g(...) gives no
   * user. quarry and cost stay JSON numbers, and the user fields are logged twice: once by
   * buildUserParams and once below.
   */
  public String buildLotteryRequest(int quarry, String lotteryId, String cardid, String title, int cost) {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = buildUserParams();
      jsonRequest.put("quarry", quarry);
      jsonRequest.put("lottaryid", lotteryId);
      jsonRequest.put("cardid", cardid);
      jsonRequest.put("title", title);
      jsonRequest.put("cost", cost);
      // The body is assigned before the log copy is parsed, so a failure while logging still
      // returns the finished body.
      requestString = jsonRequest.toString();
      // the session token is left out of the log
      JSONObject loggedRequest = new JSONObject(requestString);
      loggedRequest.remove("sessionid");
      logger.log(loggedRequest.toString());
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * The tag and the user fields are added only when there is a context and a user. Otherwise the
   * body is the base params alone, with no tag.
   */
  public String buildOpenGameRequest(String uid) {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = buildBaseParams();
      BDPlatformUser user = null;
      if (DkPlatformManager.getInstance().getContext() != null) {
        user = k.a().g(DkPlatformManager.getInstance().getContext());
        if (user != null) {
          String userId = user.getUid();
          jsonRequest.put("tag", String.valueOf(104));
          // Overwrites the preference session id from the base params with the user's uid. If
          // getUid() returns null, the put removes sessionid altogether, while userid below is
          // sent as "".
          jsonRequest.put("sessionid", userId);
          jsonRequest.put("statisticsid", uid);
          jsonRequest.put("userid", userId == null ? "" : userId);
          jsonRequest.put("product_key", "opengame");
        }
      }
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * Base params plus the two ids under the bduserid and dkuserid keys.
   */
  public String buildUserIdRequest(String baiduUserId, String dkUserId) {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = buildBaseParams();

      jsonRequest.put("tag", String.valueOf(16));
      jsonRequest.put("bduserid", baiduUserId);
      jsonRequest.put("dkuserid", dkUserId);
      requestString = jsonRequest.toString();

    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }


  /**
   * Catches Exception rather than only JSONException, so a runtime error inside the build also
   * ends in a logged null. The type field is sent as a JSON number.
   */
  public String buildWelfareRequest(String welfareId, String userId, int giftBag, String giftCode) {
    JSONObject jsonRequest = null;
    String requestString = null;

    try {
      jsonRequest = buildBaseParams();
      jsonRequest.put("tag", String.valueOf(58));
      jsonRequest.put("messageid", welfareId);
      jsonRequest.put("dkuserid", userId);
      jsonRequest.put("type", giftBag);
      jsonRequest.put("welfareinfo", giftCode);
      requestString = jsonRequest.toString();
    } catch (Exception e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * Sends the same keys as buildOpenGameRequest plus the push title and content. If there is no
   * context, only the base params are sent.
   */
  public String buildPushRequest(String uid, String pushTitle, String pushContent) {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = buildBaseParams();
      BDPlatformUser user = null;
      if (DkPlatformManager.getInstance().getContext() != null) {
        user = k.a().g(DkPlatformManager.getInstance().getContext());
        if (user != null) {
          String userId = user.getUid();
          jsonRequest.put("tag", String.valueOf(104));
          jsonRequest.put("sessionid", userId);
          jsonRequest.put("statisticsid", uid);
          jsonRequest.put("userid", userId == null ? "" : userId);
          jsonRequest.put("product_key", "opengame");
          jsonRequest.put("push_title", pushTitle);
          jsonRequest.put("push_content", pushContent);
        } else {
          jsonRequest.put("tag", String.valueOf(104));
          jsonRequest.put("statisticsid", uid);
          jsonRequest.put("product_key", "opengame");
          jsonRequest.put("push_title", pushTitle);
          jsonRequest.put("push_content", pushContent);
        }
      }
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * loginType is sent exactly as passed, unlike buildLoginRequest, which converts an int.
   * screen_orient is turned into a string, so 1 becomes "1".
   */
  public String buildAuthRequest(String baiduUserid, String loginType, String accesstoken, int screen_orient) {
    JSONObject jsAuth = null;
    String authString = null;

    try {
      jsAuth = buildBaseParams();
      jsAuth.put("tag", String.valueOf(600));
      jsAuth.put("userid", baiduUserid);
      jsAuth.put("logintype", loginType);
      jsAuth.put("accesstoken", accesstoken);
      jsAuth.put("screen_orient", String.valueOf(screen_orient));
      authString = jsAuth.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }

    return authString;
  }

  /**
   * All four caller strings are added as given; a null one is dropped.
   */
  public String buildQuestionRequest(String type, String question, String phone, String logintype) {
    JSONObject jsonRequest = null;
    String requestString = null;

    try {
      jsonRequest = buildBaseParams();
      jsonRequest.put("tag", String.valueOf(61));
      jsonRequest.put("type", type);
      jsonRequest.put("question", question);
      jsonRequest.put("phone", phone);
      jsonRequest.put("logintype", logintype);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * Base params plus a tag only.
   */
  public String buildAnnouncementRequest() {
    JSONObject jsonRequest = null;
    String requestString = null;

    try {
      jsonRequest = buildBaseParams();
      jsonRequest.put("tag", String.valueOf(110));
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * A bare object with init_state as a JSON number; on failure it prints the stack trace and
   * returns null.
   */
  public String buildInitStateRequest(int initState) {
    JSONObject jsonRequest = null;
    String requestString = null;

    try {
      jsonRequest = new JSONObject();
      jsonRequest.put("init_state", initState);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return requestString;
  }

  /**
   * Base params plus a tag and the page id.
   */
  public String buildFaqListRequest(String pageId) {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = buildBaseParams(); /** 获取基础参数 **/
      jsonRequest.put("tag", String.valueOf(76));
      jsonRequest.put("pageid", pageId);
      requestString = jsonRequest.toString();

    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * Base params plus the user id and the message id.
   */
  public String buildMessageRequest(String messageId, String dkUserId) {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = buildBaseParams();
      jsonRequest.put("tag", String.valueOf(15));
      jsonRequest.put("dkuserid", dkUserId);
      jsonRequest.put("messageid", messageId);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * Built on buildUserParams, so it has no tag and fails to null without a user.
   */
  public String buildGameInfoRequest(String gameId, String gameName, String packageName) {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = buildUserParams();
      jsonRequest.put("gameid", gameId);
      jsonRequest.put("gamename", gameName);
      jsonRequest.put("packagename", packageName);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * pageId and messageCount are strings here and are passed through unchanged.
   */
  public String buildMessageCountRequest(String pageId, String messageCount, String baiduId, String dkId) {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = buildBaseParams();
      jsonRequest.put("tag", String.valueOf(12));

      jsonRequest.put("bduserid", baiduId);
      jsonRequest.put("dkuserid", dkId);
      jsonRequest.put("pageid", pageId);
      jsonRequest.put("msgcount", messageCount);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * Base params plus a tag only.
   */
  public String buildKubiRequest() {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = buildBaseParams();

      jsonRequest.put("tag", String.valueOf(43));
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * Base params plus a tag and the token under baidu91token.
   */
  public String buildAdListRequest(String token) {
    JSONObject jsonRequest;
    String requestString = null;
    try {
      jsonRequest = buildBaseParams();

      jsonRequest.put("tag", String.valueOf(67));
      jsonRequest.put("baidu91token", token);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * Base params plus a tag, the page id and the token.
   */
  public String buildCashCardListRequest(String pageId, String token) {
    JSONObject jsonRequest;
    String requestString = null;
    try {
      jsonRequest = buildBaseParams();

      jsonRequest.put("tag", String.valueOf(65));
      jsonRequest.put("pageid", pageId);
      jsonRequest.put("baidu91token", token);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * Base params plus a tag only.
   */
  public String buildCardCountRequest() {
    JSONObject jsonRequest;
    String requestString = null;
    try {
      jsonRequest = buildBaseParams();

      jsonRequest.put("tag", String.valueOf(44));
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * Same shape as buildAdListRequest, with a different tag.
   */
  public String buildRefreshTokenRequest(String token) {
    JSONObject jsonRequest;
    String requestString = null;
    try {
      jsonRequest = buildBaseParams();

      jsonRequest.put("tag", String.valueOf(69));
      jsonRequest.put("baidu91token", token);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  public String buildChargeCardListRequest(String pageId, String token) {
    JSONObject jsonRequest;
    String requestString = null;

    try {
      jsonRequest = buildBaseParams();
      jsonRequest.put("tag", String.valueOf(66));
      // The same fields as buildCashCardListRequest; only the tag, "66", differs. The tag alone
      // selects the server action.
      jsonRequest.put("baidu91token", token);
      jsonRequest.put("pageid", pageId);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }


    return requestString;
  }

  /**
   * Sends the user params and nothing else. buildUserParams has already logged them without the
   * session value.
   */
  public String buildUserInfoRequest() {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = buildUserParams();
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * Base params plus a tag and the token.
   */
  public String buildLogoutTokenRequest(String token) {
    JSONObject jsonRequest = null;
    String requestString = null;

    try {
      jsonRequest = buildBaseParams();
      jsonRequest.put("tag", String.valueOf(74));
      jsonRequest.put("baidu91token", token);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }

    return requestString;
  }

  /**
   * Same fields as the other paged card and list builders, with its own tag.
   */
  public String buildPrizeCardListRequest(String pageId, String token) {
    JSONObject jsonRequest = null;
    String requestString = null;

    try {
      jsonRequest = buildBaseParams();
      jsonRequest.put("tag", String.valueOf(71));
      jsonRequest.put("baidu91token", token);
      jsonRequest.put("pageid", pageId);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }

    return requestString;
  }

  /**
   * Has no tag. The dkuserid comes from preferences, and username is added only when there is a
   * context and k.a().g(...) returns a user.
   */
  public String buildDkUserRequest() {
    JSONObject jsonRequest;
    String requestString = null;
    try {
      jsonRequest = buildBaseParams();
      jsonRequest.put("dkuserid", PreferenceHelper.getInstance(DkPlatformManager.getInstance().getContext()).getString("dkuserid"));
      if (DkPlatformManager.getInstance().getContext() != null) {
        BDPlatformUser user = k.a().g(DkPlatformManager.getInstance().getContext());
        if (user != null) {
          jsonRequest.put("username", user.getDisplayName());
        }
      }
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }

    return requestString;
  }

  /**
   * Built on buildUserParams; it returns null when there is no user.
   */
  public String buildActivityRequest(String id) {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = buildUserParams();
      jsonRequest.put("gameActivityId", id);

      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * Same fields as the other paged list builders, with its own tag.
   */
  public String buildIntegralRequest(String pageId, String token) {
    JSONObject jsonRequest = null;
    String requestString = null;

    try {
      jsonRequest = buildBaseParams();
      jsonRequest.put("tag", String.valueOf(72));
      jsonRequest.put("baidu91token", token);
      jsonRequest.put("pageid", pageId);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }

    return requestString;
  }

  /**
   * Built on buildUserParams with one extra id field; it returns null when there is no user.
   */
  public String buildGiftRequest(String giftBagId) {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = buildUserParams();
      jsonRequest.put("giftbagId", giftBagId);

      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }
    return requestString;
  }

  /**
   * Same fields as the other paged list builders, with its own tag.
   */
  public String buildGiftListRequest(String pageId, String token) {
    JSONObject jsonRequest = null;
    String requestString = null;

    try {
      jsonRequest = buildBaseParams();
      jsonRequest.put("tag", String.valueOf(73));
      jsonRequest.put("baidu91token", token);
      jsonRequest.put("pageid", pageId);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      logger.log(e.toString());
    }

    return requestString;
  }

  /**
   * identifytype is always the JSON number 1. Its catch block only logs and does not print the
   * stack trace.
   */
  public String buildIdentifyRequest(String name, String number) {
    JSONObject jsonRequest = null;
    String requestString = null;
    try {
      jsonRequest = buildBaseParams();
      jsonRequest.put("tag", String.valueOf(47));
      jsonRequest.put("identifyname", name);
      jsonRequest.put("identifynumber", number);
      jsonRequest.put("identifytype", 1);
      requestString = jsonRequest.toString();
    } catch (JSONException e) {
      logger.log(e.toString());
    }
    return requestString;
  }
}
