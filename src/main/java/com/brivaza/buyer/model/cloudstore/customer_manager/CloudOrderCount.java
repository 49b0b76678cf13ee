/*
 * Holds a customer's pending, accepted and finished order counts as strings. Each getter turns a
 * null or empty value into an empty string, so display code never receives null, even for a count
 * that was never set.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager;

import android.text.TextUtils;

public class CloudOrderCount {
    private String pending, accepted, finished;

    public String getAccepted() {
        return TextUtils.isEmpty(accepted) ? "" : accepted;
    }

    public String getFinished() {
        return TextUtils.isEmpty(finished) ? "" : finished;
    }

    public String getPending() {
        return TextUtils.isEmpty(pending) ? "" : pending;
    }

    public void setAccepted(String accepted) {
        this.accepted = accepted;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

}
