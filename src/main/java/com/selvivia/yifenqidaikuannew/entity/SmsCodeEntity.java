/*
 * The data that the SMS-code request's answer carries.
 */
package com.selvivia.yifenqidaikuannew.entity;

public class SmsCodeEntity {
    public String verification;
}
