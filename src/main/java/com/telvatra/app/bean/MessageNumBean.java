/*
 * Holds one count as a string, so callers must parse it.
 */
package com.telvatra.app.bean;

/**
 * description ：未读消息数
 */

public class MessageNumBean {
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
