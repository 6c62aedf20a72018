package com.tallevo.enums;

public class CouponType {
}
