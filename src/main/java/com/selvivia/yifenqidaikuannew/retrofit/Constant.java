package com.selvivia.yifenqidaikuannew.retrofit;

public class Constant {

    /**
     * Sent as "appId" in every request envelope.
     */
    public static final int APP_ID = 3;

    /**
     * The app key that the banner request passes beside its data.
     */
    public static final String key = "yfqdk2020";

    /**
     * System property naming the loan API's base URL; without it the API is looked for on this
     * machine.
     */
    public static final String BASE_URL_PROPERTY = "loan.api.url";

    public static String baseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/");
    }
}
