/*
 * Fills a public static list with sixteen in-app products when the class loads, so a good's index
 * is simply its position in the list.
 */
package com.fennotor.config;

import com.fennotor.model.GoodsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's goods, indexed like PurchaseConfig.prices (0 to 15).
 */
public class GoodsRegistry {

    /**
     * Public and mutable, so any caller can add or remove entries and shift the indices away from
     * the price table's.
     */
    public static List<GoodsItem> goods = new ArrayList<GoodsItem>();

    static {
        // Insertion order sets the index: this first add is 0 and the last is 15, all of type
        // inapp.
        goods.add(new GoodsItem("YOUR_GOODS_0_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_1_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_2_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_3_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_4_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_5_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_6_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_7_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_8_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_9_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_10_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_11_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_12_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_13_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_14_PRODUCT_ID", "inapp"));
        goods.add(new GoodsItem("YOUR_GOODS_15_PRODUCT_ID", "inapp"));
    }
}
