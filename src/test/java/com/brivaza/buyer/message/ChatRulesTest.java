/*
 * Checks three chat rules end to end, with the stub server and a seller client logged into the
 * chat. A message typed while offline is marked failed and then resent once the socket service
 * reconnects. Messages the seller sent while the buyer was away arrive at the buyer's next chat
 * login as unread and become read once the chat opens. History beyond the first 20 messages loads
 * by pull-to-refresh and stays in the local database. logIn() clears what earlier applications
 * left behind, selects the "test" environment and logs both sides in; stop() closes the seller and
 * destroys the service when a test created one. Each test creates the service itself, because the
 * first test has to cut the network before the service exists.
 */
package com.brivaza.buyer.message;

import static com.brivaza.buyer.message.ChatScreens.click;
import static com.brivaza.buyer.message.ChatScreens.messageCount;
import static com.brivaza.buyer.message.ChatScreens.rows;
import static com.brivaza.buyer.message.ChatScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.service.SocketService;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.message.ChatMessageActivity;
import com.brivaza.buyer.ui.activity.message.MessageActivity;
import com.brivaza.buyer.ui.activity.message.TestChatOneToOneActivity;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.http.HttpUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The rules chat rests on: resending a failed message, offline messages at login, history paging. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

	private Application app;
	/**
	 * The seller side of the chat: it is logged in before each test and closed after it, sends
	 * messages, and awaits what the server relays to it.
	 */
	private SellerChat seller;
	/**
	 * Stays null until a test creates the service, which is why stop() checks it before
	 * destroying.
	 */
	private ServiceController<SocketService> chatService;

	@Before
	public void logIn() throws Exception {
		// Has to run before the application is used, because one Robolectric sandbox runs many
		// applications and their process-wide holders outlive each test.
		ChatScreens.forgetPreviousApplication();
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		// Selects the "test" environment, whose chat server is taken from the server setting, so
		// the socket reaches the stub server.
		HttpUtil.setOnlineConfig(app, "test");
		Session.logIn(app, "buyer01", "buyer123");
		seller = SellerChat.logIn();
	}

	@After
	public void stop() {
		seller.close();
		if (chatService != null) {
			chatService.destroy();
		}
	}

	private TestChatOneToOneActivity openChat(String shop) {
		return Robolectric.buildActivity(TestChatOneToOneActivity.class, TestChatOneToOneActivity.createIntent(app, shop))
				.setup().get();
	}

	private void setNetwork(boolean connected) {
		// Builds a WiFi NetworkInfo whose detailed state and connected flag follow the argument,
		// with subtype 0 and available set to true.
		NetworkInfo network = ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
		// Installing the network info is not enough for code that reacts to changes; the
		// CONNECTIVITY_ACTION broadcast makes the app's receivers read it again.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Test
	public void aMessageSentWithoutNetworkFailsAndIsResentOnceTheServiceReconnects() throws Exception {
		// The network is cut before the service exists, so the service's first connection attempt
		// already sees no network.
		setNetwork(false);
		// Uses createChatService rather than startChatService because, with no network, there is
		// no login to wait for.
		chatService = ChatScreens.createChatService(app);
		TestChatOneToOneActivity chat = openChat("1");
		EditText input = chat.findViewById(R.id.input_text);
		input.setText("还有红色吗");
		click(chat, R.id.send_button);
		assertTrue(shows(chat, "还有红色吗"));
		// no answer within 30 seconds: the message is marked failed
		ImageView status = (ImageView) rows(chat, R.id.send_status).get(0);
		// The 40-second limit covers the 30-second failure timeout, and the icon is identified by
		// the resource its drawable was created from.
		Screens.waitFor(() -> status.getVisibility() == View.VISIBLE
				&& shadowOf(status.getDrawable()).getCreatedFromResId() == R.drawable.send_failed_icon, 40000);

		// The login count is taken before the network returns, so the wait below passes only on a
		// new login made after reconnecting.
		int logins = ChatScreens.chatLogins("2001");
		setNetwork(true);
		Screens.waitFor(() -> ChatScreens.chatLogins("2001") > logins, 15000);

		// a long press offers to send it again; the seller gets it once, and it shows as sent
		ChatScreens.chatList(chat).getChildAt(1).performLongClick();
		TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button);
		assertTrue(Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否重新发送内容？"));
		Screens.tap(confirm);
		// Blocks until the seller receives a RECEIVE_MESSAGE_RESP with this content; its msg_id
		// ties it to the server's log.
		JSONObject received = seller.await("RECEIVE_MESSAGE_RESP", m -> "还有红色吗".equals(m.optString("content")));
		// A GONE status icon means the message now counts as sent.
		Screens.waitFor(() -> status.getVisibility() == View.GONE, 10000);
		// Exactly one relay line for this msg_id from 2001 to 1 proves the resend reached the
		// seller once and not twice.
		Screens.waitFor(() -> StubServer.logLines(received.optString("msg_id") + " 2001 -> 1 relayed").size() == 1, 5000);
	}

	@Test
	public void messagesSentWhileOfflineArriveAtLoginAsUnread() throws Exception {
		seller.sendText("1", "2001", "新款到了");
		// The first send waits for any answer, while the second waits for the answer with its own
		// msg_id, so both are acknowledged before the buyer comes online.
		seller.await("SEND_MESSAGE_RESP", m -> true);
		JSONObject second = seller.sendText("1", "2001", "欢迎来看");
		seller.await("SEND_MESSAGE_RESP", m -> second.optString("msg_id").equals(m.optString("msg_id")));
		// the server's log line may come after its answer
		Screens.waitFor(() -> StubServer.logLines(second.optString("msg_id") + " 1 -> 2001 kept offline").size() == 1, 5000);

		// Starting the service now logs the buyer into the chat, and that login is when the server
		// hands over the messages it kept.
		chatService = ChatScreens.startChatService(app, "2001", 15000);
		MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class))
				.setup().get();
		// The merchant row shows the shop name and the newest message, joined by " : ".
		Screens.waitFor(() -> ((TextView) centre.findViewById(R.id.merchant_content)).getText().toString()
				.equals("雅衣坊 : 欢迎来看"), 10000);
		// the count is read before the newest message, so a refresh during the second save may show 1: the
		// second message's broadcast refreshes it again
		Screens.waitFor(() -> ((TextView) centre.findViewById(R.id.merchant_count)).getText().toString()
				.equals("2"), 5000);

		ChatMessageActivity conversations = Robolectric.buildActivity(ChatMessageActivity.class,
				new Intent(app, ChatMessageActivity.class)).setup().get();
		assertTrue(shows(conversations, "2"));
		// Position 1 is the first conversation after the list's header row.
		ChatScreens.chatList(conversations).performItemClick(null, 1, 0);
		// The chat is built from the intent the click started, as Android would build it.
		TestChatOneToOneActivity chat = Robolectric.buildActivity(TestChatOneToOneActivity.class,
				shadowOf(conversations).getNextStartedActivity()).setup().get();
		assertTrue(shows(chat, "新款到了"));
		assertTrue(shows(chat, "欢迎来看"));
		// read once the chat is open
		ChatMessageActivity back = Robolectric.buildActivity(ChatMessageActivity.class,
				new Intent(app, ChatMessageActivity.class)).setup().get();
		// The freshly built list shows the read state saved when the chat opened: the last message
		// is still there, but the count 2 is gone.
		assertTrue(shows(back, "欢迎来看"));
		assertTrue(!shows(back, "2"));
	}

	@Test
	public void olderHistoryLoadsAPageAtATimeAndStaysInTheLocalDatabase() {
		chatService = ChatScreens.startChatService(app, "2001", 15000);
		// the seed holds 25 messages between the buyer and shop 2: the newest 20 come first
		TestChatOneToOneActivity chat = openChat("2");
		// The first load stops at 20 of the 25 seeded messages.
		Screens.waitFor(() -> messageCount(chat) == 20, 10000);
		PullToRefreshListView pull = chat.findViewById(R.id.pull_refresh_list);
		// A pull-to-refresh asks for the page older than the oldest message shown, and the
		// remaining 5 bring the count to 25.
		pull.setRefreshing();
		Screens.waitFor(() -> messageCount(chat) == 25, 10000);
		// Row 0 is the oldest seeded message, because the older page is put in front.
		assertTrue(textOfRow(chat, 0).equals("历史消息01"));
		// nothing older: the server answers an empty page and the list stays
		int requests = StubServer.logLines("chat history 2001 2 ").size();
		pull.setRefreshing();
		Screens.waitFor(() -> StubServer.logLines("chat history 2001 2 ").size() > requests, 10000);
		// The server's log records the request before this timestamp as answered with 0 messages.
		assertEquals(1, StubServer.logLines("chat history 2001 2 before " + 1764000000 + " -> 0").size());
		assertEquals(25, messageCount(chat));

		// kept in the local database: opened again, the chat shows them from there, the newest last
		assertEquals(25, MessageContent.findBeforeTime(AppManager.getDatabaseHelper(), "2001", "2", 0, 100).size());
		chat.finish();
		// Only create() runs and the rows are checked at once without waiting, so the 20 rows come
		// from what creation loads.
		TestChatOneToOneActivity again = Robolectric.buildActivity(TestChatOneToOneActivity.class,
				TestChatOneToOneActivity.createIntent(app, "2")).create().get();
		assertEquals(20, messageCount(again));
		// Row 19 is the last of the 20 rows, so the newest message is at the bottom.
		assertEquals("历史消息25", textOfRow(again, 19));
	}

	private static String textOfRow(TestChatOneToOneActivity chat, int row) {
		ListView list = ChatScreens.chatList(chat);
		// The position is shifted past the header views, and getView builds the row even when it
		// is not on screen.
		View view = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
		return ((TextView) view.findViewById(R.id.chat_text)).getText().toString();
	}
}
