/*
 * Keeps one shared, mutable set of key names, display and code arrays, image lists and flags as
 * public fields of the enum constant INSTANCE. Screens read and write these fields directly
 * through StringManager.INSTANCE. The values live only in memory for the life of the process, and
 * other code may have changed any field before it is read.
 */
package com.telvatra.app;

import com.telvatra.app.model.UpLoadBitMap;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public enum StringManager {

    /**
     * The only constant, created once when the enum class initializes, so every caller shares the
     * same fields.
     */
    INSTANCE;

    /**
     * Starts null, as do CITY_PROVINCE and mResource_path, until some code assigns a value.
     */
    public String ADRESS_PRO_PHONE;
    public String HOME = "home";

    public String COLLECTION = "collection";

    public String QUICKRELEASE = "quickrelease";

    public String SERVICEASSIS = "serviceassis";

    public String VEHICLE = "vehicle";

    public String LESSVEHICLE = "lessvehicle";//零担

    public String CITY_PROVINCE;

    //图片存放路径
    public String mResource_path;

    //地址搜索框内容
    public String ADDRESS_SEARCH_HISTORY = "address_search_history";

    public String LOCATION_CITY_NAME = "location_city_name";//定位的CITYNAME

    //发起寄件页面的参数
    public String NAME = "people_name", PHONE = "people_phone", CITY = "people_city", PICK_ADDRESS = "pick_address", PICK_ADDRESS_PROVINCE = "pick_address_province", PICK_ADDRESS_CITY = "pick_address_city", PICK_ADDRESS_CITYRETURN = "pick_address_cityReturn", PICK_ADDRESS_DISTRICT = "pick_address_district", PICK_ADDRESS_CITYCODE = "pick_address_cityCode";
    //发起寄件页面地址经纬度
    public String PICK_ADDRESS_LATITUDE = "pick_address_latitude";
    public String PICK_ADDRESS_LONGITUDE = "pick_address_longitude";
    //联系人界面需要的参数
    public String PICK_CONTACT = "pick_contact", PICK_CONTACTTEL = "pick_contacttel";
    //标记拾取联系人的地址
    public String FLAG_PICK = "flag_pick";

    //货仓信息
    public String[] VOLUME = new String[]{"1.01-3立方米", "3-5立方米", "5-10立方米", "10立方米以上"};
    /**
     * Parallel to VOLUME by index, so the label at index 2 maps to "503". Both arrays hold four
     * entries and must keep the same order.
     */
    public String[] VOLUME_CODE = new String[]{"501", "502", "503", "504"};
    public String[] WEIGHT = new String[]{"0.34吨以内", "0.34-1吨", "1-2吨", "2-5吨", "5吨以上"};
    /**
     * Five codes that match WEIGHT's five labels by index, so index 0 gives "601" and index 4
     * gives "605".
     */
    public String[] WEIGHT_CODE = new String[]{"601", "602", "603", "604", "605"};

    public List<String> CHOOSEIMAGE = new ArrayList<String>();
    public int CHOOSEIMG = -1;
    public int ISCANCELORDER = 0;
    public int ISCANCELVEHICORDER = 0;

    //是否需要刷新地址列表
    public String FLAG = "1";

    //1：刷新提货
    //2：刷新发货
    public int ADDRESS_HISTORY = 0;

    //出发地id
    public String STARTWESITETYPE = "11";
    //目的地id
    public String ENDWESITETYPE = "22";


    //重新下单时 是否清空图片集合
    public int IS_CLEAR_PIC_LIST = 1;

    //重新下单时，是否是省内同城、省际同城、异地
    public String IS_PROVICE_CITY_ORDER = "-1";
    /**
     * Both start at "-1" until code stores an order type.
     */
    public String HOME_CITY_LOGISTICS_TYPE = "-1";

    /**
     * 选择图片保的list
     */
    public List<String> selectorImg = new ArrayList<String>();

    //物业图片的集合
    public ArrayList<String> PROPETY_IMGS = new ArrayList<String>();
    public List<UpLoadBitMap> PROPETY_LIST_IMGS = new LinkedList<UpLoadBitMap>();

    /**
     * 货运和顺风车 默认 地址管理
     */
    public String COMMON_ADDRESS_FLAG = "commonAddressFlag"; //默认存储地址 区分Flag
    public String COMMON_ADDRESS_FLAG_VALUE = "choiseAddressFlag"; // 用取出地址的Key 用来区分地址是哪里进去的
    //地址名称
    public String ADDRESS_TYPE = "";

    //传递index=0 还是 1 到 车辆界面
    public String CAR_TYPE_FLAG = "carTypeFlag";

    //关于隐藏首页 左上角图标显示
    public String SHOW_LEFT_ICON = "";
    //老司机传递 photoId
    public String OLD_DRIVER = "";
    public String LOGISTICS_PHOTO = "";
    /**
     * Holds UpLoadBitMap items apart from PROPETY_LIST_IMGS, so clearing one list leaves the other
     * intact.
     */
    public List<UpLoadBitMap> LOGISTICS_LIST_IMGS = new LinkedList<UpLoadBitMap>();

}
