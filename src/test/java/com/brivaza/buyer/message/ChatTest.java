package com.brivaza.buyer.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.GoodsDetailV2;
import com.brivaza.buyer.service.SocketService;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.message.ChatMessageActivity;
import com.brivaza.buyer.ui.activity.message.TestChatOneToOneActivity;
import com.brivaza.sellerbuyer.http.HttpUtil;
import com.google.gson.Gson;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job G2: chat with a seller's shop: text and emoji, goods card, the seller's answer, call, conversation list. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	private Application app;
	private SellerChat seller;
	private ServiceController<SocketService> chatService;

	@Before
	public void logIn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		// the test environment (the hidden server switch): its chat server is the server setting's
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

	/** The chat service the app starts, bound as Android binds it; it logs the buyer into the chat server. */
	private void startChatService() {
		int logins = StubServer.logLines("chat offline messages 2001").size();
		chatService = Robolectric.buildService(SocketService.class).create();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class),
				chatService.get().onBind(new Intent(app, SocketService.class)));
		try { Screens.waitFor(() -> StubServer.logLines("chat offline messages 2001").size() > logins, 15000);
		} catch (AssertionError e) { for (String l : StubServer.logLines("")) System.out.println("SRV " + l);
		try { Object c = f(chatService.get(), com.brivaza.sellerbuyer.common.BaseSocketService.class, "client");
		System.out.println("SRV state=" + f(c, com.brivaza.sellerbuyer.common.ChatClient.class, "connectionState") + " socket=" + f(c, com.brivaza.sellerbuyer.common.ChatClient.class, "socket") + " urls=" + f(c, com.brivaza.sellerbuyer.common.ChatClient.class, "serverUrls") + " queue=" + f(c, com.brivaza.sellerbuyer.common.ChatClient.class, "packetQueue") + " loggedIn=" + f(c, com.brivaza.sellerbuyer.common.ChatClient.class, "loggedIn")+ " uid=" + ((com.brivaza.sellerbuyer.common.ChatClient) c).getCurrentUid());
		} catch (Exception x) { x.printStackTrace(System.out); }
		throw e; }
	}
	static Object f(Object o, Class<?> c, String n) throws Exception { java.lang.reflect.Field fl = c.getDeclaredField(n); fl.setAccessible(true); return fl.get(o); }


	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
	}

	private static boolean shows(Activity screen, String text) {
		return Screens.visibleTexts(screen.getWindow().getDecorView()).contains(text);
	}

	@Test
	public void chatsWithAShopInTextEmojiAndGoodsCardGetsTheAnswerAndCalls() throws Exception {
		startChatService();
		GoodsDetailV2 goods = new Gson().fromJson("{\"goodsID\":101,\"goodsName\":\"碎花雪纺连衣裙\",\"storeId\":1,"
				+ "\"priceRange\":[{\"price\":\"89.00\",\"min\":1}],\"link\":\"http://127.0.0.1/goods/101\"}", GoodsDetailV2.class);
		// as the goods page opens the chat with the goods' shop
		TestChatOneToOneActivity chat = Robolectric.buildActivity(TestChatOneToOneActivity.class,
				TestChatOneToOneActivity.createIntent(app, "1", null, goods)).setup().get();
		Screens.waitFor(() -> shows(chat, "雅衣坊"), 10000);

		EditText input = chat.findViewById(R.id.input_text);
		input.setText("你好");
		input.setSelection(input.length());
		click(chat, R.id.emoji_button);
		chat.getWindow().getDecorView().findViewWithTag("007.gif").performClick();
		click(chat, R.id.send_button);
		JSONObject received = seller.await("RECEIVE_MESSAGE_RESP", m -> "1".equals(m.optString("fid")));
		assertEquals("你好{007.gif}", received.getString("content"));
		assertEquals("2001", received.getString("uid"));

		JSONObject answer = seller.sendText("1", "2001", "您好，有货");
		try { Screens.waitFor(() -> shows(chat, "您好，有货"), 10000); } catch (AssertionError e) { for (String l : StubServer.logLines("")) System.out.println("SRV " + l); System.out.println("SRV texts " + Screens.visibleTexts(chat.getWindow().getDecorView()));
		System.out.println("SRV rows " + ((PullToRefreshListView) chat.findViewById(R.id.pull_refresh_list)).getRefreshableView().getAdapter().getCount()); throw e; }
		// the app confirms receipt to the seller
		seller.await("RECEIVE_MESSAGE_NOTIFY", m -> answer.optString("msg_id").equals(m.optString("msg_id")));

		click(chat, R.id.chat_goods_link);
		JSONObject card = seller.await("RECEIVE_STRUCT_MSG_RESP", m -> true);
		assertEquals(10001, card.getInt("msg_type"));
		assertEquals("碎花雪纺连衣裙", card.getJSONObject("goods").getString("goodsName"));
		assertEquals("101", card.getJSONObject("goods").getString("goodsId"));

		// the shop's phone came with its profile: call it from the "more" panel
		click(chat, R.id.more_button);
		click(chat, R.id.chat_action_send);
		Intent call = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:020-80000001", call.getDataString());

		ChatMessageActivity conversations = Robolectric.buildActivity(ChatMessageActivity.class,
				new Intent(app, ChatMessageActivity.class)).setup().get();
		assertTrue(shows(conversations, "雅衣坊"));
		assertTrue(shows(conversations, "您好，有货"));
		ListView rows = ((PullToRefreshListView) conversations.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		rows.performItemClick(null, 1, 0);
		assertEquals("1", shadowOf(conversations).getNextStartedActivity().getStringExtra("chat_fid"));
		assertEquals(View.VISIBLE, rows.getVisibility());
	}
}
