/*
 * Holds the catalogue of analytics event ids as public static strings, one per tracked page view
 * or tap, grouped by screen. Code that reports an event can read a field instead of typing the
 * string, so each id is spelled in one place. Every value is its field name in lower case. Each id
 * ends in _page_uv when its label names a page and in _click when it names a control. No method or
 * shared state ties the fields together, and nothing here checks that an id is unique or used.
 */
package com.telvatra.app;

/**
 * Fields are static but not final, so they are not constant expressions. A switch on an event
 * string cannot use them as case labels, and any code that assigns one changes the id every later
 * reader gets. Field names are unique and each value mirrors its name, so no two ids share a
 * value. A new id that follows the same lower-case rule keeps that true.
 */
public class EventId {
    //首页
    public static String HOMEPAGE_SEARCH_CLICK = "homepage_search_click";//首页-搜索
    /**
     * Homepage ids count entries on the first screen. A tap that opens another screen is counted
     * here under the homepage prefix, and the screen it leads to has its own group below, such as
     * WAREHOUSING_SERVICES_PAGE_UV for the warehousing entry.
     */
    public static String HOMEPAGE_MESSAGE_CLICK = "homepage_message_click";//首页-消息
    public static String HOMEPAGE_BANNER_CLICK = "homepage_banner_click";//首页-banner
    public static String HOMEPAGE_WAREHOUSING_SERVICES_CLICK = "homepage_warehousing_services_click";//首页-仓储服务
    public static String HOMEPAGE_CLOUD_MARKET_CLICK = "homepage_cloud_market_click";//首页-云广场
    public static String HOMEPAGE_SELECTION_SHOPS_CLICK = "homepage_selection_shops_click";//首页-精选铺位
    public static String HOMEPAGE_NEAR_HOUSE_CLICK = "homepage_near_house_click";//首页-周边房源
    public static String HOMEPAGE_MICRO_SERVICE_CLICK = "homepage_micro_service_click";//首页-微服务
    /**
     * These three homepage ids carry no label, so their names are the only record of which entry
     * each counts.
     */
    public static String HOMEPAGE_FIND_ZALLGO_CLICK = "homepage_find_zallgo_click";
    public static String HOMEPAGE_FIND_ZALLJINFU_CLICK = "homepage_find_zalljinfu_click";
    public static String HOMEPAGE_FIND_ZALLSOON_CLICK = "homepage_find_zallsoon_click";
    public static String HOMEPAGE_ZALL_HEADLINES_CLICK = "homepage_zall_headlines_click";//首页-头条
    public static String HOMEPAGE_LOOKING_WAREHOUSE_CLICK = "homepage_looking_warehouse_click";//首页-找仓库icon
    public static String HOMEPAGE_LOOKING_GOODS_CLICK = "homepage_looking_goods_click";//首页-找货物icon
    /**
     * Taps inside a homepage section join the section name and the element, such as cloud_market
     * plus all, advertising, category, banner or more. This keeps them apart from the section's
     * own entry tap, HOMEPAGE_CLOUD_MARKET_CLICK.
     */
    public static String HOMEPAGE_CLOUD_MARKET_ALL_CLICK = "homepage_cloud_market_all_click";//首页-云广场：全部
    public static String HOMEPAGE_CLOUD_MARKET_ADVERTISING_CLICK = "homepage_cloud_market_advertising_click";//首页-云广场：广告位
    public static String HOMEPAGE_CLOUD_MARKET_CATEGORY_CLICK = "homepage_cloud_market_category_click";//首页-云广场：分类
    public static String HOMEPAGE_CLOUD_MARKET_BANNER_CLICK = "homepage_cloud_market_banner_click";//首页-云广场：Banner
    public static String HOMEPAGE_CLOUD_MARKET_MORE_CLICK = "homepage_cloud_market_more_click";//首页-云广场：更多
    /**
     * The selection shops and near house sections reuse the element words of the cloud market
     * section (godetail, more, banner, all), so a report can group them by the text after the
     * section name.
     */
    public static String HOMEPAGE_SELECTION_SHOPS_GODETAIL_CLICK = "homepage_selection_shops_godetail_click";//首页-精选铺位：进入详情
    public static String HOMEPAGE_SELECTION_SHOPS_MORE_CLICK = "homepage_selection_shops_more_click";//首页-精选铺位：更多
    public static String HOMEPAGE_NEAR_HOUSE_GODETAIL_CLICK = "homepage_near_house_godetail_click";//首页-周边房源：进入详情
    public static String HOMEPAGE_NEAR_HOUSE_MORE_CLICK = "homepage_near_house_more_click";//首页-周边房源：更多
    public static String HOMEPAGE_NEAR_HOUSE_BANNER_CLICK = "homepage_near_house_banner_click";//首页-周边房源：Banner
    public static String HOMEPAGE_NEAR_HOUSE_ALL_CLICK = "homepage_near_house_all_click";//首页-周边房源：全部
    /**
     * Micro service entries on the homepage are separate from the MICRO_SERVICE_ group below. The
     * same phone or courier tap on the homepage and on the micro service page is counted under two
     * different values.
     */
    public static String HOMEPAGE_MICRO_SERVICE_PHONE_CLICK = "homepage_micro_service_phone_click";//首页-微服务：话费充值
    public static String HOMEPAGE_MICRO_SERVICE_COURIER_CLICK = "homepage_micro_service_courier_click";//首页-微服务：快递
    public static String HOMEPAGE_MICRO_SERVICE_PROPERTY_CLICK = "homepage_micro_service_property_click";//首页-微服务：物业费缴纳
    public static String HOMEPAGE_MICRO_SERVICE_CAR_CLICK = "homepage_micro_service_car_click";//首页-微服务：车辆
    /**
     * These two are page ids although they keep the homepage prefix, so a filter on the prefix
     * alone mixes page views with homepage taps.
     */
    public static String HOMEPAGE_SEARCH_RESULT_PAGE_UV = "homepage_search_result_page_uv";//搜索结果页
    public static String HOMEPAGE_HOT_SEARCH_PAGE_UV = "homepage_hot_search_page_uv";//热搜页
    /**
     * Menu ids also keep the homepage prefix. Each names the screen its menu entry opens, and the
     * property release and assistant screens have their own page ids further down.
     */
    public static String HOMEPAGE_MENU_HOME_CLICK = "homepage_menu_home_click";//菜单-首页
    public static String HOMEPAGE_MENU_SERVICE_HALL_CLICK = "homepage_menu_service_hall_click";//菜单-服务大厅
    public static String HOMEPAGE_MENU_PROPERTY_RELEASE_CLICK = "homepage_menu_property_release_click";//菜单-物业发布
    public static String HOMEPAGE_MENU_ASSISTANT_CLICK = "homepage_menu_assistant_click";//菜单-小助理

    //仓储服务
    public static String WAREHOUSING_SERVICES_PAGE_UV = "warehousing_services_page_uv";//仓储服务页面
    /**
     * The warehouse and goods finder icons appear here as well as on the homepage, micro service
     * and property release pages. Each place has its own prefix, so there are four distinct finder
     * tap ids for each kind.
     */
    public static String WAREHOUSING_SERVICES_LOOKING_WAREHOUSE_CLICK = "warehousing_services_looking_warehouse_click";//仓储服务-找仓库icon
    public static String WAREHOUSING_SERVICES_LOOKING_GOODS_CLICK = "warehousing_services_looking_goods_click";//仓储服务-找货物icon
    public static String WAREHOUSING_SERVICES_BANNER_CLICK = "warehousing_services_banner_click";//仓储服务-banner
    public static String WAREHOUSING_SERVICES_PHONE_CLICK = "warehousing_services_phone_click";//仓储服务-咨询电话
    /**
     * These two list taps are told apart by list: warehouse_service for the service list and
     * warehouse_recommended for the recommendation list.
     */
    public static String WAREHOUSING_SERVICES_WAREHOUSE_SERVICE_CLICK = "warehousing_services_warehouse_service_click";//仓储服务-仓储服务列表：进入详情
    public static String WAREHOUSING_SERVICES_WAREHOUSE_RECOMMENDED_CLICK = "warehousing_services_warehouse_recommended_click";//仓储服务-仓库推荐：进入详情

    //找仓库
    public static String LOOKING_WAREHOUSE_PAGE_UV = "looking_warehouse_page_uv";//找仓库页面
    /**
     * The finder form splits its confirm tap in two: the sure id for the button itself and
     * sure_all for a tap elsewhere in the confirm area.
     */
    public static String LOOKING_WAREHOUSE_SURE_CLICK = "looking_warehouse_sure_click";//找仓库确定按钮
    public static String LOOKING_WAREHOUSE_SURE_ALL_CLICK = "looking_warehouse_sure_all_click";//找仓库-确定除按钮以外某个区域
    //找货物
    public static String LOOKING_GOODS_PAGE_UV = "looking_goods_page_uv";//找货物页面
    /**
     * The goods finder mirrors the warehouse finder, with the same page, sure and sure_all
     * suffixes under its own prefix.
     */
    public static String LOOKING_GOODS_SURE_CLICK = "looking_goods_sure_click";//找货物确定按钮
    public static String LOOKING_GOODS_SURE_ALL_CLICK = "looking_goods_sure_all_click";//找货物-确定除按钮以外某个区域
    //仓库推荐
    public static String WAREHOUSE_RECOMMENDED_PAGE_UV = "warehouse_recommended_page_uv";//仓库推荐页面
    /**
     * Warehouse recommended has rent and sell ids but no transfer id. The shop and near house
     * listings do have a transfer id.
     */
    public static String WAREHOUSE_RECOMMENDED_BANNER_CLICK = "warehouse_recommended_banner_click";//仓库推荐-Banner
    public static String WAREHOUSE_RECOMMENDED_RENT_CLICK = "warehouse_recommended_rent_click";//仓库推荐租售：租
    public static String WAREHOUSE_RECOMMENDED_SELL_CLICK = "warehouse_recommended_sell_click";//仓库推荐租售：售
    public static String WAREHOUSE_RECOMMENDED_GODETAIL_CLICK = "warehouse_recommended_godetail_click";//仓库推荐-精选仓库列表：进入详情
    public static String WAREHOUSE_RECOMMENDED_MORE_CLICK = "warehouse_recommended_more_click";//仓库推荐-精选仓库：更多
    //仓库筛选
    public static String WAREHOUSE_SCREENING_PAGE_UV = "warehouse_screening_page_uv";//仓库筛选页面
    /**
     * The warehouse, shop and house screening groups share one suffix set: page, search, business,
     * rent, area, type and godetail. A filter added to one list needs the matching suffix in the
     * other two to keep the three groups parallel.
     */
    public static String WAREHOUSE_SCREENING_SEARCH_CLICK = "warehouse_screening_search_click";//仓库筛选-搜索
    public static String WAREHOUSE_SCREENING_BUSINESS_CLICK = "warehouse_screening_business_click";//仓库筛选-商圈筛选
    public static String WAREHOUSE_SCREENING_RENT_CLICK = "warehouse_screening_rent_click";//仓库筛选-租金筛选
    public static String WAREHOUSE_SCREENING_AREA_CLICK = "warehouse_screening_area_click";//仓库筛选-面积筛选
    public static String WAREHOUSE_SCREENING_TYPE_CLICK = "warehouse_screening_type_click";//仓库筛选-类型筛选
    public static String WAREHOUSE_SCREENING_GODETAIL_CLICK = "warehouse_screening_godetail_click";//仓库筛选列表：进入详情
    //仓库详情
    public static String WAREHOUSE_DETAIL_PAGE_UV = "warehouse_detail_page_uv";//仓库详情页面
    /**
     * The warehouse, shop and house detail groups share the map, collection and phone suffixes,
     * differing only in prefix.
     */
    public static String WAREHOUSE_DETAIL_MAP_CLICK = "warehouse_detail_map_click";//仓库详情-地图
    public static String WAREHOUSE_DETAIL_COLLECTION_CLICK = "warehouse_detail_collection_click";//仓库详情-右上角收藏
    public static String WAREHOUSE_DETAIL_PHONE_CLICK = "warehouse_detail_phone_click";//仓库详情-预约电话

    //云广场
    public static String CLOUD_MARKET_PAGE_UV = "cloud_market_page_uv";//云广场页面
    /**
     * Cloud market has a single page id and one detail tap, reached from its more link. The wider
     * set of ids lives in the detail group that follows.
     */
    public static String CLOUD_MARKET_GODETAIL_CLICK = "cloud_market_godetail_click";//云广场-更多：进入详情
    //云广场详情
    public static String CLOUD_MARKET_DETAIL_PAGE_UV = "cloud_market_detail_page_uv";//云广场详情页面
    /**
     * Cloud market detail tracks more controls than the other detail pages: picture, address,
     * phone, two adviser actions (reservation and apply), a bottom bar tap, and similar
     * recommendations with their own more link.
     */
    public static String CLOUD_MARKET_DETAIL_PICTURE_CLICK = "cloud_market_detail_picture_click";//云广场详情-图片
    public static String CLOUD_MARKET_DETAIL_ADDRESS_CLICK = "cloud_market_detail_address_click";//云广场详情-地址
    public static String CLOUD_MARKET_DETAIL_PHONE_CLICK = "cloud_market_detail_phone_click";//点击电话
    public static String CLOUD_MARKET_DETAIL_RESERVATION_CLICK = "cloud_market_detail_reservation_click";//投资顾问—预约
    /**
     * The bottom bar id covers both going back and opening a detail, so on its own it cannot
     * separate those two actions.
     */
    public static String CLOUD_MARKET_DETAIL_GODETAIL_CLICK = "cloud_market_detail_godetail_click";//底部：返回或进入详情
    public static String CLOUD_MARKET_DETAIL_RECOMMENDED_CLICK = "cloud_market_detail_recommended_click";//推荐相似：进入详情
    public static String CLOUD_MARKET_DETAIL_RECOMMENDED_MORE_CLICK = "cloud_market_detail_recommended_more_click";//推荐相似：更多
    public static String CLOUD_MARKET_DETAIL_APPLY_CLICK = "cloud_market_detail_apply_click";//申请投资顾问
    //精选铺位
    public static String SELECTION_SHOPS_PAGE_UV = "selection_shops_page_uv";//精选铺位页面
    /**
     * The selection shops and near house listings use the same five tap suffixes: banner, rent,
     * sell, transfer and godetail.
     */
    public static String SELECTION_SHOPS_BANNER_CLICK = "selection_shops_banner_click";//精选铺位-Banner
    public static String SELECTION_SHOPS_RENT_CLICK = "selection_shops_rent_click";//精选铺位租售：租
    public static String SELECTION_SHOPS_SELL_CLICK = "selection_shops_sell_click";//精选铺位租售：售
    public static String SELECTION_SHOPS_TRANSFER_CLICK = "selection_shops_transfer_click";//精选铺位租售：转
    public static String SELECTION_SHOPS_GODETAIL_CLICK = "selection_shops_godetail_click";//精选铺位：进入详情
    //铺位筛选
    public static String SHOPS_SCREENING_PAGE_UV = "shops_screening_page_uv";//铺位筛选页面
    public static String SHOPS_SCREENING_SEARCH_CLICK = "shops_screening_search_click";//铺位筛选-搜索
    public static String SHOPS_SCREENING_BUSINESS_CLICK = "shops_screening_business_click";//铺位筛选-商圈筛选
    public static String SHOPS_SCREENING_RENT_CLICK = "shops_screening_rent_click";//铺位筛选-租金筛选
    public static String SHOPS_SCREENING_AREA_CLICK = "shops_screening_area_click";//铺位筛选-面积筛选
    public static String SHOPS_SCREENING_TYPE_CLICK = "shops_screening_type_click";//铺位筛选-类型筛选
    public static String SHOPS_SCREENING_GODETAIL_CLICK = "shops_screening_godetail_click";//铺位筛选列表：进入详情
    //铺位详情
    public static String SHOPS_DETAIL_PAGE_UV = "shops_detail_page_uv";//铺位详情页面
    public static String SHOPS_DETAIL_MAP_CLICK = "shops_detail_map_click";//铺位详情-地图
    public static String SHOPS_DETAIL_COLLECTION_CLICK = "shops_detail_collection_click";//铺位详情-右上角收藏
    public static String SHOPS_DETAIL_PHONE_CLICK = "shops_detail_phone_click";//铺位详情-预约电话
    //周边房源
    public static String NEAR_HOUSE_PAGE_UV = "near_house_page_uv";//周边房源页面
    public static String NEAR_HOUSE_BANNER_CLICK = "near_house_banner_click";//周边房源-Banner
    public static String NEAR_HOUSE_RENT_CLICK = "near_house_rent_click";//周边房源租售：租
    public static String NEAR_HOUSE_SELL_CLICK = "near_house_sell_click";//周边房源租售：售
    public static String NEAR_HOUSE_TRANSFER_CLICK = "near_house_transfer_click";//周边房源租售：转
    public static String NEAR_HOUSE_GODETAIL_CLICK = "near_house_godetail_click";//周边房源：进入详情
    //房源筛选
    public static String HOUSE_SCREENING_PAGE_UV = "house_screening_page_uv";//房源筛选页面
    public static String HOUSE_SCREENING_SEARCH_CLICK = "house_screening_search_click";//房源筛选-搜索
    public static String HOUSE_SCREENING_BUSINESS_CLICK = "house_screening_business_click";//房源筛选-商圈筛选
    public static String HOUSE_SCREENING_RENT_CLICK = "house_screening_rent_click";//房源筛选-租金筛选
    public static String HOUSE_SCREENING_AREA_CLICK = "house_screening_area_click";//房源筛选-面积筛选
    public static String HOUSE_SCREENING_TYPE_CLICK = "house_screening_type_click";//房源筛选-类型筛选
    public static String HOUSE_SCREENING_GODETAIL_CLICK = "house_screening_godetail_click";//房源筛选列表：进入详情
    //房源详情
    public static String HOUSE_DETAIL_PAGE_UV = "house_detail_page_uv";//房源详情页面
    /**
     * House detail uses the same three tap suffixes as warehouse and shop detail, under the house
     * prefix.
     */
    public static String HOUSE_DETAIL_MAP_CLICK = "house_detail_map_click";//房源详情-地图
    public static String HOUSE_DETAIL_COLLECTION_CLICK = "house_detail_collection_click";//房源详情-右上角收藏
    public static String HOUSE_DETAIL_PHONE_CLICK = "house_detail_phone_click";//房源详情-预约电话
    //新楼盘详情
    public static String NEW_BUILDING_DETAIL_PAGE_UV = "new_building_detail_page_uv";//新楼盘详情页

    //微服务
    public static String MICRO_SERVICE_PAGE_UV = "micro_service_page_uv";//微服务页面
    /**
     * The micro service page repeats the phone and courier entries seen on the homepage and adds
     * the two finder icons. Property and car ids exist only under the homepage prefix.
     */
    public static String MICRO_SERVICE_PHONE_CLICK = "micro_service_phone_click";//微服务-话费充值
    public static String MICRO_SERVICE_COURIER_CLICK = "micro_service_courier_click";//微服务-快递
    public static String MICRO_SERVICE_LOOKING_WAREHOUSE_CLICK = "micro_service_looking_warehouse_click";//微服务-找仓库
    public static String MICRO_SERVICE_LOOKING_GOODS_CLICK = "micro_service_looking_goods_click";//微服务-找货物

    //话费充值
    public static String PAID_PHONE_PAGE_UV = "paid_phone_page_uv";//话费充值页面
    /**
     * Recharge page ids fall into navigation (more, news, records, problems, feedback), the amount
     * or data choice, the contact picker, the pay button and the banner.
     */
    public static String PAID_PHONE_MORE_CLICK = "paid_phone_more_click";//话费充值-话费更多
    public static String PAID_PHONE_NEWS_CLICK = "paid_phone_news_click";//话费充值-热点资讯
    public static String PAID_PHONE_PAID_RECORDS_CLICK = "paid_phone_paid_records_click";//话费充值-充值记录
    public static String PAID_PHONE_COMMON_PROBLEM_CLICK = "paid_phone_common_problem_click";//话费充值-常见问题
    public static String PAID_PHONE_FEEDBACK_CLICK = "paid_phone_feedback_click";//话费充值-意见反馈
    public static String PAID_PHONE_PHONE_PRICE_CLICK = "paid_phone_phone_price_click";//话费充值-话费面额
    public static String PAID_PHONE_TRAFFIC_CLICK = "paid_phone_traffic_click";//话费充值-流量
    public static String PAID_PHONE_ADDRESS_BOOK_CLICK = "paid_phone_address_book_click";//话费充值-通讯录
    public static String PAID_PHONE_PAY_CLICK = "paid_phone_pay_click";//话费充值-支付按钮
    public static String PAID_PHONE_BANNER_CLICK = "paid_phone_banner_click";//话费充值-Banner

    //快递查询
    public static String EXPRESS_QUERY_PAGE_UV = "express_query_page_uv";//快递查询页面
    /**
     * Express query tracks choosing a carrier, scanning and its banner, and no id here names the
     * query itself.
     */
    public static String EXPRESS_QUERY_CHOOSE_CLICK = "express_query_choose_click";//快递查询-选择快递
    public static String EXPRESS_QUERY_SCAN_CLICK = "express_query_scan_click";//快递查询-扫一扫
    public static String EXPRESS_QUERY_BANNER_CLICK = "express_query_banner_click";//快递查询-Banner

    //物业发布
    public static String PROPERTY_RELEASE_PAGE_UV = "property_release_page_uv";//物业发布页面
    /**
     * Property release entries come in three sets: shop rent, sell and transfer; the two finders;
     * and house rent and sell. The shop and house forms each have their own group below with a
     * page id.
     */
    public static String PROPERTY_RELEASE_SHOPS_RENT_CLICK = "property_release_shops_rent_click";//物业发布-铺位租
    public static String PROPERTY_RELEASE_SHOPS_SELL_CLICK = "property_release_shops_sell_click";//物业发布-铺位售
    public static String PROPERTY_RELEASE_SHOPS_TRANSFER_CLICK = "property_release_shops_transfer_click";//物业发布-铺位转
    public static String PROPERTY_RELEASE_LOOKING_WAREHOUSE_CLICK = "property_release_looking_warehouse_click";//物业发布-找仓库
    public static String PROPERTY_RELEASE_LOOKING_GOODS_CLICK = "property_release_looking_goods_click";//物业发布-找货物
    /**
     * The entrust entry has no form group, and its only follow-up id is ENTRUST_CALL_CLICK.
     */
    public static String PROPERTY_RELEASE_ENTRUST_CLICK = "property_release_entrust_click";//物业发布-我要委托
    public static String PROPERTY_RELEASE_HOUSE_RENTAL_CLICK = "property_release_house_rental_click";//物业发布-房源租
    public static String PROPERTY_RELEASE_HOUSE_SELL_CLICK = "property_release_house_sell_click";//物业发布-房源售

    //铺位租
    public static String RENTAL_SHOPS_PAGE_UV = "rental_shops_page_uv";//铺位租页面
    /**
     * The five release forms (shop rent, sell and transfer; house rent and sell) use one suffix
     * set: save, photo, perfect, release, back, back_sure and back_cancel. Save is tied to each
     * input box rather than to the release button.
     */
    public static String RENTAL_SHOPS_SAVE_CLICK = "rental_shops_save_click";//铺位租-每个输入框
    public static String RENTAL_SHOPS_PHOTO_CLICK = "rental_shops_photo_click";//铺位租-添加照片
    public static String RENTAL_SHOPS_PERFECT_CLICK = "rental_shops_perfect_click";//铺位租-完善当前信息
    public static String RENTAL_SHOPS_RELEASE_CLICK = "rental_shops_release_click";//铺位租-发布
    /**
     * back_sure and back_cancel are the two answers in the dialog that follows the back tap, so
     * they pair with this id.
     */
    public static String RENTAL_SHOPS_BACK_CLICK = "rental_shops_back_click";//铺位租-返回
    public static String RENTAL_SHOPS_BACK_SURE_CLICK = "rental_shops_back_sure_click";//铺位租-返回弹窗确定
    public static String RENTAL_SHOPS_BACK_CANCEL_CLICK = "rental_shops_back_cancel_click";//铺位租-返回弹窗取消
    //铺位售
    public static String SELL_SHOPS_PAGE_UV = "sell_shops_page_uv";//铺位售页面
    /**
     * Same seven suffixes as the shop rent form, under the sell_shops prefix.
     */
    public static String SELL_SHOPS_SAVE_CLICK = "sell_shops_save_click";//铺位售-每个输入框
    public static String SELL_SHOPS_PHOTO_CLICK = "sell_shops_photo_click";//铺位售-添加照片
    public static String SELL_SHOPS_PERFECT_CLICK = "sell_shops_perfect_click";//铺位售-完善当前信息
    public static String SELL_SHOPS_RELEASE_CLICK = "sell_shops_release_click";//铺位售-发布
    public static String SELL_SHOPS_BACK_CLICK = "sell_shops_back_click";//铺位售-返回
    public static String SELL_SHOPS_BACK_SURE_CLICK = "sell_shops_back_sure_click";//铺位售-返回弹窗确定
    public static String SELL_SHOPS_BACK_CANCEL_CLICK = "sell_shops_back_cancel_click";//铺位售-返回弹窗取消
    //铺位转
    public static String TRANSFER_SHOPS_PAGE_UV = "transfer_shops_page_uv";//铺位转页面
    /**
     * Same seven suffixes again, under the transfer_shops prefix.
     */
    public static String TRANSFER_SHOPS_SAVE_CLICK = "transfer_shops_save_click";//铺位转-每个输入框
    public static String TRANSFER_SHOPS_PHOTO_CLICK = "transfer_shops_photo_click";//铺位转-添加照片
    public static String TRANSFER_SHOPS_PERFECT_CLICK = "transfer_shops_perfect_click";//铺位转-完善当前信息
    public static String TRANSFER_SHOPS_RELEASE_CLICK = "transfer_shops_release_click";//铺位转-发布
    public static String TRANSFER_SHOPS_BACK_CLICK = "transfer_shops_back_click";//铺位转-返回
    public static String TRANSFER_SHOPS_BACK_SURE_CLICK = "transfer_shops_back_sure_click";//铺位转-返回弹窗确定
    public static String TRANSFER_SHOPS_BACK_CANCEL_CLICK = "transfer_shops_back_cancel_click";//铺位转-返回弹窗取消

    //房源租
    public static String RENTAL_HOUSE_PAGE_UV = "rental_house_page_uv";//房源租页面
    /**
     * House forms repeat the shop form suffixes, so a report keyed on suffix treats shop and house
     * forms alike.
     */
    public static String RENTAL_HOUSE_SAVE_CLICK = "rental_house_save_click";//房源租-每个输入框
    public static String RENTAL_HOUSE_PHOTO_CLICK = "rental_house_photo_click";//房源租-添加照片
    public static String RENTAL_HOUSE_PERFECT_CLICK = "rental_house_perfect_click";//房源租-完善当前信息
    public static String RENTAL_HOUSE_RELEASE_CLICK = "rental_house_release_click";//房源租-发布
    public static String RENTAL_HOUSE_BACK_CLICK = "rental_house_back_click";//房源租-返回
    public static String RENTAL_HOUSE_BACK_SURE_CLICK = "rental_house_back_sure_click";//房源租-返回弹窗确定
    public static String RENTAL_HOUSE_BACK_CANCEL_CLICK = "rental_house_back_cancel_click";//房源租-返回弹窗取消
    //房源售
    public static String SELL_HOUSE_PAGE_UV = "sell_house_page_uv";//房源售页面
    /**
     * Same seven suffixes, under the sell_house prefix.
     */
    public static String SELL_HOUSE_SAVE_CLICK = "sell_house_save_click";//房源售-每个输入框
    public static String SELL_HOUSE_PHOTO_CLICK = "sell_house_photo_click";//房源售-添加照片
    public static String SELL_HOUSE_PERFECT_CLICK = "sell_house_perfect_click";//房源售-完善当前信息
    public static String SELL_HOUSE_RELEASE_CLICK = "sell_house_release_click";//房源售-发布
    public static String SELL_HOUSE_BACK_CLICK = "sell_house_back_click";//房源售-返回
    public static String SELL_HOUSE_BACK_SURE_CLICK = "sell_house_back_sure_click";//房源售-返回弹窗确定
    public static String SELL_HOUSE_BACK_CANCEL_CLICK = "sell_house_back_cancel_click";//房源售-返回弹窗取消
    //我要委托
    public static String ENTRUST_CALL_CLICK = "entrust_call_click";//我要委托-电话

    //我的小助理
    public static String ASSISTANT_MY_ASSISTANT_PAGE_UV = "assistant_my_assistant_page_uv";//我的小助理页面UV
    /**
     * Entry and page names do not always match. The my message entry shares its label with the
     * ASSISTANT_MY_NEWS_ group, so linking an entry to its page group is done by label rather than
     * by name.
     */
    public static String ASSISTANT_USER_ACCOUNT_CLICK = "assistant_user_account_click";//个人账号
    public static String ASSISTANT_SETTING_CLICK = "assistant_setting_click";//设置
    public static String ASSISTANT_MY_COLLECTION_CLICK = "assistant_my_collection_click";//我的收藏
    public static String ASSISTANT_MY_REALEASE_CLICK = "assistant_my_realease_click";//我的发布
    public static String ASSISTANT_MY_SIGN_UP_CLICK = "assistant_my_sign_up_click";//我的报名
    public static String ASSISTANT_MY_MESSAGE_CLICK = "assistant_my_message_click";//我的消息
    public static String ASSISTANT_MY_COUPONS_CLICK = "assistant_my_coupons_click";//我的优惠券
    public static String ASSISTANT_CONTACT_CUSTOMER_CLICK = "assistant_contact_customer_click";//联系客服
    public static String ASSISTANT_MY_ASSISTANCE_CLICK = "assistant_my_assistance_click";//帮助
    public static String ASSISTANT_MY_APP_UPDATE_CLICK = "assistant_my_app_update_click";//app更新
    //我的信息
    public static String ASSISTANT_MY_INFORMATION_PAGE_UV = "assistant_my_information_page_uv";//我的信息页面
    /**
     * The save id is tied to each saved field, the same pattern the release forms use.
     */
    public static String ASSISTANT_USER_SAVE_CLICK = "assistant_user_save_click";//保存每个信息
    public static String ASSISTANT_USER_EXIT_CLICK = "assistant_user_exit_click";//退出登录
    //我的收藏
    public static String ASSISTANT_MY_COLLECTION_PAGE_UV = "assistant_my_collection_page_uv";//我的收藏页面
    /**
     * The godetail id carries no kind, so a detail opened from shop, warehouse or house
     * collections reports the same value.
     */
    public static String ASSISTANT_MY_COLLECTION_SHOPS_CLICK = "assistant_my_collection_shops_click";//我的收藏-铺位收藏按钮
    public static String ASSISTANT_MY_COLLECTION_WAREHOUSE_CLICK = "assistant_my_collection_warehouse_click";//我的收藏-仓库收藏按钮
    public static String ASSISTANT_MY_COLLECTION_HOUSE_CLICK = "assistant_my_collection_house_click";//我的收藏-房源收藏按钮
    public static String ASSISTANT_MY_COLLECTION_GODETAIL_CLICK = "assistant_my_collection_godetail_click";//我的收藏-进入详情
    //我的发布
    public static String ASSISTANT_MY_RELEASE_PAGE_UV = "assistant_my_release_page_uv";//我的发布页面
    /**
     * Shop and house releases each have refresh, editor, end and delete ids. Warehouse releases
     * have only the tab id, with no per-item actions.
     */
    public static String ASSISTANT_MY_RELEASE_WAREHOUSE_CLICK = "assistant_my_release_warehouse_click";//我的发布-仓库发布
    public static String ASSISTANT_MY_RELEASE_SHOPS_CLICK = "assistant_my_release_shops_click";//我的发布-铺位发布
    public static String ASSISTANT_MY_RELEASE_HOUSE_CLICK = "assistant_my_release_house_click";//我的发布-房源发布
    public static String ASSISTANT_MY_RELEASE_SHOPS_REFRESH_CLICK = "assistant_my_release_shops_refresh_click";//我的发布-铺位刷新按钮
    public static String ASSISTANT_MY_RELEASE_SHOPS_EDITOR_CLICK = "assistant_my_release_shops_editor_click";//我的发布-铺位编辑按钮
    public static String ASSISTANT_MY_RELEASE_SHOPS_ENDO_CLICK = "assistant_my_release_shops_endo_click";//我的发布-铺位结束按钮
    public static String ASSISTANT_MY_RELEASE_SHOPS_DELETE_CLICK = "assistant_my_release_shops_delete_click";//我的发布-铺位删除按钮
    public static String ASSISTANT_MY_RELEASE_HOUSE_REFRESH_CLICK = "assistant_my_release_house_refresh_click";//我的发布-房源刷新按钮
    public static String ASSISTANT_MY_RELEASE_HOUSE_EDITOR_CLICK = "assistant_my_release_house_editor_click";//我的发布-房源编辑按钮
    public static String ASSISTANT_MY_RELEASE_HOUSE_ENDO_CLICK = "assistant_my_release_house_endo_click";//我的发布-房源结束按钮
    public static String ASSISTANT_MY_RELEASE_HOUSE_DELETE_CLICK = "assistant_my_release_house_delete_click";//我的发布-房源删除按钮
    //我的报名
    public static String ASSISTANT_MY_SIGN_UP_PAGE_UV = "assistant_my_sign_up_page_uv";//我的报名页面
    /**
     * Sign up ids split market from building, and the browse id exists for markets only.
     */
    public static String ASSISTANT_MY_SIGN_UP_MARKET_CLICK = "assistant_my_sign_up_market_click";//我的报名-市场
    public static String ASSISTANT_MY_SIGN_UP_MARKET_BROWSE_CLICK = "assistant_my_sign_up_market_browse_click";//我的报名-市场浏览
    public static String ASSISTANT_MY_SIGN_UP_BUILDING_CLICK = "assistant_my_sign_up_building_click";//我的报名-楼盘
    //我的消息
    public static String ASSISTANT_MY_NEWS_PAGE_UV = "assistant_my_news_page_uv";//我的消息页面
    /**
     * Each of the three message kinds has a matching page id and godetail id in the next three
     * groups.
     */
    public static String ASSISTANT_MY_NEWS_SYSTEM_CLICK = "assistant_my_news_system_click";//我的消息-系统消息
    public static String ASSISTANT_MY_NEWS_ACTIVITY_CLICK = "assistant_my_news_activity_click";//我的消息-活动消息
    public static String ASSISTANT_MY_NEWS_ASSISTANT_CLICK = "assistant_my_news_assistant_click";//我的消息-小助理消息
    //系统消息
    public static String ASSISTANT_SYSTEM_NEWS_PAGE_UV = "assistant_system_news_page_uv";//系统消息页面
    public static String ASSISTANT_SYSTEM_NEWS_GODETAIL_CLICK = "assistant_system_news_godetail_click";//系统消息-进入详情
    //活动消息
    public static String ASSISTANT_ACTIVITY_NEWS_PAGE_UV = "assistant_activity_news_page_uv";//活动消息页面
    public static String ASSISTANT_ACTIVITY_NEWS_GODETAIL_CLICK = "assistant_activity_news_godetail_click";//活动消息-进入详情
    //小助理消息
    public static String ASSISTANT_SMALL_ASSISTANT_PAGE_UV = "assistant_small_assistant_page_uv";//小助理消息页面
    public static String ASSISTANT_SMALL_ASSISTANT_GODETAIL_CLICK = "assistant_small_assistant_godetail_click";//小助理消息-进入详情
    //我的优惠券
    public static String ASSISTANT_MY_COUPONS_PAGE_UV = "assistant_my_coupons_page_uv";//我的优惠券页面
    //联系客服
    public static String ASSISTANT_CONTACT_CALL_CLICK = "assistant_contact_call_click";//联系客服-电话
    //帮助与反馈
    public static String ASSISTANT_HELP_FEEDBACK_PAGE_UV = "assistant_help_feedback_page_uv";//帮助与反馈页面
    /**
     * This godetail id is separate from the recharge page feedback id, PAID_PHONE_FEEDBACK_CLICK.
     */
    public static String ASSISTANT_HELP_FEEDBACK_GODETAIL_CLICK = "assistant_help_feedback_godetail_click";//帮助与反馈-进入详情
    //关于版本
    public static String ASSISTANT_ABOUT_VERSON_PAGE_UV = "assistant_about_verson_page_uv";//关于版本页面
    /**
     * The update check here is a separate id from ASSISTANT_MY_APP_UPDATE_CLICK on the assistant
     * page, though both concern app updates.
     */
    public static String ASSISTANT_VERSON_UPDATE_CLICK = "assistant_verson_update_click";//关于版本-检测新版本
    public static String ASSISTANT_VERSON_SCORE_CLICK = "assistant_verson_score_click";//关于版本-给我们评分
    public static String ASSISTANT_VERSON_GUIDE_CLICK = "assistant_verson_guide_click";//关于版本-新手引导
    public static String ASSISTANT_VERSON_INFORMATION_CLICK = "assistant_verson_information_click";//关于版本-信息

    //用户登录页
    public static String USER_LOGIN_PAGE_UV = "user_login_page_uv";//用户登录页面
    /**
     * Login has two mode taps, quick and password, plus a code request, the login button and a
     * jump to registration. Its code request id differs from the one on the registration page.
     */
    public static String USER_LOGIN_QUICK_LOGIN_CLICK = "user_login_quick_login_click";//快捷登录
    public static String USER_LOGIN_PASSWORD_LOGIN_CLICK = "user_login_password_login_click";//密码登录
    public static String USER_LOGIN_VERIFICATION_CODE_CLICK = "user_login_verification_code_click";//验证码
    public static String USER_LOGIN_LOGIN_CLICK = "user_login_login_click";//登录
    public static String USER_LOGIN_USER_REGISTERED_CLICK = "user_login_user_registered_click";//用户注册
    //用户注册页
    public static String USER_REGISTERED_PAGE_UV = "user_registered_page_uv";//注册页
    /**
     * The existing account id links registration back to login, the reverse of
     * USER_LOGIN_USER_REGISTERED_CLICK.
     */
    public static String USER_REGISTERED_BACK_CLICK = "user_registered_back_click";//返回按钮
    public static String USER_REGISTERED_EXISTING_ACCOUNT_CLICK = "user_registered_existing_account_click";//已有账号，去登录
    public static String USER_REGISTERED_VERIFICATION_CODE_CLICK = "user_registered_verification_code_click";//获取验证码
    public static String USER_REGISTERED_AGREEMENT_CLICK = "user_registered_agreement_click";//查看协议
    /**
     * Last id in the class. New ids go in the group of their screen, with the value kept equal to
     * the lower-cased field name.
     */
    public static String USER_REGISTERED_FINISH_REGISTERED_CLICK = "user_registered_finish_registered_click";//完成注册

}
