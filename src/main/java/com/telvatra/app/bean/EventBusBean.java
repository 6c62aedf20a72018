/*
 * Carries one string id fixed at construction, with no setter.
 */
package com.telvatra.app.bean;

/**
 * description ：EventBus 事件，id 区分事件类型
 */

public class EventBusBean {
    private String id;

    public EventBusBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
