/*
 * Holds a result code, an info message and a list of gateway rows, with each row pairing a
 * gatewayCode and a gatewayId in the nested PayGatewayBean.
 */
package com.telvatra.app.bean;

import java.util.List;

/**
 * description ：充值支付渠道列表，code/info 由 PayGatewayModel 从外层回复填入
 */

public class PayGateway {
    /**
     * An int, so it reads as 0 rather than null until setCode runs.
     */
    private int code;
    private String info;
    /**
     * Stored and returned as given, so it is null until setRows is called.
     */
    private List<PayGatewayBean> rows;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<PayGatewayBean> getRows() {
        return rows;
    }

    public void setRows(List<PayGatewayBean> rows) {
        this.rows = rows;
    }

    public static class PayGatewayBean {
        private String gatewayCode;
        private String gatewayId;

        public String getGatewayCode() {
            return gatewayCode;
        }

        public void setGatewayCode(String gatewayCode) {
            this.gatewayCode = gatewayCode;
        }

        public String getGatewayId() {
            return gatewayId;
        }

        public void setGatewayId(String gatewayId) {
            this.gatewayId = gatewayId;
        }
    }
}
