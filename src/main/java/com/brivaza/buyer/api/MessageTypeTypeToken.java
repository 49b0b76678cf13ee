/*
 * Captures MessageType for Gson, read through getType from this class's generic superclass.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.message.MessageType;
import com.google.gson.reflect.TypeToken;

final class MessageTypeTypeToken extends TypeToken<MessageType> {
    final MessageTypeParser owner;

    MessageTypeTypeToken(MessageTypeParser owner) {
        super();
        this.owner = owner;
    }
}
