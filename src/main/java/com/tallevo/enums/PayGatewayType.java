package com.tallevo.enums;

public class PayGatewayType {
}
