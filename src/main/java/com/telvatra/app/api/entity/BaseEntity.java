package com.telvatra.app.api.entity;

/**
 * description ：Retrofit 请求体的基类，子类的字段名即 JSON 键
 */

public class BaseEntity {
}
