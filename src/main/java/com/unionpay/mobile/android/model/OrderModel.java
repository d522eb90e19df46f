/*
 * Mutable holder for the state of one order: merchant, order, payment, card, bank, device and
 * progress data, kept in public fields that callers read and write directly. The constructor gives
 * each field a starting value. Most references start null, several strings start empty, and
 * sdkVersion and installmentNum get fixed strings. The two colours are copied from OrderStyle. The
 * last steps create a new PluginInfo and an empty item list, so both are non-null once
 * construction ends. getChannelType reads pluginHelper to choose a channel code. The static
 * sInitialized flag is shared by all instances, and nothing in this class sets it.
 */
package com.unionpay.mobile.android.model;

import com.unionpay.mobile.android.views.order.OrderStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderModel {
    public static boolean sInitialized = false;

    public List<Displayable> itemList;
    /**
     * Assigned a new PluginInfo at the end of the constructor. getChannelType reads its type.
     */
    public com.unionpay.mobile.android.plugin.PluginInfo pluginHelper;
    public String sdkVersion;
    public String merchantId;
    public String orderId;
    public String transactionNo;
    public String responseCode;
    public String responseMessage;
    public String pageTitle;
    public boolean isChecked;
    public JSONArray channelList;
    public JSONObject orderInfo;
    public JSONObject payInfo;
    public HashMap<String, String> headers;
    public String signature;
    public String merchantName;
    public JSONArray couponList;
    public String cardNumber;
    public JSONObject bankInfo;
    public JSONObject riskInfo;
    public JSONObject extraInfo;
    public String phoneNumber;
    public JSONArray cardList;
    public String currency;
    public String region;
    public JSONObject userInfo;
    public JSONArray bankList;
    public String orderDesc;
    public boolean isRealNameRequired;
    public JSONObject pluginConfig;
    public JSONArray promotionList;
    public boolean isSandbox;
    public boolean isCardPay;
    public boolean isInstallment;
    public String installmentNum;
    public int retryCount;
    public String lastError;
    public String refundNo;
    public String notifyUrl;
    public String returnUrl;
    public String remark;
    public JSONArray discountList;
    public boolean isSecure;
    public String bizType;
    public String bizSubType;
    public JSONArray productList;
    public JSONObject customerInfo;
    public JSONObject merchantInfo;
    public JSONObject deviceInfo;
    /**
     * Separate from itemList. The constructor leaves this field null and creates no list for it.
     */
    public List<Displayable> displayItems;
    public JSONArray historyList;
    public JSONArray attachmentList;
    public String qrCode;
    public String agreementUrl;
    public int timeoutSeconds;
    public String channelName;
    public String bankName;
    public String merchantCode;
    public JSONObject settlementInfo;
    public JSONObject authInfo;
    public String tokenValue;
    public int pageIndex;
    public String sendDate;
    public String nonce;
    public String appVersion;
    public String osVersion;
    public String deviceId;
    public JSONObject requestParams;
    public JSONObject responseParams;
    public boolean isLogged;
    public boolean isOffline;
    public boolean isRetry;
    public boolean isCached;
    public JSONObject cacheData;
    public String accountNo;
    public String expireDate;
    public String securityCode;
    public String holderName;
    public String idNumber;
    public String idType;
    public boolean isVerified;
    public int pollInterval;
    public int maxRetry;
    public int themeColor;
    public int titleColor;
    public String bankCode;
    public String bankLogo;
    public String bankUrl;
    public JSONObject bankParams;
    public boolean isFinished;
    public String errorCode;
    public String errorDetail;
    public String traceId;
    public boolean isProcessing;

    /**
     * Returns "2" when the plugin type is 2 or 3, and "1" in every other case. For example, type 3
     * gives "2" and type 0 gives "1".
     */
    public final String getChannelType() {
        String result = "1";
        // The field is public and can be set back to null after construction. The null check makes
        // that case return "1" instead of throwing.
        if (this.pluginHelper != null && 
            (this.pluginHelper.type == 2 || this.pluginHelper.type == 3)) {
            result = "2";
        }
        return result;
    }

    public OrderModel() {
        this.sdkVersion = "1.8";
        this.merchantId = null;
        this.isChecked = false;

        this.orderId = null;
        this.channelList = null;
        this.orderInfo = null;
        this.payInfo = null;
        this.transactionNo = null;

        this.responseCode = null;
        // Unlike responseCode, the message starts as an empty string rather than null.
        this.responseMessage = "";
        this.headers = null;
        this.itemList = null;
        this.signature = null;
        this.merchantName = null;
        this.couponList = null;
        this.cardNumber = null;
        this.bankInfo = null;
        this.riskInfo = null;
        this.extraInfo = null;
        this.phoneNumber = null;
        this.cardList = null;
        this.currency = "";
        this.region = "";
        this.userInfo = null;
        this.bankList = null;
        this.orderDesc = "";
        this.isRealNameRequired = false;

        this.pluginConfig = null;
        this.promotionList = null;
        // This null is overwritten later in the constructor, so callers never see it.
        this.pluginHelper = null;
        this.isSandbox = false;
        this.isCardPay = false;
        this.isInstallment = false;
        // The installment count is kept as text, starting at "0", not as a number.
        this.installmentNum = "0";

        this.retryCount = 0;
        this.lastError = "";
        this.refundNo = null;
        this.notifyUrl = null;
        this.returnUrl = "";
        this.remark = "";
        this.discountList = null;
        this.isSecure = false;
        this.bizType = null;
        this.bizSubType = null;
        this.productList = null;
        this.customerInfo = null;
        this.merchantInfo = null;
        this.deviceInfo = null;
        this.displayItems = null;
        this.historyList = null;
        this.attachmentList = null;
        this.qrCode = null;
        this.pageTitle = "";
        this.agreementUrl = "";
        // Timeouts, page index, poll interval and retry limits all start at 0. Nothing here sets a
        // positive value.
        this.timeoutSeconds = 0;
        this.channelName = "";
        this.bankName = "";
        this.merchantCode = "";
        this.settlementInfo = null;
        this.authInfo = null;
        this.tokenValue = null;
        this.pageIndex = 0;
        this.sendDate = "";
        this.nonce = null;
        this.appVersion = null;
        this.osVersion = null;
        this.deviceId = null;
        this.requestParams = null;
        this.responseParams = null;

        this.isLogged = false;
        this.isOffline = false;
        this.isRetry = false;
        this.isCached = false;
        this.cacheData = null;
        this.accountNo = null;
        this.expireDate = null;
        this.securityCode = null;
        this.holderName = null;
        this.idNumber = null;
        this.idType = null;
        this.isVerified = false;

        this.pollInterval = 0;
        this.maxRetry = 0;
        // The colours are copied when the object is built. Changing OrderStyle later does not
        // affect an existing instance. If OrderStyle.titleColor is null, intValue throws a
        // NullPointerException and construction fails.
        this.themeColor = OrderStyle.themeColor;
        this.titleColor = OrderStyle.titleColor.intValue();
        this.bankCode = null;
        this.bankLogo = null;
        this.bankUrl = null;
        this.bankParams = null;
        this.isFinished = false;
        this.errorCode = null;
        this.errorDetail = null;
        this.traceId = null;
        this.isProcessing = false;

        // These two run last, after the field defaults, so the null assigned to pluginHelper above
        // and the null assigned to itemList are replaced.
        this.pluginHelper = new com.unionpay.mobile.android.plugin.PluginInfo();
        // The capacity of 1 is only a starting size. The list grows as items are added.
        this.itemList = new ArrayList<>(1);
    }
}
