/*
 * Holds app-wide constants shared across screens: JSON response keys, phone-number regexes,
 * intent, preference and event key names, and string or int codes for property kinds, review
 * states, payments and JPush binding. The codes are Strings compared as text, so "01" and "1"
 * differ. Several names share one value; for example ACCOMMODATION_LEASE and
 * PROPERTY_ACCOMMODATION_RENT are both "41". A few fields are static but not final, so any code
 * can reassign them, and every reader sees the last value written.
 */
package com.telvatra.app;

public class Constant {
    // tag
    public static final String JS_ANDROID_OBJ = "androidObj";
    /**
     * Matches exactly 11 digits: a leading 1, a second digit from 2 to 9, then nine more. The ^
     * and $ anchors reject spaces or a country prefix.
     */
    public static final String REGEX_MOBILE = "^[1][23456789][0-9]{9}$";  //是否是手机号
    /**
     * Each alternative matches exactly 11 digits: 010 plus eight digits, 0 with a second digit
     * from 2 to 9 plus nine digits, or a mobile number starting with 1. Hyphens and spaces are not
     * allowed.
     */
    public static final String REGEX_MOBILE_OR_TELEPHONE = "^(?:0(10)[0-9]{8}|0[2-9][0-9]{9}|[1][23456789][0-9]{9}|[1][34578][0-9]{9})$";//是否是固定电话或者手机号

    public static final String EVENT_FROMFAVORITES = "event_fromfavorites";
    public static final String COUPON_FIRST_ORDERUSE = "1";
    public static final String COUPON_SUBPRICE_KEY = "coupon_subprice_key";     //优惠券具体优惠额度Key
    public static final String COUPON_ID = "couponId";
    public static final int INT_ONE = 1;
    public static final int INT_TWO = 2;
    public static final String STRING_ONE = "1";
    public static final String STRING_TWO = "2";
    public static final String ACCOMMODATION_LEASE = "41";
    public static final String ACCOMMODATION_SELL = "42";
    public static final int SUCCEED_CODE = 99;
    /**
     * Hex 0x10 to 0x12 are 16 to 18; with 0x13 to 0x15 (19 to 21) below, they give six distinct
     * int origin codes.
     */
    public static final int FROM_CONZENAREA = 0x10;
    public static final int FROM_ACCOMMODATIONRENT = 0x11;
    public static final int FROM_ACCOMMODATIONSELL = 0x12;

    /**
     * Review states are text codes from "-1" to "2", so they must be compared with equals.
     */
    public static final String CHECK_STATUS_DRAFT = "-1";
    public static final String CHECK_STATUS_AUDIT = "0";
    public static final String CHECK_STATUS_SHOW = "1";
    public static final String CHECK_STATUS_FAIL = "2";

    public static final String PROPERTY_CHOICE_SECOND_LEVEL = "2";
    /**
     * Going by these names, property codes pair a category digit with a deal digit. The first
     * digit is 1 for shop, 2 for warehouse, 3 for office and 4 for accommodation, and the second
     * is 1 for rent, 2 for sell and 3 for transfer, so "22" is a warehouse sale.
     */
    public static final String PROPERTY_SHOP_SELL = "12";

    public static final String FROM_PROPERTY_DETAILKEY = "from_property_detailkey";
    public static final String FROM_PROPERTY_DETAILVALUE = "1";

    public static final String PROPERTY_SHOP_RENT = "11";
    /**
     * Type codes differ from the property codes: shop "0", warehouse "1", office "2"
     * (OFFICEPROPERTYAREA) and accommodation "3". The *PROPERTYAREA and SEARCH_* groups below
     * repeat this same mapping.
     */
    public static final String SHOP_TYPE = "0";
    public static final String SHOP_ID = "shopId";
    /**
     * Source-type codes are two-digit strings, "01" to "04" by category, and HOMEPAE_SRCTYPE is
     * "00", so the leading zero must be kept.
     */
    public static final String SHOP_SRCTYPE = "01";

    public static final String PROPERTY_SHOP_TRANSFER = "13";
    public static final String PROPERTY_WAREHOUSE_RENT = "21";
    public static final String PROPERTY_WAREHOUSE_SELL = "22";
    public static final String WAREHOUSE_TYPE = "1";
    public static final String WAREHOUSE_ID = "warehouseId";
    public static final String WAREHOUSE_SRCTYPE = "02";

    /**
     * These hold the same values as ACCOMMODATION_LEASE and ACCOMMODATION_SELL above, so a value
     * check cannot tell which constant was used.
     */
    public static final String PROPERTY_ACCOMMODATION_RENT = "41";
    public static final String PROPERTY_ACCOMMODATION_SELL = "42";
    public static final String ACCOMMODATION_TYPE = "3";
    public static final String ACCOMMODATION_ID = "stayId";
    public static final String ACCOMMODATION_SRCTYPE = "03";

    public static final String FROM_PROPERTYLIST = "from_propertylist";
    public static final String FROM_PROPERTYLISTTYPE = "1";  //从物业 发布房源跳转出去
    public static final String NEW_PROPERTY_TYPE = "new_property_type";
    public static final String NEW_PROPERTY_ID = "new_property_id";

    public static final String FROM_QUICKPUBLISH = "from_quickpublish";
    public static final String FROM_QUICKPUBLISHTYPE = "2";//从快速发布 发布房源跳转出去

    public static final int FROM_WAREHOUSERENT = 0x13;
    public static final int FROM_WAREHOUSESELL = 0x14;
    public static final int FROM_WAREHOUSEASSIGNMENT = 0x15;

    // callback key
    public static final String JSON_KEY_CODE = "code";
    public static final String JSON_KEY_DATA = "data";
    public static final String JSON_KEY_ROWS = "rows";
    public static final String JSON_KEY_INFO = "info";

    public static final String VERIFICATIONCODE_REGISTER_TYPE = "01";   //短信验证码:注册
    public static final String VERIFICATIONCODE_LOGIN_TYPE = "02";   //短信验证码:登陆
    public static final String VERIFICATIONCODE_RESET_TYPE = "09";   //短信验证码:重置

    public static final String SHOP_SELL = "12";//出售
    public static final String SHOP_LEASE_TRANSFER = "11";//出租，转让
    public static final String WAREHOUSE_SELL = "22";//出售
    public static final String WAREHOUSE_LEASE_TRANSFER = "21";//出租，转让
    public static final String OFFICE_SELL = "32";//出售
    public static final String OFFICE_LEASE = "31";//出租
    public static final String OFFICE_SRCTYPE = "04";
    public static final String OFFICE_ID = "officeId";

    public static final String SHOUCAN = "1";
    public static final String CANCEL_SHOUCANG = "2";

    /**
     * Preference key for the JPush bind flag: BaseUserInfoSave binds the alias when the stored
     * flag is empty or "0", and its alias callback stores "1" on success.
     */
    public static final String JPUSH_ALIAS_TAG_SET_FLAG = "jpush_alias_tag_set_flag";
    public static final String JPUSH_FLAG_ZERO = "0";
    public static final String JPUSH_FLAG_ONE = "1";
    public static final String JPUSH_FLAG_TWO = "2";
    public static final String JPUSH_FLAG_THREE = "3";

    /**
     * CZONE, DISTRICT and ASSIGNMENT use "1" to "3". PLATFORM here is final, but platform below
     * carries the same "2" and can be reassigned.
     */
    public static final String CZONE = "1";
    public static final String DISTRICT = "2";
    public static final String ASSIGNMENT = "3";
    public static final String PLATFORM = "2";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String ADDRESS = "address";


    public static final String FLAG = "flag";


    /**
     * ZERO to THREE repeat STRING_ZERO, STRING_ONE, STRING_TWO and STRING_THREE by value, so
     * either set works in equals checks.
     */
    public static final String ZERO = "0";
    public static final String ONE = "1";
    public static final String TWO = "2";
    public static final String THREE = "3";
    public static final String TYPE = "type";

    //房源类型
    public static final String PROPERTYSEARCH_OFFICE_RENT = "31";//出租
    public static final String PROPERTYSEARCH_OFFICE_SELL = "32";//出售

    public static final String URL_KEY = "url";

    /**
     * Unlike the numeric codes around it, this value is a literal Chinese label, so it matches
     * only text with exactly that wording.
     */
    public static final String PROPERTYSEARCH_WAREHOUSE_TRANSFER = "仓库转让";
    public static String platform = "2";

    public static final String APP_VERSIONCODE = "app_versioncode";
    public static final String CLOSE_STARTPAGEFRAGMENT = "close_startpagefragment";
    /**
     * Not final: code that sets USER_TYPE changes it for every later reader in the process.
     */
    public static String USER_TYPE = "1";
    public static final String IS_FRIEND_DRIVER_DOT = "is_friend_driver_dot";
    public static final String DRIVER_HISTORYPHONE = "driver_historyphone";

    // 云物流广告  短信验证  倒计时
    public static int STARTING_UP_TIME = 2 * 1000;//启动画面时间
    /**
     * STARTING_UP_TIME above (2 * 1000 = 2000), these three strings, MEMBERTYPE_CLIENT and SIXTY
     * are non-final statics, so each holds its value only until some code assigns a new one.
     */
    public static String ZALLGO = "zallgo";
    public static String ZALLJINFU = "zalljinfu";
    public static String ZALLSOON = "zallsoon";
    public static String MEMBERTYPE_CLIENT = "1";  //会员类型:个人
    public static int SIXTY = 60;   //60秒
    public static final String CUSTOMER_SERVICE_PHONE = "400-000-0000"; //客服电话
    public static final String CUSTOMER_SERVICE_PHONE_KEY = "customer_service_phone_key"; //客服电话 保存到本地 key
    public static final String COUPON_QUERY_TOTALORDERAMOUNT = "coupon_query_totalorderamount"; //查询优惠券 总金额
    public static final String COUPON_QUERY_CITYLOGISTICSTYPE = "coupon_query_citylogisticstype";//查询同城or 异地
    public static final String COUPON_QUERY_BUSINESSTYPE = "coupon_query_businesstype";
    public static final String IS_CLOSED = "isClosed";
    public static final String STRING_ZERO = "0";
    public static final int INT_ZERO = 0;
    public static final int INT_THREE = 3;
    public static final int CONZENAREA_LEVEL1 = 1;
    public static final int CONZENAREA_LEVEL2 = 2;
    public static final int CONZENAREA_LEVEL3 = 3;
    /**
     * Non-final, like REQUEST_CODE below: the page size starts at 10, and any assignment changes
     * it for every later reader.
     */
    public static int PER_PAGE_COUNT = 10;
    public static int REQUEST_CODE = 11;

    public static final String OFFICEPROPERTYAREA = "2";
    public static final String ACCOMMODATIONPROPERTYAREA = "3";
    public static final String SHOPPROPERTYAREA = "0";
    public static final String WAREHOUSEPROPERTYAREA = "1";

    public static final String SEARCH_OFFICEPROPERTY = "2";
    public static final String SEARCH_ACCOMMODATIONPROPERTY = "3";
    public static final String SEARCH_SHOPPROPERTY = "0";
    public static final String SEARCH_WAREHOUSEPROPERTY = "1";


    /**
     * RENT "1" and SELL "2" match the second digit of the property codes above, as in "21" for
     * warehouse rent and "42" for an accommodation sale.
     */
    public static final String RENT = "1";
    public static final String SELL = "2";

    public static final int INT_FOUR = 4;

    /**
     * Zero-padded like the other source types, so "00" is not equal to ZERO or STRING_ZERO.
     */
    public static final String HOMEPAE_SRCTYPE = "00";//显示首页 类型
    public static final String FROM_HOMEPAGE_KEY = "from_homepage_key";
    public static final String FROM_HOMEPAGE_VALUE = "from_homepage_value";
    public static final String FORM_SERVICEASSISTANT_KEY = "form_serviceassistant"; //Activity 跳转来自于服务助手
    public static final String FORM_SERVICEASSISTANT_VALUE = "1";


    public static final String AGAIN_ORDER = "again_order";

    // 发现优惠券通知
    public static final String EVENT_COUPON_NOTIFICATION = "event_coupon_notification";

    // 取消发现优惠券通知
    public static final String EVENT_COUPON_CANCLE_NOTIFICATION = "event_coupon_cancle_notification";

    public static final String IS_TOP = "1";
    // 支付状态
    public static final String PAY_FAILED = "-1";   // 支付失败
    /**
     * Any result string other than these three codes matches none of them.
     */
    public static final String PAY_SUCCESS = "0";    // 支付成功
    public static final String PAY_CANCEL = "-2";    // 取消支付

    // SharedPreferences
    public static final String IS_SHOW_DOT = "isShowDot";
    public static final String IS_SHOW_DOT_SC = "isShowDotSc";
    public static final String EVENT_MY_WALLET = "event_my_wallet";
    public static final String EVENT_UPDATE_RECHARGE = "event_update_recharge";
    public static final String EVENT_MEMBERINFO = "event_memberinfo";
    public static final String EVENT_REFESH_BANKCARD_LIST = "event_refesh_bankcard_list";
    public static final String EVENT_UPDATE_MEMBERINFO = "event_update_memberinfo";
    public static final String EVENT_EXIT_LOGIN = "event_exit_login";
    public static final String EVENT_CLOSE_MYWALLET = "event_close_mywallet";
    public static final String EVENT_UPDATE_RELEASE_WAREHOUSELIST = "event_update_release_ warehouselist";
    public static final String EVENT_UPDATE_RELEASE_ACCOMMODATIONLIST = "event_update_release_accommodationlist";
    public static final String EVENT_UPDATE_RELEASE_SHOPLIST = "event_update_release_shoplist";
    public static final String ACCOMOUNT_REMAIN = "accomount_remain";
    /**
     * 抢优惠标志
     */
    public static final String QIANGYOUHUI = "1";
    public static final String STRING_THREE = "3";
    public static final String STRING_FOUR = "4";

    // 物流状态
    public static final String MESTYPE_SIX = "06";   //物流类型：同城

    public static final String HISTORY_SEARCH = "historySearch";

    public static final String WUHAN = "0";
    public static final String WUHAN_PID = "420100";

    /**
     * Non-final, so code may point ZALLSOON_URL at another page; the literal is split across two
     * lines and joined at compile time.
     */
    public static String ZALLSOON_URL = "http://www.banner-site" +
            ".example/banner/index.html";

    //更新通讯录
    public static String UPDATE_CONTACTS = "1";




}
