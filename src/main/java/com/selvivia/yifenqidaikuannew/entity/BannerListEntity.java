/*
 * The data of the banner request's answer: its banners.
 */
package com.selvivia.yifenqidaikuannew.entity;

import java.util.List;

public class BannerListEntity {
    public List<BannerEntity> bannerList;
}
