package com.selvivia.yifenqidaikuannew.retrofit;

/**
 * Every API answer: code SUCCESS with data, or another code with the reason in msg.
 */
public class HttpResult<T> {

    public static final int SUCCESS = 200;

    public int code;
    public String msg;
    public T data;
}
