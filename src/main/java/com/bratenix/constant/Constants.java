/*
 * Holds app-wide constants: key strings, the no-network message, the custom message type tags, the
 * customer-service chat ids and the contact page size.
 */
package com.bratenix.constant;

public class Constants {

    public static final boolean FILE_DEBUG = true;
    /**
     * These values are key names, not URLs.
     */
    public static final String BRATENIX_URL      = "bratenix_url";
    public static final String BRATENIX_TOUTIAO_URL      = "bratenix_toutiaourl";

    //无网络
    public static final String NO_NETWORK_MESSAGE = "糟糕,网络不给力啊,请检查是否联网";

    // 客服ID
    public static final String AQA_CUSTOMERSERVICE_USERID = "user8";
    /**
     * Uses the same prefixes as ShareUtils.userIdPrefix: user on the test server, puser on
     * production.
     */
    public static final String AQA_CUSTOMERSERVICE_PUSERID = "puser8";


    public static final String CUSTOM_MESSAGETYPE_PUSHMSG = "AF:PushMsg";
    public static final String CUSTOM_MESSAGETYPE_REPORT = "AF:Report";
    public static final String CUSTOM_MESSAGECONTENT = "[您的报货有人抢单啦]";

    //分页大小
    public static final int CONTACT_PAGESIZE = 20;

    public static final String COUPON_CODE = "bratenix_coupon_code";
}
