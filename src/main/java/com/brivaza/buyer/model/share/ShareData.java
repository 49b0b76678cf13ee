package com.brivaza.buyer.model.share;

/**
 * 社会化分享的数据实体
 * 
 */
public class ShareData {
    /** 分享描述 */
    private String content;
    /**分享图片*/
    private String image;
    /**分享地址*/
    private String url;
    /**
     * @return the content
     */
    public String getContent() {
        // Nothing here supplies defaults, so each getter may return null.
        return content;
    }
    /**
     * @return the image
     */
    public String getImage() {
        return image;
    }
    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }
    
}
