package com.brivaza.buyer.model.cloudstore.upload;

/**
 * 上款图片: the picture shown (file or web url), its url on the server once uploaded, and the
 * upload state (0 not yet uploaded, 1 uploaded).
 */
public class ImgItem {

    private String img;
    private String url;
    private int state;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
