/*
 * Wraps a single UpstoreInfo in a data field, so JSON shaped as {"data": {...}} maps onto it.
 */
package com.brivaza.buyer.model.cloudstore.upload;

import java.io.Serializable;

public class UploadData implements Serializable {
    private UpstoreInfo data;

    public UpstoreInfo getData() {
        return data;
    }

    public void setData(UpstoreInfo data) {
        this.data = data;
    }
}
