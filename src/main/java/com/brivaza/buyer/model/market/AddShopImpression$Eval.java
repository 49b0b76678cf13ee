package com.brivaza.buyer.model.market;

/**
 * One evaluation entry tied to an AddShopImpression.
 */
public class AddShopImpression$Eval {
    private String userName;
    private String nickname;
    private String goodsImage;
    private float price;
    private String lastupdatetime;
    private String goodsComment;
    private int evaluation;
    /**
     * Set once by the constructor and never reassigned. An Eval cannot be built without an
     * impression argument, though null is accepted.
     */
    final AddShopImpression impression;
    
    public AddShopImpression$Eval(AddShopImpression impression) {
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

    /**
     * impression is left out on purpose: the parent's toString prints this list, so including it
     * would recurse back and forth.
     */
    @Override
    public String toString() {
        return "Eval [userName=" + userName + ", nickname=" + nickname
                + ", goodsImage=" + goodsImage + ", price=" + price
                + ", lastupdatetime=" + lastupdatetime + ", goodsComment="
                + goodsComment + ", evaluation=" + evaluation + "]";
    }
    
    
}
