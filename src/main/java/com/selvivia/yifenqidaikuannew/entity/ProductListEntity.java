package com.selvivia.yifenqidaikuannew.entity;

import java.util.List;

/**
 * One page of products; dataCount is the number of all matches.
 */
public class ProductListEntity {
    public List<ProductEntity> dataList;
    public int dataCount;
}
