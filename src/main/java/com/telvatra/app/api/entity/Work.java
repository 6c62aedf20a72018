package com.telvatra.app.api.entity;

/**
 * description ：更改工作状态返回（ApiService.updateToWork，未被调用）
 */

public class Work {
}
