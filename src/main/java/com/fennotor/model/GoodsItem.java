/*
 * Holds a product id and type set once by the constructor, which checks neither, with getters and
 * no setters.
 */
package com.fennotor.model;

/**
 * A store product: its product id and its type, "inapp" or "subs".
 */
public class GoodsItem {

    private String id;
    private String type;

    public GoodsItem(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
