/*
 * Sole consumer of ChatClient.packetQueue. It blocks on take, dispatches by event name, and does
 * all socket creation, emits and teardown on this thread, so queued packets are handled in order.
 * Outgoing chat packets are saved to the local database and update the friend list before being
 * sent. The loop ends on an exit_app packet or when exiting is set.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.sellerbuyer.chatmodel.ChatLoginReq;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.chatmodel.NetPacket;
import com.brivaza.sellerbuyer.chatmodel.OffMessageReq;
import com.brivaza.sellerbuyer.chatmodel.ReceiveMessageNotifyReq;
import com.brivaza.sellerbuyer.chatmodel.ServerInfoReq;
import com.brivaza.sellerbuyer.chatmodel.TextMessageReq;
import com.brivaza.sellerbuyer.chatmodel.UrlMessageReq;
import com.brivaza.sellerbuyer.chatmodel.UserStateReq;

import java.util.ArrayList;

/**
 * 发送消息线程
 */
final class SendThread extends Thread {
	final ChatClient client;

	SendThread(ChatClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		while (!this.client.exiting) {
			try {
				NetPacket packet = this.client.packetQueue.take();
				String event = packet.getEvent();
				if (event.equals("LOGIN_REQ")) {// 登陆请求
					// The login is sent only over a connected socket; otherwise the packet is
					// dropped. loggedIn is set when the request is sent, before LOGIN_RESP
					// arrives, so later queued logins are skipped.
					if ((this.client.socket != null)
							&& (this.client.socket.isConnected())
							&& (!this.client.loggedIn)) {
						ChatLoginReq message = (ChatLoginReq) packet.getData();
						client.sendToServer(event, message);

						this.client.loggedIn = true;
					}
				} else if (event.equals("SEND_MESSAGE_REQ")) {// 发送消息
					TextMessageReq message = (TextMessageReq) packet.getData();

					// Outgoing messages get the server timestamp when one is known; otherwise they
					// keep their own time.
					if (this.client.serverInfo != null) {
						message.setTime(this.client.serverInfo.getTimeStamp());
					}
					MessageContent messageContent = new MessageContent(message);

					// A resend skips the insert but still updates the friend item. Without a
					// connected socket the message stays saved but is not sent.
					if (!message.isResend()) {
						messageContent.save(client.getDbHelper());
					}
					FriendMessageItem fmi = new FriendMessageItem(messageContent,
							1);

					this.client.saveAndNotify(fmi, true);

					if ((this.client.socket != null)
							&& (this.client.socket.isConnected())) {
						client.sendToServer(event, message);
					}
				} else if (event.equals("SEND_URL_REQ")) {// 发送url消息
					UrlMessageReq message = (UrlMessageReq) packet.getData();
					if (this.client.serverInfo != null) {
						message.setTime_stamp(this.client.serverInfo.getTimeStamp());
					}

					MessageContent messageContent = MessageContent
							.createUrlMessageContent(message);
					messageContent.save(client.getDbHelper());

					FriendMessageItem fmi = new FriendMessageItem(messageContent,
							2);

					this.client.saveAndNotify(fmi, true);
					// URL messages are always saved, but they are emitted only when isSend is
					// true.
					if (message.isSend()) {
						client.sendToServer(event, message);

					}
				} else if (event.equals("RECEIVE_MESSAGE_NOTIFY")) {// 消息接受反馈
					ReceiveMessageNotifyReq message = (ReceiveMessageNotifyReq) packet
							.getData();

					client.sendToServer(event, message);

				} else if (event.equals("connect_message")) {// 建立连接


					// Connect packets are ignored once connected, so ConnectThread's remaining
					// attempts do nothing. An existing socket is reused. The 2 s sleep holds up
					// every later packet before the login check runs.
					if (this.client.connectionState != 1) {// 未连接OK
						try {
							String url = (String) packet.getData();

							if (this.client.socket == null) {// 建立连接
                                this.client.socket = new io.socket.SocketIO(url);
								// 设置连接回调
                                this.client.socket.connect(this.client);
							}
							Thread.sleep(2000);

							// 若未登陆 则登陆
							if (!this.client.loggedIn) {
								this.client.login(this.client.getCurrentUid());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else if (event.equals("disconnect_message")) {
					if (this.client.socket != null) {
						// 断开链接
                        this.client.socket.disconnect();
                        this.client.socket = null;
                        this.client.resetConnection();
					}
				} else if (event.equals("OFF_MESSAGE_REQ")) {// 发送离线消息请求
					OffMessageReq message = (OffMessageReq) packet.getData();
					client.sendToServer(event, message);
				} else if (event.equals("GET_SERVER_INFO_REQ")) {// 获取服务器信息
					ServerInfoReq infoReq = (ServerInfoReq) packet.getData();
					client.sendToServer(event, infoReq);
				} else if (event.equals("GET_STATUS_REQ")) {
					UserStateReq req = (UserStateReq) packet.getData();
					ArrayList<String> fidList = req.getFidList();

					// A status request with a null or empty friend list is never sent.
					if (fidList != null && fidList.size() > 0) {
						client.sendToServer(event, req);
					}
				} else if (event.equals("GET_HISTORY_REQ")) {
					client.sendToServer(event, packet.getData());
				} else if (event.equals("SEND_STRUCT_MSG_REQ")) {
					client.sendToServer(event, packet.getData());
				} else if (event.equals("exit_app")) {
					break;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
