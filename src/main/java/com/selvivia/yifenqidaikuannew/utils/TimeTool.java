package com.selvivia.yifenqidaikuannew.utils;

public class TimeTool {

    /**
     * The whole seconds left in millis, as shown before "秒" on the resend button.
     */
    public static String seconds2Min(long millis) {
        return String.valueOf(millis / 1000);
    }
}
