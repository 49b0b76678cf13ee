/*
 * Holds one goods listing offered for sale, with a UI selection flag, share texts in Share_title
 * and a price range text. equals and hashCode use the same eight fields, so equal beans always get
 * equal hashes, and two beans for the same goods differ once only one of them is checked.
 * getNormalImg gives the first image of all_image or an empty string.
 */
package com.brivaza.buyer.model.goods;

import java.io.Serializable;
import java.util.ArrayList;

public class SellingGoodsBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private ArrayList<String> all_image = new ArrayList<String>();
    private String default_image;
    private String goods_id;
    private String goods_name;
    private String from_store_name;
    private String price;
    private String goods_url;
    /**
     * isChecked takes part in equals and hashCode. Toggling it on a bean held in a HashSet, or
     * used as a HashMap key, changes its hash so the collection no longer finds it.
     */
    private boolean isChecked = false; // 是否被选中
    private String last_show_time;
    /**
     * share_title, from_store_name and priceArea are left out of equals and hashCode, so beans
     * that differ only in these compare equal.
     */
    private Share_title share_title;
    private String priceArea;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // getClass is compared rather than using instanceof, so an instance of a subclass never
        // equals a plain SellingGoodsBean.
        if (getClass() != o.getClass()) {
            return false;
        }
        SellingGoodsBean other = (SellingGoodsBean) o;
        // Each field follows the same pattern: both null counts as equal, one null as different,
        // otherwise the field's own equals decides. The image lists compare element by element in
        // order, so the same images in a different order are not equal.
        if (all_image == null) {
            if (other.all_image != null) {
                return false;
            }
        } else if (!all_image.equals(other.all_image)) {
            return false;
        }
        if (default_image == null) {
            if (other.default_image != null) {
                return false;
            }
        } else if (!default_image.equals(other.default_image)) {
            return false;
        }
        if (goods_id == null) {
            if (other.goods_id != null) {
                return false;
            }
        } else if (!goods_id.equals(other.goods_id)) {
            return false;
        }
        if (goods_name == null) {
            if (other.goods_name != null) {
                return false;
            }
        } else if (!goods_name.equals(other.goods_name)) {
            return false;
        }
        if (goods_url == null) {
            if (other.goods_url != null) {
                return false;
            }
        } else if (!goods_url.equals(other.goods_url)) {
            return false;
        }
        // For example, the same goods with one bean checked and the other not gives false here.
        if (isChecked != other.isChecked) {
            return false;
        }
        if (last_show_time == null) {
            if (other.last_show_time != null) {
                return false;
            }
        } else if (!last_show_time.equals(other.last_show_time)) {
            return false;
        }
        if (price == null) {
            if (other.price != null) {
                return false;
            }
        } else if (!price.equals(other.price)) {
            return false;
        }
        return true;
    }

    public ArrayList<String> getAll_image() {
        return all_image;
    }

    public String getDefault_image() {
        return default_image;
    }

    public String getFrom_store_name() {
        return from_store_name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_url() {
        return goods_url;
    }

    public String getLast_show_time() {
        return last_show_time;
    }

    public String getNormalImg() {
        // all_image can be null after setAll_image(null); both that and an empty list give "".
        if (all_image != null && all_image.size() > 0)
            return all_image.get(0);
        else
            return "";
    }

    public String getPrice() {
        return price;
    }

    public String getPriceArea() {
        return priceArea;
    }

    public Share_title getShare_title() {
        return share_title;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 31 and adds that field's hash, with null
        // counting as 0, in the same field order as equals. With every field null, the first five
        // steps give 31, 961, 29791, 923521 and 28629151; int overflow in later steps simply
        // wraps.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((all_image == null) ? 0 : all_image.hashCode());
        result = prime * result + ((default_image == null) ? 0 : default_image.hashCode());
        result = prime * result + ((goods_id == null) ? 0 : goods_id.hashCode());
        result = prime * result + ((goods_name == null) ? 0 : goods_name.hashCode());
        result = prime * result + ((goods_url == null) ? 0 : goods_url.hashCode());
        // Adds 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
        result = prime * result + (isChecked ? 1231 : 1237);
        result = prime * result + ((last_show_time == null) ? 0 : last_show_time.hashCode());
        result = prime * result + ((price == null) ? 0 : price.hashCode());
        return result;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAll_image(ArrayList<String> all_image) {
        this.all_image = all_image;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setDefault_image(String default_image) {
        this.default_image = default_image;
    }

    public void setFrom_store_name(String from_store_name) {
        this.from_store_name = from_store_name;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    public void setLast_show_time(String last_show_time) {
        this.last_show_time = last_show_time;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceArea(String priceArea) {
        this.priceArea = priceArea;
    }

    public void setShare_title(Share_title share_title) {
        this.share_title = share_title;
    }

    /**
     * Holds share texts per channel; none of them affect the enclosing bean's equals or hashCode.
     */
    public static class Share_title implements Serializable {

        private static final long serialVersionUID = 1L;
        private String friendCircle;
        private String micBlog;
        private String qq;
        private String qqSpace;
        private String weixin;

        public String getFriendCircle() {
            return friendCircle;
        }

        public String getMicBlog() {
            return micBlog;
        }

        public String getQq() {
            return qq;
        }

        /**
         * The accessors are named getQqSapce and setQqSapce, yet they read and write the qqSpace
         * field.
         */
        public String getQqSapce() {
            return qqSpace;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setFriendCircle(String friendCircle) {
            this.friendCircle = friendCircle;
        }

        public void setMicBlog(String micBlog) {
            this.micBlog = micBlog;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setQqSapce(String qqSapce) {
            this.qqSpace = qqSapce;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

    }

}
