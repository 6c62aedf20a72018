package com.telvatra.app.model;

public class UpLoadBitMap {
}
