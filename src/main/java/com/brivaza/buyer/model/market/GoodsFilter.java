/*
 * Holds a goods search filter in mostly text fields and turns it into a request parameter map.
 * Setters take ints or booleans and store them as text: "1" or "0" for switches, decimal text for
 * ids. The int getters parse that text back and give 0 when it is null, empty or not a number.
 * toHashMap reads the same fields and adds only those that are set, so zero or switched-off values
 * stay out of the request. The nested Sort enum maps between a numeric sort code and a named
 * order, and the setSort overloads keep the sort and odst fields in step.
 */
package com.brivaza.buyer.model.market;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 排序参数
 * 
 * @type 字段名类型 <br/>
 *       1: 按销量由高到低排序 <br/>
 *       2: 按销量由低到高排序 <br/>
 *       3: 单品售价由高到低排序 <br/>
 *       4: 单品售价由低到高排序 <br/>
 *       5: 时间由高到低排序 <br/>
 *       6: 时间由低到高排序 <br/>
 *       7: 信用分由高到低排序 <br/>
 *       8: 信用分由低到高排序 <br/>
 */
public class GoodsFilter implements Serializable {
    private static final long serialVersionUID = 1L;
    private String keyword = ""; // 关键字
    private String selectName = ""; // 选择的分类名
    private int selectValue = 1; // 选择的类型值
    private ArrayList<String> allCatagoryId; // 全部商品的ID集合
    private boolean isSelectAll; // 是否选择了全部商品

    // 基本商品筛选项
    private String category = ""; // 分类ID

    // 精确商品筛选项
    private String mkt = ""; // 按市场
    private String flid = ""; // 按楼层
    private String mprc = ""; // 批量价格
    private String price = ""; // 按大于或者小于
    private String sle = ""; // 促销(0不促销;1促销商品)
    private String pht = ""; // 按商户属性(0关闭;1开启-选择优质商户)
    private String enty = ""; // 按商户属性(0关闭;1开启-选择实体商)
    private String entp = ""; // 按商户属性(0关闭;1开启-选择贸易商)
    private String ngs = ""; // 新品
    private String nearby = ""; // 附近

    // 按搜索类型和排序类型
    private String style; // 按类型
    /**
     * Holds the sort code as text. setOdst changes only this field, but toHashMap reads sort, so
     * call setSort() afterwards for the new code to reach the request.
     */
    private String odst = "0"; // 排序(无排序、默认排序:0;销量降序:1;销量升序:2;价格降序:3;价格升序:4;最新:5;最旧:6;信用降序:7;信用升序:8)
    private String attr_id = "";// 商品属性 (以,号分隔)
    private ArrayList<String> city; // 城市编号数组
    private String level = ""; // 级别
    /**
     * searchValue and typeValue are only stored and returned; toHashMap does not send them.
     */
    private int searchValue;
    private int typeValue;

    @Expose(deserialize = false, serialize = false)
    private Sort sort = Sort.DEFAULT;
    @Expose(deserialize = false, serialize = false)
    private int categoryParentId = 0;

    public ArrayList<String> getAllCatagoryId() {
        return allCatagoryId;
    }
    
    public String getAttr_id() {
        return attr_id;
    }
    
    public String getBulk() {
        return mprc;
    }

    /**
     * Parses the stored text and falls back to 0 on any failure, so "" or "abc" gives 0 and "12"
     * gives 12.
     */
    public int getCategory() {
        int result = 0;
        try {
            result = Integer.parseInt(category);
        } catch (Exception e) {
            // do nothing
        }
        return result;
    }

    public int getCategoryParentId() {
        // Falls back to the category when no positive parent id was set; for example, parent 0
        // with category "12" returns 12.
        return categoryParentId > 0 ? categoryParentId : getCategory();
    }

    public ArrayList<String> getCity() {
        return city;
    }

    public int getFloor() {
        int result = 0;
        try {
            result = Integer.parseInt(flid);
        } catch (Exception e) {
            // do nothing
        }
        return result;
    }

    public String getKeyword() {
        return keyword;
    }
    
    public int getLevel() {
        int result = 0;
        try {
            result = Integer.parseInt(level);
        } catch (Exception e) {
            // do nothing
        }
        return result;
    }

    public int getMarket() {
        int result = 0;
        try {
            result = Integer.parseInt(mkt);
        } catch (Exception e) {
            // do nothing
        }
        return result;
    }

    public int getOdst() {
        int result = 0;
        try {
            result = Integer.parseInt(odst);
        } catch (Exception e) {
            // do nothing
        }
        return result;
    }

    public String getPrice() {
        return price;
    }

    public int getSearchValue() {
        return searchValue;
    }

    public String getSelectName() {
        return selectName;
    }

    public int getSelectValue() {
        return selectValue;
    }

    public Sort getSort() {
        return sort;
    }
    

    /**
     * Only the keys "enty", "entp" and "pht" are recognised; any other key returns false, as
     * setSource ignores it.
     */
    public boolean getSource(String source) {
        if ("enty".equals(source)) {
            return isEnty();
        }
        if ("entp".equals(source)) {
            return isEntp();
        }
        if ("pht".equals(source)) {
            return isPht();
        }
        return false;
    }

    public int getStyle() {
        int result = 0;
        try {
            result = Integer.parseInt(style);
        } catch (Exception e) {
            // do nothing
        }
        return result;
    }

    public int getTypeValue() {
        return typeValue;
    }
    

    public boolean isEntp() {
        return "1".equals(entp);
    }

    public boolean isEnty() {
        return "1".equals(enty);
    }
    
    public boolean isNearby() {
        return "1".equals(nearby);
    }
    
    public boolean isNgs() {
        return "1".equals(ngs);
    }

    public boolean isPht() {
        return "1".equals(pht);
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }
    
    public boolean isSle() {
        return "1".equals(sle);
    }

    public void setAllCatagoryId(ArrayList<String> allCatagoryId) {
        this.allCatagoryId = allCatagoryId;
    }
    
    public void setAttr_id(String attr_id) {
        this.attr_id = attr_id;
    }

    public void setBulk(String mprc) {
        this.mprc = mprc;
    }

    public void setCategory(int category) {
        this.category = category + "";
    }

    public void setCategoryParentId(int categoryParentId) {
        this.categoryParentId = categoryParentId;
    }
    
    public void setCity(ArrayList<String> array) {
        this.city = array;
    }

    public void setEntp(boolean value) {
        entp = value ? "1" : "0";
    }

    public void setEnty(boolean value) {
        enty = value ? "1" : "0";
    }

    public void setFloor(int value) {
        flid = String.valueOf(value);
    }
    
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    
    public void setLevel(int level) {
        this.level = String.valueOf(level);
    }
    
    public void setLevel(String level) {
        this.level = level;
    }
    
    public void setMarket(int value) {
        mkt = String.valueOf(value);
    }

    public void setNearby(boolean value) {
        nearby = value ? "1" : "0";
    }

    public void setNgs(boolean value) {
        ngs = value ? "1" : "0";
    }

    public void setOdst(int value) {
        odst = String.valueOf(value);
    }

    public void setPht(boolean value) {
        pht = value ? "1" : "0";
    }
    
    public void setPrice(String price) {
        this.price = price;
    }
    
    public void setSearchValue(int searchValue) {
        this.searchValue = searchValue;
    }

    public void setSelectAll(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public void setSelectValue(int selectValue) {
        this.selectValue = selectValue;
    }

    public void setSle(boolean value) {
        sle = value ? "1" : "0";
    }

    /**
     * Re-derives sort from the current odst text and writes the code back normalised; for example,
     * odst "11" matches no constant, so sort becomes DEFAULT and odst becomes "0".
     */
    public void setSort() {
        setSort(odst);
    }

    public void setSort(Sort sort) {
        this.sort = sort;
        // Keeps odst equal to the chosen constant's code, so getOdst and toHashMap agree.
        this.odst = String.valueOf(sort.odst);
    }

    public void setSort(String _odst) {
        // Unparsable or unknown codes fall back to DEFAULT through Sort.getSort.
        this.sort = Sort.getSort(_odst);
        this.odst = String.valueOf(sort.odst);
    }

    public void setSource(String type, boolean value) {
        if ("enty".equals(type)) {
            setEnty(value);
        } else if ("entp".equals(type)) {
            setEntp(value);
        } else if ("pht".equals(type)) {
            setPht(value);
        }
    }
    
    public void setStyle(int style) {
        this.style = String.valueOf(style);
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    /**
     * Builds a new map on each call and leaves out unset, zero or switched-off values, so the
     * request carries only active filters.
     */
    public HashMap<String, String> toHashMap() {
        HashMap<String, String> params = new HashMap<String, String>();
        if (null != keyword && keyword.length() > 0) {
            params.put("keyword", keyword);
        }
        // Unparsable text counts as 0 and passes this check, so the default empty level is sent as
        // "level" with an empty value; only negative levels are left out.
        if (getLevel() >= 0) {
            params.put("level", level);
        }
        // A null or empty style parses to 0 and is not sent.
        if (getStyle() > 0) {
            params.put("style", style);
        }
        if (getCity() != null) {
            // Each city goes under an indexed key, so ["10","20"] becomes city[0]=10 and
            // city[1]=20.
            for (int i = 0; i < city.size(); i++) {
                params.put("city[" + i + "]", city.get(i)); // 城市编号数组
            }

        }
        // When everything is selected, the id list is sent as indexed category[i] keys instead of
        // the single category. allCatagoryId must hold a list before this runs, because it is read
        // without a null check.
        if (isSelectAll) {
            for (int i = 0; i < allCatagoryId.size(); i++) {
                params.put("category[" + i + "]", allCatagoryId.get(i));
            }
        } else if (getCategory() > 0) {
            params.put("category", category);
        }
        
        if (getMarket() > 0) {
            params.put("mkt", mkt);
        }
        if (getFloor() > 0) {
            params.put("flid", flid);
        }
        if (mprc != null && mprc.length() > 0) {
            params.put("mprc", mprc); // 批量
        }
        if (price != null && price.length() > 0) {
            params.put("price", price); 
        }
        if (isSle()) {// 默认不附带参数(sle:0),附带参数(sle:1)
            params.put("sle", "1");
        }
        if (isPht()) {// 默认不附带参数(pht:0),附带参数(pht:1)
            params.put("pht", "1");
        }
        if (isEnty()) {// 默认不附带参数(enty:0),附带参数(enty:1)
            params.put("enty", "1");
        }
        if (isEntp()) {// 默认不附带参数(entp:0),附带参数(entp:1)
            params.put("entp", "1");
        }
        if (isNgs()) {// 默认不附带参数(ngs:0),附带参数(ngs:1)
            params.put("ngs", "1");
        }
        if (isNearby()) {// 默认不附带参数(nearby:0),附带参数(nearby:1)
            params.put("nearby", "1");
        }

        // Reads the sort constant, not the odst text, and only DEFAULT is left out; DEFAULT_FREE
        // is sent as odst=17.
        if (!sort.noSort()) {// 默认排序时不附带参数
            params.put("odst", String.valueOf(sort.odst));
        }
        return params;
    }

    /**
     * Pairs each sort order with its numeric code. The distance codes are 9 for ascending and 10
     * for descending, even though they are declared in the other order.
     */
    public static enum Sort {
        // 排序
        DEFAULT(0), // 默认
        DEFAULT_FREE(17),
        SALES_DESC(1), // 销量降序
        SALES_ASC(2), // 销量升序
        PRICE_DESC(3), // 价格降序
        PRICE_ASC(4), // 价格升序
        TIME_DESC(5), // 最新
        TIME_ASC(6), // 最旧
        CREDIT_DESC(7), // 信用降序
        CREDIT_ASC(8), // 信用升序
        DISTANCE_DESC(10), // 距离降序
        DISTANCE_ASC(9); // 距离升序
        int odst = 0;

        Sort(int odst) {
            this.odst = odst;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code matches,
         * or DEFAULT when none does.
         */
        public static Sort getSort(int value) {
            for (Sort sort : values()) {
                if (value == sort.odst) {
                    return sort;
                }
            }
            return DEFAULT;
        }

        /**
         * Text that cannot be parsed is treated as 0 and so maps to DEFAULT.
         */
        public static Sort getSort(String value) {
            int result = 0;
            try {
                result = Integer.parseInt(value);
            } catch (Exception e) {
                // do nothing
            }

            return getSort(result);
        }

        /**
         * True for both distance orders and both price orders, and false for every other constant.
         */
        public final boolean isAscPrior() {
            return isLocation() || (this == PRICE_DESC) || (this == PRICE_ASC);
        }

        public final boolean isLocation() {
            return (this == DISTANCE_ASC) || (this == DISTANCE_DESC);
        }

        public final boolean noSort() {
            return this == DEFAULT;
        }
    }
}
