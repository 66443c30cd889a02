package com.selvivia.yifenqidaikuannew.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvivia.yifenqidaikuannew.entity.UserInfoEntity;

/**
 * The logged-in user: the id that requests send as token, the name shown on the my tab (the
 * masked phone) and the raw phone number.
 */
public class SpHelper {

    private static final String FILE = "user_info";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(Context context, UserInfoEntity entity, String phone) {
        sp(context).edit()
                .putString("id", entity.id)
                .putString("name", entity.phone)
                .putString("phone", phone)
                .apply();
    }

    public static String getId(Context context) {
        return sp(context).getString("id", "");
    }

    public static String getName(Context context) {
        return sp(context).getString("name", "");
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
