/*
 * Carries one system message record as six independent String fields with plain getters and
 * setters. Several values come in pairs, a raw value beside a matching text such as messageCause
 * with messageCauseDesc; nothing keeps a pair consistent, so whoever fills the bean must set both.
 * Unset fields read as null.
 */
package com.telvatra.app.bean;

public class MessageSysBean {
    private String messageCauseDesc;
    private String createTimeDesc;
    private String messageContent;
    private String messageCause;
    private String bizType;
    /**
     * desc is separate from messageCauseDesc and createTimeDesc; setting one leaves the others
     * untouched.
     */
    private String desc;

    public String getMessageCauseDesc() {
        return messageCauseDesc;
    }

    public void setMessageCauseDesc(String messageCauseDesc) {
        this.messageCauseDesc = messageCauseDesc;
    }

    public String getCreateTimeDesc() {
        return createTimeDesc;
    }

    public void setCreateTimeDesc(String createTimeDesc) {
        this.createTimeDesc = createTimeDesc;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageCause() {
        return messageCause;
    }

    public void setMessageCause(String messageCause) {
        this.messageCause = messageCause;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
