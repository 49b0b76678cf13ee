/*
 * Supplies the ShopArchives type to Gson: getType() reads it from the TypeToken type argument that
 * this subclass declares.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.ShopArchives;
import com.google.gson.reflect.TypeToken;

/**
 * 店铺档案Type类型
 * @ClassName: ArchivesType
 * @Description: 店铺档案Type类型
 */
final class ArchivesType extends TypeToken<ShopArchives> {
	final ArchivesParser parser;

    ArchivesType(ArchivesParser parser) {
        this.parser = parser;
    }
}
