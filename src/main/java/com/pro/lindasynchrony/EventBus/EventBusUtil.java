/*
 * Static wrappers over the default greenrobot EventBus instance, so every caller shares one bus. A
 * subscriber must register before events reach it and should unregister when it is done.
 */
package com.pro.lindasynchrony.EventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * 默认 EventBus 的注册和发送
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 粘性事件: 之后注册的订阅者也会收到最后一个
     */
    public static void sendStickyEvent(Event event) {
        EventBus.getDefault().postSticky(event);
    }
}
