package com.selvivia.yifenqidaikuannew.utils;

public class TimeTool {

    /**
     * The whole seconds left in millis, as shown before "秒" on the resend button.
     */
    public static String millis2Seconds(long millis) {
        return String.valueOf(millis / 1000);
    }
}
