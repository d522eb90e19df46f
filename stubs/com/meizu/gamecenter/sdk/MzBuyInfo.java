// Stand-in for the Meizu game centre SDK, which can't be had: the signed order it is given.
package com.meizu.gamecenter.sdk;

import java.util.TreeMap;

/**
 * Chained setters store order fields in a key-sorted map, and payOnline in this package answers
 * failure unless isSigned finds a non-null sign value.
 */
public class MzBuyInfo {
    private final TreeMap<String, String> values = new TreeMap<>();

    private MzBuyInfo put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public String getOrderId() {
        return values.get("orderId");
    }

    boolean isSigned() {
        return values.get("sign") != null;
    }

    public MzBuyInfo setAppid(String v) { return put("appid", v); }
    public MzBuyInfo setBuyCount(String v) { return put("buyCount", v); }
    public MzBuyInfo setCpUserInfo(String v) { return put("cpUserInfo", v); }
    public MzBuyInfo setCreateTime(String v) { return put("createTime", v); }
    public MzBuyInfo setOrderAmount(String v) { return put("orderAmount", v); }
    public MzBuyInfo setOrderId(String v) { return put("orderId", v); }
    public MzBuyInfo setPayType(String v) { return put("payType", v); }
    public MzBuyInfo setPerPrice(String v) { return put("perPrice", v); }
    public MzBuyInfo setProductBody(String v) { return put("productBody", v); }
    public MzBuyInfo setProductId(String v) { return put("productId", v); }
    public MzBuyInfo setProductSubject(String v) { return put("productSubject", v); }
    public MzBuyInfo setProductUnit(String v) { return put("productUnit", v); }
    public MzBuyInfo setSign(String v) { return put("sign", v); }
    public MzBuyInfo setSignType(String v) { return put("signType", v); }
    public MzBuyInfo setUserUid(String v) { return put("userUid", v); }

    @Override
    public String toString() {
        return values.toString();
    }
}
