package com.telvatra.app.api.entity;

public class LoginPasswordParam {
}
