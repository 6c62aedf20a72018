package com.telvatra.app.bean;

public class ShareDetailBean {
}
