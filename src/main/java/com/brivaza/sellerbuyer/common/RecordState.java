package com.brivaza.sellerbuyer.common;

/**
 * Recording states, from idle through recording and preview to sending.
 */
enum RecordState {
    NONE, RECORDING, CANCELED, PREVIEW, PLAYING, SEND, SENDING
};
