/*
 * Carries a gatewayId string and a PayInfoParam object through plain getters and setters, with no
 * validation or defaults. Both fields start as null.
 */
package com.telvatra.app.jsandroid;

public class JSPayParam {

    private String gatewayId;

    private PayInfoParam parameter;

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public PayInfoParam getParameter() {
        return parameter;
    }

    public void setParameter(PayInfoParam parameter) {
        this.parameter = parameter;
    }
}
