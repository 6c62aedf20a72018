/*
 * Maps server status code strings to user-facing Chinese messages. Each constant pairs a message
 * (name) with its code (value). getNameByValue scans the constants in declaration order and
 * returns the first matching message. It returns "" when no code matches, when the input is null,
 * and also for the many codes whose message is empty.
 */
package com.tallevo.enums;

public enum MsgType {
	
	ZERO("处理失败", "0"), // 0 处理失败
	ONE("数据出现异常，请稍后再试\t服务端异常", "1"), // 1 服务端异常
	TWO("", "2"),
	THREE("", "3"),
	FOUR("", "4"),
	FIVE("", "5"),
	SIX("", "6"),
	SEVEN("", "7"),
	EIGHT("", "8"),
	NINE("", "9"),
	TEN("数据出现异常，请稍后再试\t数据库出现异常", "10"), // 10 数据库出现异常
	ELEVEN("", "11"),
	TWELVE("", "12"),
	THIRTEEN("", "13"),
	FOURTEEN("", "14"),
	FIFTEEN("", "15"),
	SIXTEEN("", "16"),
	SEVENTEEN("", "17"),
	EIGHTEEN("", "18"),
	NINETEEN("", "19"),
	TWENTY("用户已注册", "20"), 
	TWENTYONE("手机号码不正确", "21"),
	TWENTYTWO("登录已失效，请重新登录", "22"), 
	TWENTYTHREE("用户不存在\t", "23"), // 23 用户不存在
	TWENTYFOUR("用户不可用\t长期冻结状态", "24"), // 24 用户状态不可用
	TWENTYFIVE(
			"验证码错误\t", "25"), // 25 验证码错误
	TWENTYSIX(
			"密码错误", "26"), // 26 密码错误
	TWENTYSEVEN(
			"登录错误超过5次数，请稍候再登录。\t15分钟内不可用", "27"), // 27 登录错误次数过多
	TWENTYEIGHT(
			"验证码过期，请求新发送验证码", "28"), // 28 验证码过期
	TWENTYNINE(
			"验证码1分钟内不可重复发送。", "29"), // 29 验证码重复发送
	THIRTY(
			"请求无效\t数据不存在", "30"),

	THIRTYONE("查无数据", "31"), // 31 查询无数据
	THIRTYTWO("订单已被抢", "32"), // 32 订单已被抢
	THIRTYTHREE("订单已生效，无法取消订单。\t用户取消订单时", "33"), // 33 订单已生效，无法取消
	THIRTYFOUR("优惠券已过失效。\t使用支付圈时Check", "34"), // 34 优惠券已过期
	THIRTYFIVE("图片尺寸过大，请得新上传", "35"), // 35 图片尺寸太大
	THIRTYSIX("常用地址满，请清除后再试。", "36"), // 36 常用地址已满
	THIRTYSEVEN("重复的专线，请确认数据。\t添加专线时，Check目的地", "37"), // 37 重复的专线
	THIRTYEIGHT("重复的网点", "38"), // 重复的网点
	THIRTYNINE("手机号或密码错误", "39"),
	FORTY("手机号或验证码错误", "40"),
	FORTYONE("数据已存在。", "41"),
	FORTYTWO("已超过最大限制。", "42"),
	

	FIFTY("", "50"),


	SIXTY("", "60"),
	SIXTY_FIVE("订单已经支付", "65"),
	SEVENTY("", "70"),
	EIGHTY("", "80"),
	NINETY("", "90"),
	ONEHUNDRED("使用优惠券抵扣成功！", "100"),
	/**
	 * The code here is "1001", not "101", so a lookup with "101" returns "".
	 */
	HUNDRED_ONE("账户余额支付成功！", "1001"),
	HUNDRED_ELEVEN("保险名额不够！", "111");
	private String name;
	private String value;

	MsgType(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	/**
	 * Enum constants exist once per process, so these setters change the entry for every caller.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public static String getNameByValue(String value) {

		for (MsgType orderType : values()) {
			// For example, "26" matches TWENTYSIX and returns its message; some messages contain a
			// tab followed by extra text, which is returned as part of the message.
			if (orderType.getValue().equals(value)) {
				return orderType.getName();
			}
		}

		return "";
	}

}
