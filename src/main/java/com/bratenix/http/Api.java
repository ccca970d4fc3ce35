/*
 * Collects backend endpoint paths as public string constants. Each is relative with no leading
 * slash, so it can be joined to a base URL or passed as the encoded url path that ApiService
 * methods take.
 */
package com.bratenix.http;

/**
 * Only static constants live here, and the mixed order of the static final and final static
 * modifiers means the same thing.
 */
public class Api {

    public static final String LOGIN_API = "user/login";
    /**
     * Paths are plain strings, so a typo here only shows up when the request is made.
     */
    public static final String REGIST_API = "user/reg";
    public static final String BASE_DATA_API = "base_data";
    public static final String UPDATE_USER_API = "user/updateInfo";
    public static final String NAME_ID = "user/head_image";
    public static final String SERVICE_PROVIDER_API = "service_business/classList";
    public static final String BRANDS_API = "brand/list";
    public static final String BRANDS_SYS_API = "brand/sysList";
    public static final String SNOCLASS_BRANDS_API = "brand/listForSonClass";
    public static final String FIND_PASSWORD_API = "user/forgot";
    public static final String GET_RONG_TOKEN_API = "common/rong_token";
    public static final String CHECK_CODE_API = "common/get_authcode";
    public static final String QINIU_TOKEN_API = "common/qiniu_token";
    public static final String FOLLOW_URL = "user_relation/follow";
    /**
     * Holds the same path as REPORTED_MSG_API below, so both names reach one endpoint, and a
     * change to one does not carry over to the other.
     */
    public static final String OFFER_URL = "msg/report_cargo/list";
    public static final String FANS_URL = "user_relation/fansList";
    public static final String CONTACTS_API = "user_relation/followList";
    public static final String REPORTED_MSG_API = "msg/report_cargo/list";
    public static final String REPORT_HISTORY_API = "cargo/baohuo/list";
    public static final String GRAB_ORDER_HISTORY_API = "cargo/qiangdan_history/list";
    public static final String REPORTED_DETAIL_API = "cargo/baohuo/detail";
    /**
     * Holds the same path as BRAND_DETAIL further down.
     */
    public final static String SERVICE_DETAIL_API = "service_business/detail";
    public final static String SERVICE_BRAND_API = "user/for_service_brand_get_business/list";
    public final static String BRAND_BUSSINESS_API = "user/for_brand_get_business/list";
    public final static String BRAND_DETAIL_API = "brand/detail";
    public final static String SERVICE_API = "common/customerService";
    public final static String THIRRGE_URL = "user/thirdReg";
    public final static String NOTICE_MESSAGES_API = "msg/list";
    public final static String NOTICE_MESSAGES_DETAIL_API = "msg/detail";
    public final static String USER_INFO_API = "user/info";
    public final static String BUY_TYPE = "user/parentclass_list";
    public final static String BRAND = "service_business/list";
    public final static String BRAND_DETAIL = "service_business/detail";
    public final static String ADDSYSTEMBRAND_URL = "brand/addSystemBrand";
    public final static String ATTENTION_USER_API = "user_relation/focus";
    /**
     * Unlike the others, this path starts with a web segment.
     */
    public final static String REDBAGITEM_API="web/coupon/getActivity";//红包详情
    public final static String REDBAG_ITEM_LIST_API = "coupon/receiveList";//可以领取的红包列表
    public final static String WXLOGIN_URL = "user/thirdLogin";
    public final static String HOME_MSG_API = "msgIndex";
    public final static String MYLISTBRAND_URL = "brand/myList";
    /**
     * Not the same as FIRST_DIRECTORY below: this one is class/list, the other is classList with
     * no slash.
     */
    public final static String AUTONOMYBRAND_URL = "class/list";
    public final static String FIRST_DIRECTORY = "classList";
    public final static String APPLY_SERVICE_API = "user/applyServiceBusiness";
    public final static String USER_TO_BUSSINESS_API = "user/applyBusiness";
    public final static String QUICKLY_GRAB_API = "cargo/getRandomCargo";
    public final static String QUICKLY_GRAB_STATE_API = "cargo/qiangdan";
    public final static String COMMIT_GOODS_API = "cargo/report";
    public final static String ADDUSERBRAND_URL = "brand/addUserBrand";
    public final static String JPUSH_API = "common/jpush_regid";
    /**
     * Same path as the fixed one in ApiService.executeNewQuickly, which sends it reportId and num
     * query values.
     */
    public final static String QIANGDAN_URL = "grabOrderShow";
    public final static String USEAFL_URL = "coupon/sendInfoByAndroid";
    public final static String MERCHANTUSE_URL = "coupon/merchantUse";
    public final static String DELETEUSERBRAND_URL = "brand/deleteUserBrand";
    public static final String CHECK_UPDATE = "common//autoUpdate";
    public static final String PAY_GENERATE_ORDER = "pay/app/genOrder";
    public static final String QR_CODE_LOGIN = "common/rich_scan";
    /**
     * Paths such as this one and QIANGDAN_URL have no slash, so they sit directly under the base
     * rather than under a resource group.
     */
    public static final String QUICKLY_GRAB_X_API = "grabOrderShowByAndroid";
    public static final String NOBAOJIA_URL = "cargo/supporterReportCargoApi";

}
