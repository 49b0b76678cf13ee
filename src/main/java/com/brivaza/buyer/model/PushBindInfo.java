/*
 * Holds the result of a push-service binding: an error code plus channel, request, app and user
 * ids, each with a plain getter and setter. It is Serializable, so a whole instance can be written
 * out and read back.
 */
package com.brivaza.buyer.model;

import java.io.Serializable;

/**
 * 推送绑定后返回的信息
 *
 */
public class PushBindInfo implements Serializable {

  /**
   * Fixed serialization version; changing it makes instances serialized earlier fail to
   * deserialize.
   */
  private static final long serialVersionUID = 1885389979196377150L;
  private int errorCode;
  private String channelId;
  private String requestId;
  private String appid;
  private String userId;

  public String getAppid() {
    return appid;
  }

  public String getChannelId() {
    return channelId;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getRequestId() {
    return requestId;
  }

  public String getUserId() {
    return userId;
  }

  public void setAppid(String appid) {
    this.appid = appid;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
