package com.telvatra.app.bean;

public class MemberInfoBean {
}
