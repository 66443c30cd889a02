package com.selvivia.yifenqidaikuannew.entity;

/**
 * type 1 opens the product productId, 2 the web page url with title, 3 the product list of
 * listType and bannerId.
 */
public class BannerEntity {
    public int type;
    public int productId;
    public String url;
    public String title;
    public int listType;
    public int bannerId;
    public String imgUrl;
}
