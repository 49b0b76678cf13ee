/*
 * Holds a market's profile, made up of text and numeric details plus one nested block of comment
 * scores. The getters return the fields as stored, except getMarketComment, which never returns
 * null. Numeric fields left unset read as 0 and text fields as null.
 */
package com.brivaza.buyer.model.market;

public class MarketArchives {

    private String avgPrice; // 客单价
    private String businessCall; // 招商电话
    private String businessHours; // 营业时间
    private String complaintCall; // 投诉电话
    private int floorCount; // 市场楼层 楼
    private String mainBusiness; // 主营
    private String marketAddress; // 市场详细地址
    /**
     * Inside this class the simple name MarketComment resolves to the nested static class below,
     * not to the top-level MarketComment in this package, so a comment object from elsewhere
     * cannot be assigned here. The field has package access, so code in this package can also
     * reach it directly without the getter's null fallback.
     */
    MarketComment marketComment; // 市场评审
    private int marketId; // 市场
    private String marketName; // 市场名称
    private int marketRank; // 市场等级
    private String occupancyRate; // 入住率
    private int storeCount; // 档口数量 家

    public String getAvgPrice() {
        return avgPrice;
    }

    public String getBusinessCall() {
        return businessCall;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getComplaintCall() {
        return complaintCall;
    }

    public int getFloorCount() {
        return floorCount;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public String getMarketAddress() {
        return marketAddress;
    }

    public MarketComment getMarketComment() {
        // Returns a new empty instance on each call while the field is unset, and that instance is
        // not stored. Values set on it are lost, so use setMarketComment to keep a comment block.
        return marketComment == null ? new MarketComment() : marketComment;
    }

    public int getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public int getMarketRank() {
        return marketRank;
    }

    public String getOccupancyRate() {
        return occupancyRate;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setBusinessCall(String businessCall) {
        this.businessCall = businessCall;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setComplaintCall(String complaintCall) {
        this.complaintCall = complaintCall;
    }

    public void setFloorCount(int floorCount) {
        this.floorCount = floorCount;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public void setMarketAddress(String marketAddress) {
        this.marketAddress = marketAddress;
    }

    public void setMarketComment(MarketComment marketComment) {
        this.marketComment = marketComment;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setMarketRank(int marketRank) {
        this.marketRank = marketRank;
    }

    public void setOccupancyRate(String occupancyRate) {
        this.occupancyRate = occupancyRate;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    /**
     * Groups four pairs of fields: attitude, competition, price and stability. Each pair is a text
     * value with a matching score, and the score is also kept as text rather than as a number.
     */
    public static class MarketComment {
        private String attitude; // 态度评审
        private String attitudeScore; // 态度评审
        private String competition; // 竞争评审
        private String competitionScore; // 竞争评审
        private String price; // 定价评审
        private String priceScore; // 定价评审
        private String stability; // 稳定评审
        private String stabilityScore; // 稳定评审

        public String getAttitude() {
            return attitude;
        }

        public String getAttitudeScore() {
            return attitudeScore;
        }

        public String getCompetition() {
            return competition;
        }

        public String getCompetitionScore() {
            return competitionScore;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceScore() {
            return priceScore;
        }

        public String getStability() {
            return stability;
        }

        public String getStabilityScore() {
            return stabilityScore;
        }

        public void setAttitude(String attitude) {
            this.attitude = attitude;
        }

        public void setAttitudeScore(String attitudeScore) {
            this.attitudeScore = attitudeScore;
        }

        public void setCompetition(String competition) {
            this.competition = competition;
        }

        public void setCompetitionScore(String competitionScore) {
            this.competitionScore = competitionScore;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceScore(String priceScore) {
            this.priceScore = priceScore;
        }

        public void setStability(String stability) {
            this.stability = stability;
        }

        public void setStabilityScore(String stabilityScore) {
            this.stabilityScore = stabilityScore;
        }

    }
}
