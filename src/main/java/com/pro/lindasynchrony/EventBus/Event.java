/*
 * Carries only an int code; the type parameter T is declared but holds no value.
 */
package com.pro.lindasynchrony.EventBus;

/**
 * EventBus 事件, code 见 C.EventCode
 */
public class Event<T> {
    private int code;

    public Event(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
