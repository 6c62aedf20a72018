/*
 * Pairs a message id with its send status, both kept as Strings that stay null until their setters
 * are called.
 */
package com.telvatra.app.bean;

public class MesBean {
    private String mesId;
    private String sendStatus;

    public String getMesId() {
        return mesId;
    }

    public void setMesId(String mesId) {
        this.mesId = mesId;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }
}
