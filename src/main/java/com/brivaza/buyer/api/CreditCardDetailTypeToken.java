/*
 * Gives Gson the CreditCradDetail type through getType, which TypeToken reads from this subclass's
 * generic superclass.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.creditcard.CreditCradDetail;
import com.google.gson.reflect.TypeToken;

final class CreditCardDetailTypeToken extends TypeToken<CreditCradDetail> {
    final CreditCardDetailParser owner;

    CreditCardDetailTypeToken(CreditCardDetailParser owner) {
        super();
        this.owner = owner;
    }
}
