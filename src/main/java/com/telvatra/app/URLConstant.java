/*
 * Builds, once at class load, the full request address for each server endpoint by joining a base
 * address with a fixed path, and keeps local asset paths for pages bundled with the app. The base
 * comes from the app.baseUrl system property and falls back to PRO_URL. The static block picks it
 * before any endpoint field is initialized. Callers read these public static strings directly;
 * nothing here sends a request.
 */
package com.telvatra.app;

/**
 * Every field is public, static and non-final, so any code can reassign one at run time, and a
 * reassignment changes only that one field.
 */
public class URLConstant {
	/**
	 * Of these four environment bases, the static block reads only PRO_URL, as the default when
	 * app.baseUrl is not set. Pointing at another environment means passing its address through
	 * the property or editing that default.
	 */
	public static String DEV_URL = "https://newapi.app.example";//dev环境
	public static String TEST_URL="https://newapi.app.example";//线上正式环境接口
	public static String STG_URL = "http://203.0.113.10";//staging环境
	public static String PRO_URL = "https://newapi.app.example";//正式环境
	/**
	 * Starts empty and is overwritten by the static block. Assigning BASE_URL after class loading
	 * leaves every endpoint string unchanged, because each one was concatenated once when its
	 * initializer ran.
	 */
	public static String BASE_URL = "";
	static {
		// Java runs static initializers in textual order, so this block must stay above the
		// endpoint fields. If it moves below them, every endpoint is built from BASE_URL's initial
		// value instead. Switch environments here.
		// -Dapp.baseUrl points the app at another server (the stub server in stubs/server).
		BASE_URL = System.getProperty("app.baseUrl", PRO_URL);
	}
	/**
	 * Each endpoint is BASE_URL followed by a path. With no app.baseUrl property, MEMBERINFO below
	 * becomes PRO_URL followed by /api/member/mem_getMember.do. Launching with -Dapp.baseUrl set
	 * to the stub server's address swaps that prefix for every endpoint at once.
	 */
	public static String MESSAGE_NUM_ALL = BASE_URL + "/api/member/msg_getUnreadNum.do";/*获取普通消息和优惠卷消息未读总数*/
	public static String MESSAGE_NUM_TYPE = BASE_URL + "/api/member/msg_getCataUnreadNum.do";/*根据类型查未读消息数*/
	public static String MESSAGE_SYS_LIST = BASE_URL + "/api/member/msg_getSysMsgList.do";/*普通消息*/
	public static String MESSAGE_ACT_LIST = BASE_URL + "/api/member/msg_getVoucherMsgList.do";/*优惠卷*/
	/**
	 * MESSAGE_ACT_LIST and MESSAGE_AID_LSIT are built from the same path but are separate fields,
	 * so editing one path does not change the other.
	 */
	public static String MESSAGE_AID_LSIT = BASE_URL + "/api/member/msg_getVoucherMsgList.do";/*活动消息*/
	public static String ENROLL_LIST = BASE_URL + "/api/building/building_getCouponEnrollList.do";/*优惠券报名列表*/
	public static String MEMBERINFO = BASE_URL + "/api/member/mem_getMember.do";//会员信息
	public static String MEM_REGISTER = BASE_URL + "/api/member/mem_register.do";//会员注册
	public static String MEMBERINFO_UPDATA = BASE_URL + "/api/member/mem_updateMember.do";//会员信息
	/**
	 * ADVERT and DIS_MAINAD_IMG below share this path as independent fields; both must be edited
	 * if the route moves.
	 */
	public static String ADVERT = BASE_URL + "/api/other/advert_list.do";
	public static String DIS_AD_IMG = BASE_URL+"/api/other/disposed_adImage.do";//广告列表
	public static String DIS_MAINAD_IMG = BASE_URL+"/api/other/advert_list.do";//首页大版位广告列表
	public static String DIS_MNEU_IMG = BASE_URL + "/api/other/disposed_menuImage.do";//菜单地址
	public static String SHOUYECOUNT = BASE_URL+"/api/other/statistical_getStatisticalData.do";//获取首页统计接口
	public static String DIS_NAVIGATION_IMG = BASE_URL + "/api/other/disposed_navigationImage.do";//标签图片
	public static String HOTTEXTVIEW = BASE_URL + "/api/other/topNews_list.do";//首页新闻
	public static String GET_MARKETLIST = BASE_URL + "/api/market/market_getMarketList.do";//获取市场列表
	public static String GET_INFO = BASE_URL + "/api/other/topNews_detail.do";//首页新闻详情
	public static String HOME_NEW_HOUSE_LIST=BASE_URL+"/api/building/building_getBuildingList.do";//首页楼盘列表
	public static String LIANJIE=BASE_URL + "/api/sys/sysUrl_getUrl.do";
	public static String UPLOADIMG=BASE_URL + "/api/other/image_imgUp.do";

	public static String SEARCH_HOT_VOCABULARY = BASE_URL + "/api/property/search_hotVocabulary.do";//热门关键字
	public static String SEARCH_TYPECOUNTS = BASE_URL + "/api/property/search_typeCounts.do";//搜索分类数量
	public static String GET_DICTIONARY = BASE_URL+"/api/other/sysCode_list.do";//获取字典
	public static String AREA_NEW_CZONE = BASE_URL + "/api/property/czone_getNewCzoneList.do";//获取商圈列表
	public static String PROPERTY_CZONECHOOSE = BASE_URL + "/api/property/property_getPropertyArea.do";//获取物业区域

	/**
	 * GET_IDCODE below uses this same send-code path. The two strings are built separately, so a
	 * route change has to be made in both.
	 */
	public static String SEND_VERIFICATIONCODE_NEW = BASE_URL + "/api/member/mem_sendValidateCodeMessage.do";//获取验证码
	public static String REGISTER_AND_LOGIN = BASE_URL + "/api/sys/sysApp_registerAndLogin.do";//新的注册和登录合一的API
	public static String LOGIN = BASE_URL + "/api/member/mem_verifyCodeLogin.do";//验证码登录
	public static String GET_IDCODE = BASE_URL + "/api/member/mem_sendValidateCodeMessage.do";//获取验证码
	public static String MEM_DO_PASSWORD_LOGIN = BASE_URL + "/api/user/user_doPasswordLogin.do";//密码登录
	public static String MEM_DO_PASSWORD_RESET = BASE_URL+"/api/member/mem_doPasswordReset.do";//密码重置（找回）

	/**
	 * These four list routes are repeated by SHOP_CHOICE, WAREHOUSE_CHOICE, ACCOMMODATION_CHOICE
	 * and OFFICE_CHOICE below. Each pair holds equal strings built separately.
	 */
	public static String ACCOMMODATION = BASE_URL + "/api/property/stay_getList.do";	//酒店公寓
	public static String OFFERWORK = BASE_URL + "/api/property/office_getList.do";	//写字办公
	public static String SHOPCHOICE = BASE_URL + "/api/property/shop_getList.do";	// 商铺精选
	public static String CANGKU = BASE_URL + "/api/property/whouse_getList.do";	//仓库物流

	public static String SHOP_CHOICE = BASE_URL + "/api/property/shop_getList.do";//商铺
	public static String WAREHOUSE_CHOICE = BASE_URL + "/api/property/whouse_getList.do";//仓库
	public static String ACCOMMODATION_CHOICE = BASE_URL + "/api/property/stay_getList.do";	// 公寓接口
	public static String OFFICE_CHOICE = BASE_URL + "/api/property/office_getList.do";//写字楼接口
	public static String THIRD_SHOP_SEARCH = BASE_URL + "/api/property/search_shopSearch.do";//商铺搜索接口
	public static String THIRD_WAREHOUS_SEARCH = BASE_URL + "/api/property/search_wareHouseSearch.do";//仓库
	public static String THIRD_ACCOMMODATION_SEARCH = BASE_URL + "/api/property/search_staySearch.do";//酒店公寓搜索接口
	public static String THIRD_OFFICE_SEARCH = BASE_URL + "/api/property/search_officeSearch.do";//写字办公接口
	public static String SHOP_BINDTEL = BASE_URL + "/api/property/shop_bindTel.do";//商铺精选电话绑定
	public static String WAREHOUSE_BINDTEL = BASE_URL + "/api/property/warehouse_bindTel.do";//仓库物流电话绑定
	public static String STAY_BINDTEL = BASE_URL + "/api/property/stay_bindTel.do";//酒店公寓电话绑定
	public static String OFFICE_BINDTEL = BASE_URL + "/api/property/office_bindTel.do";//写字办公电话绑定
	public static String FAVORITE_SAVE = BASE_URL + "/api/member/favorite_save.do";//物业列表的收藏接口
	public static String FAVORITE_LIST = BASE_URL + "/api/member/favorite_getList.do";//收藏列表
	public static String PROPERTY_PUBLISHSHOPINFO = BASE_URL + "/api/property/shop_publishShopInfo.do";//物业发布商铺信息

	public static String ACCOMMODATION_DETAIL = BASE_URL+"/api/property/stay_getStayInfo.do";//查询酒店公寓信息
	public static String ACCOMMODATION_PUBLISH = BASE_URL + "/api/property/stay_publishStayInfo.do";//发布酒店公寓信息
	public static String ACCOMMODATION_EDIT = BASE_URL+"/api/property/stay_updateStayInfo.do";//修改酒店公寓信息
	public static String ACCOMMODATION_SAVE = BASE_URL+"/api/property/stay_saveStayInfo.do";//新增酒店公寓信息

	public static String WAREHOUSE_DETAIL = BASE_URL+"/api/property/warehouse_getWarehouseInfo.do";//查询仓库信息接口
	public static String WAREHOUSE_PUBLISH = BASE_URL+"/api/property/warehouse_publishWarehouseInfo.do";//发布仓库信息
	public static String WAREHOUSE_SAVE = BASE_URL+"/api/property/warehouse_saveWarehouseInfo.do";//保存仓库信息
	public static String WAREHOUSE_EDIT = BASE_URL+"/api/property/warehouse_updateWarehouseInfo.do";//修改仓库信息
	public static String OFFICE_PUBLISH_OFFICE_INFO = BASE_URL+"/api/property/office_publishOfficeInfo.do";//发布写字楼信息
	public static String OFFICE_GET_OFFICE_INFO = BASE_URL+"/api/property/office_getOfficeInfo.do";//根据物业id查询写字楼详情
	public static String OFFICE_UPDATE_OFFICE_INFO = BASE_URL+"/api/property/office_updateOfficeInfo.do";//修改写字楼信息
	public static String OFFICE_SAVE_OFFICE_INFO = BASE_URL+"/api/property/office_saveOfficeInfo.do";// 保存写字楼信息
	public static String SHOP_GETSHOP_INFO= BASE_URL +"/api/property/shop_getShopInfo.do";//根据物业id查询商铺详情
	public static String SAVE_SHOP_INFO = BASE_URL + "/api/property/shop_saveShopInfo.do";//保存商铺信息
	public static String UPDATE_SHOP_INFO = BASE_URL+"/api/property/shop_updateShopInfo.do";//修改商铺信息
	public static String PUBLISH_PROPERTY_LIST = BASE_URL + "/api/property/property_getPublishPropertyList.do";//已发布物业列表
	public static String REFRESH_PROPERTY_INFO = BASE_URL + "/api/property/property_refreshPropertyInfo.do";//刷新物业信息
	public static String DELETE_PROPERTY_INFO = BASE_URL + "/api/property/property_deletePropertyInfo.do";//删除物业信息
	public static String PROPERTY_CANCEL_PROPERTY_INFO = BASE_URL + "/api/property/property_cancelPropertyInfo.do";//取消物业信息
	public static String CLOUD_WAREHOUSE_NUM		= BASE_URL  + "/api/index/index_getIndexIno.do";//获取云仓个数
	
	public static String WAREHOUSE_FIND_WAREHOUSE	= BASE_URL  + "/api/depot/findDepot_saveFinddepot.do";//发布找仓
	public static String WAREHOUSE_FIND_GOODS	= BASE_URL  + "/api/depot/publishDepot_savePublishDepot.do";//发布货源
	/**
	 * Same route as GET_DICTIONARY, kept as its own field.
	 */
	public static String WAREHOUSE_GET_FLAGS	= BASE_URL + "/api/other/sysCode_list.do";//获取旗帜

	public static String REFRESH_PROPERTY_WAREHOUSE_LIST	= BASE_URL  + "/api/depot/findDepot_getDepotList.do";//找仓列表
	
	/**
	 * The bank card, wallet, recharge and payment routes sit under /api/order, while the
	 * invitation, coupon and activity routes mixed into this group sit under /api/other.
	 */
	public static String BANKCARDBIND_ADD = BASE_URL +"/api/order/order_bindBankcard.do";//绑定银行卡
	public static String BANKCARDBIND_UNBIND = BASE_URL +"/api/order/order_unBindBankCard.do";//解绑银行卡
	public static String BANKCARDBIND_QUERY = BASE_URL +"/api/order/order_queryMemberBankcard.do";//查询绑定的银行卡
	public static String BANKCARDBINDLIST_QUERY = BASE_URL +"/api/order/order_queryMemberBankcardList.do";//查询绑定的银行卡列表
	public static String SHARE_DETAIL_LIST = BASE_URL+"/api/other/invitation_getInvitationList.do";//查询邀请红包详情
	public static String SHARE_REWARD_MONEY = BASE_URL+"/api/other/invitation_getMoney.do";//获取邀请的金钱
	public static String SHARE_TEXT = BASE_URL+"/api/other/invitation_getInvitationText.do";//查询邀请内容
	public static String GET_COUPON_ALLLIST = BASE_URL +"/api/other/newCoupon_list.do";// 查询发布的优惠卷所有列表
	public static String GET_COUPON_CANBEUSEDLIST = BASE_URL +"/api/other/newCoupon_canBeUsedList.do";// 查询可以使用的优惠卷
	public static String QUERY_MYWALLET = BASE_URL +"/api/order/income_queryMywallet.do";// 我的钱包
	/**
	 * REQUEST_RECHARGE further down resolves to this same path.
	 */
	public static String RECHARGE = BASE_URL +"/api/order/order_recharge.do";// 充值
	public static String QUERY_ACCOUNT_BALANCE = BASE_URL + "/api/order/income_queryMemberAmount.do";//轮询调取余额接口
	public static String GET_PAYPARAM = BASE_URL + "/api/order/order_payOrderNewest.do";//获取支付参数
	public static String GET_PAYGATEWAY_LIST = BASE_URL + "/api/order/order_queryPayGatewayList.do";
	public static String GET_RECHARGE_PAYGATEWAY_LIST = BASE_URL + "/api/order/order_queryRechargePayGatewayList.do";
	public static String REQUEST_RECHARGE = BASE_URL + "/api/order/order_recharge.do";
	public static String RECHARGE_LATESTACTIVITY = BASE_URL +"/api/other/activity_latestActivity.do";//查询最新充值活动
	public static String QUERY_INCOMEANDEXPENSES = BASE_URL +"/api/order/order_queryAccountFlow.do"; ////查询所有的收支明细

	//手机充值  话费查询 快递查询 使用H5
	public static String HTML_FEEDBACK = "file:///android_asset/feedback/faq";//反馈
	/**
	 * The HTML_ paths are not prefixed with BASE_URL, so app.baseUrl never changes them; they
	 * point into the packaged Android asset folder.
	 */
	public static String HTML_NEWHOUSE = "file:///android_asset/newhousemarket/index_property.html?buildingId=";//新房楼盘
	/**
	 * This line and HTML_NEWHOUSE end in a query key and an equals sign, so the caller appends the
	 * id. For example, appending 42 to HTML_NEWHOUSE yields index_property.html?buildingId=42.
	 */
	public static String HTML_NEWMarket = "file:///android_asset/newhousemarket/index_market.html?marketId=";//新型市场
	public static String HTML_EXPRESSQUERY = "file:///android_asset/expressQuery/index.html";//快递查询
	/**
	 * The text after # is a URL fragment that the page reads itself; it is not used to locate the
	 * file.
	 */
	public static String HTML_RECHAGEPHONE = "file:///android_asset/telrecharge/index.html#!/telephoneRecharging/recharge";//手机话费充值

	/**
	 * Built from BASE_URL like the other endpoints, so the version check also follows app.baseUrl.
	 */
	public static String GET_UPDATE_PARAM			= BASE_URL + "/api/sys/sysApp_isLastVersion.do";//app检查发行版
}
