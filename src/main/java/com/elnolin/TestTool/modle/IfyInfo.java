package com.elnolin.TestTool.modle;

import java.util.List;

/**
 * The goods of one category.
 */
public class IfyInfo {

    /**
     * The category's goods, with the same fields as the full goods list.
     */
    public List<GoodSInfo.GoodsInfoBean> data;
}
