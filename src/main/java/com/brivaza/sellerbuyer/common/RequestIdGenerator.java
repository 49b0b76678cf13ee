/*
 * Builds request identifiers of the form M-3-scope-name-millis-suffix, for example
 * M-3-order-list-<millis>-4821.
 */
package com.brivaza.sellerbuyer.common;

public final class RequestIdGenerator {

    public static String createRequestId(String scope, String name) {
        long now = System.currentTimeMillis();
        // Math.random() lies in [0,1), so the suffix is always a four-digit number from 1000 to
        // 9999.
        int suffix = (int) (9000.0 * Math.random()) + 1000;
        return new StringBuilder(64).append("M-3-").append(scope).append('-').append(name).append('-').append(now).append('-').append(suffix).toString();
    }
}
