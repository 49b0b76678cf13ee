/*
 * TypeToken for List<FloorInfo>. The type argument is written in the subclass declaration, so
 * getType() returns the full parameterized type.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.FloorInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * @ClassName: FloorListType
 * @Description: 楼层列表解析器中的TypeToken
 */
final class FloorListType extends TypeToken<List<FloorInfo>> {

    final FloorListParser parser;

    FloorListType(FloorListParser parser) {
        this.parser = parser;
    }

}
