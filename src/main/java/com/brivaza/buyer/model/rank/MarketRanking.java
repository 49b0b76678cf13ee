/*
 * Generic holder for three ranking lists of item type T. Each getter returns its list as stored,
 * which is null when that list was absent.
 */
package com.brivaza.buyer.model.rank;

import java.util.ArrayList;

/**
 * 商圈排行榜信息
 * 
 *
 * @param <T>
 */
public class MarketRanking<T> {

    private ArrayList<T> ranking_1;
    private ArrayList<T> ranking_2;
    private ArrayList<T> ranking_3;

    public ArrayList<T> getRanking1() {
        return ranking_1;
    }

    public ArrayList<T> getRanking2() {
        return ranking_2;
    }

    public ArrayList<T> getRanking3() {
        return ranking_3;
    }

}
