/*
 * Pairs a list of goods ids with a string map of price settings. setArgs writes retail_price and
 * up_price into that map, overwriting earlier values for those two keys and leaving other entries
 * in place.
 */
package com.brivaza.buyer.model.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OneKeyMoveBean implements Serializable {
    private List<String> goodsIds = new ArrayList<String>();
    private HashMap<String, String> data = new HashMap<String, String>();

    public HashMap<String, String> getData() {
        return data;
    }

    public List<String> getGoodsIds() {
        return goodsIds;
    }

    public void setArgs(String retailPrice, String upPrice) {
        // HashMap accepts null, so a null argument is stored as a null value; after setData, these
        // writes go into the newly supplied map.
        data.put("retail_price", retailPrice);
        data.put("up_price", upPrice);
    }

    public void setData(HashMap<String, String> data) {
        this.data = data;
    }

    public void setGoodsIds(List<String> goodsIds) {
        this.goodsIds = goodsIds;
    }

}
