/*
 * Holds a count and a list of markets. Each market is a plain holder of display fields with
 * getters and setters.
 */
package com.brivaza.buyer.model.market;

import java.util.ArrayList;
import java.util.List;

public class MarketInfo {

    private int count;
    private List<Market> list;

    public int getCount() {
        return count;
    }

    public List<Market> getList() {
        // Returns a fresh empty list that is not stored when none was set, so items added to the
        // result are lost; call setList to keep a list.
        if (list == null) {
            return new ArrayList<Market>();
        }
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<Market> list) {
        this.list = list;
    }

    /**
     * Market is a non-static inner class, so each instance holds a reference to an enclosing
     * MarketInfo and must be created through one, as in info.new Market().
     */
    public class Market {
        private String avgPrice;
        private String mainBusiness; // 主营信息
        private int followCount; // 关注人数
        private int goodsCount;
        private String marketAddress;
        private String marketDistance;
        private String marketLogo;
        private int marketId;
        private String marketName;
        /**
         * marketRank is text here, whereas MarketArchives keeps its rank as an int.
         */
        private String marketRank;
        private int newGoodsCount;
        private int storeCount;

        public String getAvgPrice() {
            try {
                return avgPrice;
            } catch (Exception e) {
                return "";
            }
        }

        public int getFollowCount() {
            try {
                return followCount;
            } catch (Exception e) {
                return 0;
            }
        }

        public int getGoodsCount() {
            try {
                return goodsCount;
            } catch (Exception e) {
                return 0;
            }
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public String getMarketAddress() {
            return marketAddress;
        }

        public String getMarketDistance() {
            return marketDistance;
        }

        public int getMarketId() {
            try {
                return marketId;
            } catch (Exception e) {
                return 0;
            }
        }

        public String getMarketLogo() {
            return marketLogo;
        }

        public String getMarketName() {
            return marketName;
        }

        public String getMarketRank() {
            return marketRank;
        }

        public int getNewGoodsCount() {
            return newGoodsCount;
        }

        public int getStoreCount() {
            try {
                return storeCount;
            } catch (Exception e) {
                return 0;
            }
        }

        public void setAvgPrice(String avgPrice) {
            this.avgPrice = avgPrice;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public void setMarketAddress(String marketAddress) {
            this.marketAddress = marketAddress;
        }

        public void setMarketDistance(String marketDistance) {
            this.marketDistance = marketDistance;
        }

        public void setMarketId(int marketId) {
            this.marketId = marketId;
        }

        public void setMarketLogo(String marketLogo) {
            this.marketLogo = marketLogo;
        }

        public void setMarketName(String marketName) {
            this.marketName = marketName;
        }

        public void setMarketRank(String marketRank) {
            this.marketRank = marketRank;
        }

        public void setNewGoodsCount(int newGoodsCount) {
            this.newGoodsCount = newGoodsCount;
        }

        public void setStoreCount(int storeCount) {
            this.storeCount = storeCount;
        }

    }

}
