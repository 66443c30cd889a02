package com.selvivia.yifenqidaikuannew.entity;

/**
 * A picture code: imgCode is the Base64 PNG that shows it, key pairs the answer with it.
 */
public class ImageCodeEntity {
    public String imgCode;
    public String key;
}
