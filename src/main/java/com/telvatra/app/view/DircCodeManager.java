package com.telvatra.app.view;

/**
 * dircCode管理器
 */
public enum DircCodeManager {
	/**
	 * Single shared instance of dictionary type codes. The codes are strings, so leading zeros
	 * count and "001" differs from "1". The fields are public and not final, so an assignment
	 * anywhere changes the value for every user. Three-digit codes are base types and 10xx codes
	 * belong to the vehicle middleware. Two-digit buyer codes start with their category digit: 1
	 * shop, 2 warehouse, 3 office, 4 accommodation. Codes are not sequential within a group (1091
	 * to 1097 sit among 1010 to 1036), so look them up by name and never compute them.
	 */
	INSTANCE;
	/**
	 * 基础类
	 */
	/** 性别 */
	public String SEX = "001";
	/** 会员状态 */
	public String MEMBERSTATUS = "002";
	/** 是否是实名认证 */
	public String ISREALITY = "003";
	/** 验证码类型 */
	public String CAPTCHATYPE = "004";
	/** 短信发送状态 */
	public String SMSSTATUS = "005";

	/** 车辆中间件 ****************************************************************************** */
	/** 订单状态 */
	public String ORDERSTATUS = "1002";
	/** 货物类型 */
	public String CARGOTYPE = "1003";
	/** 付款人 */
	public String PAYER = "1004";
	/** 货物体积 */
	public String CARGOVOLUME = "1005";
	/** 货物重量 */
	public String CARGOWEIGHT = "1006";
	/** 车辆类型 */
	public String TRAFFICTYPE = "1007";
	/** 比较特殊的需求 */
	public String SPECIALNEEDS = "1008";
	/** 车辆装卸情况 */
	public String VEHICLELOADSTATUS = "1009";
	/** 出租方式 **/
	public String LEASEWAY = "1012";
	/** 仓库*** */
	/** 仓库用途 */
	public String WAREHOUSE_CTYPE = "1013";
	/** 仓库出租价格 **/
	public String WAREHOUSERENTAL_RENTPRICE = "1014";
	/** 仓库出租总价 **/
	public String WAREHOUSERENTAL_TOTALPRICE = "1092";
	/** 仓库面积 */
	public String WAREHOUSE_AREA = "1015";
	/** 办公室 **** */
	/** 办公室面积 */
	public String OFFICE_AREA = "1016";
	/** 办公室出租价格 **/
	public String OFFICE_RENTALPRICE = "1017";
	/** 办公室出租单价 **/
	public String OFFICE_UNITPRICE = "1093";
	/** 办公室楼层 **/
	public String OFFICE_LEVEL = "1096";
	/** 办公室装修情况 **/
	public String OFFICE_STATUS = "1097";
	/** 住宿 **** */
	/** 公寓类型 */
	public String ACCOMMODATION_HOUSETYPE = "1018";
	/** 住宿出租价格 **/
	public String ACCOMMODATION_RENTALPRICE = "1019";
	/** 住宿出租总价 **/
	public String ACCOMMODATION_TOTALPRICE = "1094";
	/** 单位面积 **/
	public String ACCOMMODATION_AREA = "1095";

	/** 商铺 **** */
	/** 商铺类型，业态 */
	public String SHOP_CATEGORY = "1020";
	/** 出租总价 **/
	public String SHOP_TOTALPRICE = "1091";
	/** 出租价格 **/
	public String SHOP_RENTPRICE = "1011";
	/** 商铺面积**/
	public String SHOP_AREA = "1010";
	/** 商铺状态**/
	public String SHOPSTATUS = "1021";
	/** 是否置顶*/
	public String ISTOP= "1022";
	/** 楼盘状态 **/
	public String ESTATESTATUS = "1023";
	/** 订单支付状态 **/
	public String ORDERPAYSTATUS = "1024";
	/** 办公室类型 ****/
	public String OFFICETYPE = "1025";
	/** 住宿类型 ****/
	public String ACCOMMODATIONTYPE = "1026";
	/** 片区信息 ****/
	public String CZONE = "1034";
	/** 房源等级***/
	public String ESTATESHOPGRADE = "1035";
	/** 特色专线等级***/
	public String SPECAILLINEGRADE = "1036";
	
	
	/** 买家中间件 ****************************************************************************** */
	/** 商铺类型 */
	public String SHOP_TYPE = "11";
	/** 商铺装修情况 */
	public String SHOP_FITRUN = "12";
	
	/** 仓库类型 */
	public String WAREHOUSE_TYPE = "21";
	/** 仓库灭火系统 */
	public String WAREHOUSE_FIREFIGHTINGSYSTEM = "22";
	
	/** 办公室大楼年代 */
	public String OFFICE_BUILDYEAR ="31";
	/** 办公室配套设施 */
	public String OFFICE_SUPPORTING_FACILITY = "33";
	/** 办公室装修 */
	public String OFFICE_FITRUN = "34";
	
	/** 住宿产权 */
	public String ACCOMMODATION_PROPERTYRIGHT = "41";
	/** 住宿年代 */
	public String ACCOMMODATION_BUILDYEAR= "42";
	/** 住宿配套 */
	public String ACCOMMODATION_SUPPORTING_FACILITY = "43";
	
}
