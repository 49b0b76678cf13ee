/*
 * Holds a market's map location. Coordinates come either from the position array or are parsed
 * lazily from the "address_map" text, and the latitude and longitude getters read them at index 1
 * and index 0.
 */
package com.brivaza.buyer.model.market;

import com.google.gson.annotations.SerializedName;

public class MarketMap {

    @SerializedName("market_id")
    private int marketId;

    @SerializedName("location_name")
    public String marketName;

    public double[] position;

    @SerializedName("address_map")
    public String positionString;

    /**
     * Parses positionString only while position is unset and caches the result on success. For
     * example, "113.26,23.13" gives longitude 113.26 and latitude 23.13. Limit 2 turns "1,2,3"
     * into "1" and "2,3", so the second parse fails and nothing is cached. A failed parse is
     * retried on each call. positionString must be non-null whenever position is unset.
     */
    private double[] position() {
        if (position == null) {
            double[] parsed = new double[2];
            String[] pos = positionString.split(",", 2);
            if (pos.length == 2) {
                try {
                    parsed[0] = Double.valueOf(pos[0]);
                    parsed[1] = Double.valueOf(pos[1]);
                    position = parsed;
                } catch (NumberFormatException e) {
                    // position stays unset
                }

            }
        }
        return position;
    }

    public Double getLatitude() {
        double[] position = position();
        // Null means no usable coordinates, which is why the getter returns a boxed Double rather
        // than a double.
        return (null == position) ? null : position[1];
    }

    public Double getLongitude() {
        double[] position = position();
        return (null == position) ? null : position[0];
    }

    public int getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

}
