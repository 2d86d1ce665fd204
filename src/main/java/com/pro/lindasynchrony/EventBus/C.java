/*
 * Holds the integer codes for event-bus events, three consecutive values starting at 0x10000.
 */
package com.pro.lindasynchrony.EventBus;

public class C {

    public static final class EventCode {
        public static final int REFRESH_USERMESG=0x10000;
        public static final int REFRESH_HOME=0x10001;
        public static final int PAY_SUCESS=0x10002;

    }

}
