package com.selvivia.yifenqidaikuannew.entity;

/**
 * The logged-in user: id is the token that later requests send.
 */
public class UserInfoEntity {
    public String id;
    public String phone;
}
