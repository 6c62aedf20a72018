package com.telvatra.app.api.entity;

/**
 * description ：提交电话信息参数（PropertyApiService.upDateTel，未被调用）
 */

public class UpDateTelParam extends BaseEntity {
}
