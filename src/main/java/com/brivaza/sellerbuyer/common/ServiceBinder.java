/*
 * Binder that gives a bound caller the BaseSocketService it was created with.
 */
package com.brivaza.sellerbuyer.common;

import android.os.Binder;

public final class ServiceBinder extends Binder {
    final BaseSocketService service;

    public ServiceBinder(BaseSocketService service) {
        this.service = service;
    }

    public final BaseSocketService getService() {
        return this.service;
    }
}
