package com.selvivia.yifenqidaikuannew.entity;

import java.util.List;

/**
 * The home tab's data: banners, hot products, menu entries and recommended products.
 */
public class HomeMainEntity {
    public List<BannerEntity> bannerList;
    public List<ProductEntity> rmList;
    public List<MenuEntity> typeList;
    public List<ProductEntity> jrtjList;

    public static class MenuEntity {
        public String name;
        public String imgUrl;
        public int typeId;
        public int listType;
        public String listImgUrl;
        public String listUrl;
    }
}
