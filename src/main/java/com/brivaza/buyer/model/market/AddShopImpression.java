/*
 * Carries one store's impression data: its name, logo, address, phone and credit details, a set of
 * float values each paired with an avg-prefixed counterpart, and a list of Eval entries. Each Eval
 * describes one buyer's goods comment and price and keeps a fixed link to the impression it
 * belongs to. Nothing here computes or checks any value; fields are only stored and returned, and
 * toString renders the whole tree as one string.
 */
package com.brivaza.buyer.model.market;

import java.util.Arrays;
import java.util.List;

public class AddShopImpression {

    /**
     * These float values pair with the avg-prefixed fields below (zg with avgZg, and so on); both
     * are stored as given and neither is derived from the other.
     */
    private float zg;
    private float ml;
    private float bx;
    private float avgZg;
    private float avgMl;
    private float avgBx;
    private String addTime;
    private int storeId;
    private String storeName;
    private String storeLogo;
    private int isPromise;
    private String streetAddr;
    private int creditValue;
    private String tel;
    private float com;
    private float avgCom;
    private float praiseRateComOrg;
    /**
     * Stored and returned by reference; toString prints it through Arrays.toString because a bare
     * array would print only its type and hash.
     */
    private String[] creditInfo;
    /**
     * Entries are meant to be Eval objects built for this impression, but setList does not check
     * that their impression field points back here.
     */
    private List<AddShopImpression.Eval> list;

    public String getAddTime() {
        return addTime;
    }

    public float getAvgBx() {
        return avgBx;
    }

    public float getAvgCom() {
        return avgCom;
    }

    public float getAvgMl() {
        return avgMl;
    }

    public float getAvgZg() {
        return avgZg;
    }

    public float getBx() {
        return bx;
    }

    public float getCom() {
        return com;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's data.
     */
    public String[] getCreditInfo() {
        return creditInfo;
    }

    public int getCreditValue() {
        return creditValue;
    }

    public int getIsPromise() {
        return isPromise;
    }

    /**
     * Returns the live list; adding or removing entries changes what this impression holds and
     * prints.
     */
    public List<AddShopImpression.Eval> getList() {
        return list;
    }

    public float getMl() {
        return ml;
    }

    public float getPraiseRateComOrg() {
        return praiseRateComOrg;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStreetAddr() {
        return streetAddr;
    }

    public String getTel() {
        return tel;
    }

    public float getZg() {
        return zg;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAvgBx(float avgBx) {
        this.avgBx = avgBx;
    }

    public void setAvgCom(float avgCom) {
        this.avgCom = avgCom;
    }

    public void setAvgMl(float avgMl) {
        this.avgMl = avgMl;
    }

    public void setAvgZg(float avgZg) {
        this.avgZg = avgZg;
    }

    public void setBx(float bx) {
        this.bx = bx;
    }

    public void setCom(float com) {
        this.com = com;
    }

    public void setCreditInfo(String[] creditInfo) {
        this.creditInfo = creditInfo;
    }

    public void setCreditValue(int creditValue) {
        this.creditValue = creditValue;
    }

    public void setIsPromise(int isPromise) {
        this.isPromise = isPromise;
    }

    public void setList(List<AddShopImpression.Eval> list) {
        this.list = list;
    }

    public void setMl(float ml) {
        this.ml = ml;
    }

    public void setPraiseRateComOrg(float praiseRateComOrg) {
        this.praiseRateComOrg = praiseRateComOrg;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStreetAddr(String streetAddr) {
        this.streetAddr = streetAddr;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setZg(float zg) {
        this.zg = zg;
    }

    @Override
    public String toString() {
        // The list part calls each Eval's toString, so one call prints every evaluation; a null
        // array or list prints as null instead of throwing.
        return "ShopImpression [zg=" + zg + ", ml=" + ml + ", bx=" + bx
                + ", avgZg=" + avgZg + ", avgMl=" + avgMl + ", avgBx=" + avgBx
                + ", addTime=" + addTime + ", storeId=" + storeId
                + ", storeName=" + storeName + ", storeLogo=" + storeLogo
                + ", isPromise=" + isPromise + ", streetAddr=" + streetAddr
                + ", creditValue=" + creditValue + ", tel=" + tel + ", com="
                + com + ", avgCom=" + avgCom + ", praiseRateComOrg="
                + praiseRateComOrg + ", creditInfo="
                + Arrays.toString(creditInfo) + ", list=" + list + "]";
    }

    /**
     * One evaluation entry. There is no no-argument constructor, so each Eval must be created with
     * the impression that owns it, and that link cannot be changed afterwards.
     */
    public static class Eval {
        private String userName;
        private String nickname;
        private String goodsImage;
        private float price;
        private String lastupdatetime;
        private String goodsComment;
        private int evaluation;
        /**
         * Package-visible back reference to the owning impression; it has no getter and is left
         * out of toString.
         */
        final AddShopImpression impression;
    
        /**
         * Stores the owner before any setter runs; the field is final, so it is set exactly once
         * here.
         */
        public Eval(AddShopImpression impression) {
            this.impression = impression;
        }
    
        public int getEvaluation() {
            return evaluation;
        }

        public String getGoodsComment() {
            return goodsComment;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getLastupdatetime() {
            return lastupdatetime;
        }

        public String getNickname() {
            return nickname;
        }

        public float getPrice() {
            return price;
        }

        public String getUserName() {
            return userName;
        }
    
        public void setEvaluation(int evaluation) {
            this.evaluation = evaluation;
        }

        public void setGoodsComment(String goodsComment) {
            this.goodsComment = goodsComment;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public void setLastupdatetime(String lastupdatetime) {
            this.lastupdatetime = lastupdatetime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPrice(float price) {
            this.price = price;
        }
    
        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public String toString() {
            // Leaves out impression: the impression's toString prints its list, which calls this
            // method, so including it would recurse until the stack overflowed.
            return "Eval [userName=" + userName + ", nickname=" + nickname
                    + ", goodsImage=" + goodsImage + ", price=" + price
                    + ", lastupdatetime=" + lastupdatetime + ", goodsComment="
                    + goodsComment + ", evaluation=" + evaluation + "]";
        }
    
    
    }
}
