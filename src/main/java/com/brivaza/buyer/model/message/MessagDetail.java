/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package com.brivaza.buyer.model.message;

public class MessagDetail {

}
