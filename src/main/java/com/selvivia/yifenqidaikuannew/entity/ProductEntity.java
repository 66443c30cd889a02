package com.selvivia.yifenqidaikuannew.entity;

/**
 * A loan product. Terms are in days; rateType 1 is a daily rate, any other a monthly one;
 * applicationConditions holds CRLF-separated lines; time is set in the order list only.
 */
public class ProductEntity {
    public int productId;
    public String name;
    public String imgUrl;
    public int moneyMax;
    public int dayMin;
    public int dayMax;
    public int rateType;
    public String rateMin;
    public String adver;
    public String time;
    public String applicationConditions;
    public String applicationProcess;
    public int loanNum;
    public String url;
}
