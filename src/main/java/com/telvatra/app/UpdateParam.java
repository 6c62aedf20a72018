package com.telvatra.app;

public class UpdateParam {
}
