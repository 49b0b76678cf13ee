/*
 * Deserializes the message index reply into MessageType with MessageApi's Gson. Each call creates
 * a MessageTypeTypeToken for the type.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.message.MessageType;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class MessageTypeParser implements JsonParser2 {
    final MessageApi owner;

    MessageTypeParser(MessageApi service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement data) {
        return (MessageType) owner.gson.fromJson(data, new MessageTypeTypeToken(this).getType());
    }
}
