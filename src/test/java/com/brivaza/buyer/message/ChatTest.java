/*
 * Runs two chat conversations between the buyer and a seller client through the stub server. The
 * first covers text with an emoji, a goods card and a call from the chat screen; the second covers
 * a picture from the album, a recorded voice, and the seller's voice answer played back. Each test
 * starts the chat service and waits for the buyer's chat login before building the chat activity.
 * The seller object sends messages and awaits what the server delivers to it, which is how every
 * outgoing payload is checked. Recording reads from the MICROPHONE source, which supplies a tone
 * at real-time speed.
 */
package com.brivaza.buyer.message;

import static com.brivaza.buyer.message.ChatScreens.click;
import static com.brivaza.buyer.message.ChatScreens.rows;
import static com.brivaza.buyer.message.ChatScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.image.ImageItem;
import com.brivaza.buyer.model.market.GoodsDetailV2;
import com.brivaza.buyer.service.SocketService;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.album.AlbumActivity;
import com.brivaza.buyer.ui.activity.message.ChatMessageActivity;
import com.brivaza.buyer.ui.activity.message.TestChatOneToOneActivity;
import com.brivaza.sellerbuyer.http.HttpUtil;
import com.brivaza.sellerbuyer.util.FileCache;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Chat with a seller's shop: text and emoji, goods card, the seller's answer, call, conversation list;
 * pictures and voice.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	private Application app;
	private SellerChat seller;
	/**
	 * Null until a test starts the service; stop() destroys it only in that case.
	 */
	private ServiceController<SocketService> chatService;

	@Before
	public void logIn() throws Exception {
		ChatScreens.forgetPreviousApplication();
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

	@Test
	public void chatsWithAShopInTextEmojiAndGoodsCardGetsTheAnswerAndCalls() throws Exception {
		// Waits up to 15 seconds for buyer 2001's chat login, so the messages sent below can be
		// routed.
		chatService = ChatScreens.startChatService(app, "2001", 15000);
		// The goods as the goods page holds them, parsed by Gson from JSON with a name, shop,
		// price range and link.
		GoodsDetailV2 goods = new Gson().fromJson("{\"goodsID\":101,\"goodsName\":\"碎花雪纺连衣裙\",\"storeId\":1,"
				+ "\"priceRange\":[{\"price\":\"89.00\",\"min\":1}],\"link\":\"http://127.0.0.1/goods/101\"}", GoodsDetailV2.class);
		// as the goods page opens the chat with the goods' shop
		TestChatOneToOneActivity chat = Robolectric.buildActivity(TestChatOneToOneActivity.class,
				TestChatOneToOneActivity.createIntent(app, "1", null, goods)).setup().get();
		// The shop name arrives with the shop's profile and shows that the chat has loaded.
		Screens.waitFor(() -> shows(chat, "雅衣坊"), 10000);

		EditText input = chat.findViewById(R.id.input_text);
		input.setText("你好");
		// Moves the cursor to the end, so the emoji goes after the text; the sent content then
		// reads as the text followed by {007.gif}.
		input.setSelection(input.length());
		click(chat, R.id.emoji_button);
		// The emoji is found by its tag, which is its file name.
		Screens.tap(chat.getWindow().getDecorView().findViewWithTag("007.gif"));
		click(chat, R.id.send_button);
		// Waits for the relay to shop 1, whose content carries the emoji as its name in braces.
		JSONObject received = seller.await("RECEIVE_MESSAGE_RESP", m -> "1".equals(m.optString("fid")));
		assertEquals("你好{007.gif}", received.getString("content"));
		assertEquals("2001", received.getString("uid"));

		// sendText returns the message it sent, and its msg_id is used to match the receipt.
		JSONObject answer = seller.sendText("1", "2001", "您好，有货");
		Screens.waitFor(() -> shows(chat, "您好，有货"), 10000);
		// the app confirms receipt to the seller
		seller.await("RECEIVE_MESSAGE_NOTIFY", m -> answer.optString("msg_id").equals(m.optString("msg_id")));

		// Tapping the goods link sends a structured message of msg_type 10001 carrying the goods'
		// name and its id as a string.
		click(chat, R.id.chat_goods_link);
		JSONObject card = seller.await("RECEIVE_STRUCT_MSG_RESP", m -> true);
		assertEquals(10001, card.getInt("msg_type"));
		assertEquals("碎花雪纺连衣裙", card.getJSONObject("goods").getString("goodsName"));
		assertEquals("101", card.getJSONObject("goods").getString("goodsId"));

		// the shop's phone came with its profile: call it from the "more" panel
		click(chat, R.id.more_button);
		// The action in the "more" panel fires an ACTION_DIAL intent, which opens the dialer with
		// the number without calling.
		click(chat, R.id.chat_action_send);
		Intent call = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:020-80000001", call.getDataString());

		ChatMessageActivity conversations = Robolectric.buildActivity(ChatMessageActivity.class,
				new Intent(app, ChatMessageActivity.class)).setup().get();
		assertTrue(shows(conversations, "雅衣坊"));
		assertTrue(shows(conversations, "您好，有货"));
		// Position 1 is the first conversation after the header, and its intent carries the shop
		// id.
		ChatScreens.chatList(conversations).performItemClick(null, 1, 0);
		assertEquals("1", shadowOf(conversations).getNextStartedActivity().getStringExtra("chat_fid"));
	}

	/** The microphone: a 440 Hz tone, delivered in real time (20 ms per 160 samples at 8 kHz). */
	private static final ShadowAudioRecord.AudioRecordSource MICROPHONE = new ShadowAudioRecord.AudioRecordSource() {
		@Override
		public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
			try {
				// Sleeps size/8 milliseconds: at 8000 samples per second, 8 samples take 1 ms, so
				// 160 samples sleep 20 ms and recording keeps pace with the wall clock.
				Thread.sleep(size / 8);
			} catch (InterruptedException e) {
				// An interrupted read returns 0 samples.
				return 0;
			}
			for (int i = 0; i < size; i++) {
				// Each sample is a 440 Hz sine with amplitude 8000; because i starts at 0 on every
				// call, each buffer begins at the same phase.
				audio[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000));
			}
			return size;
		}
	};

	private static void touch(View view, int action) {
		// Sends a touch at (10, 10) with down time and event time 0 and no meta state, delivered
		// the way a finger's would be.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	@Test
	public void sendsAPictureAndAVoiceAndPlaysTheSellersVoice() throws Exception {
		chatService = ChatScreens.startChatService(app, "2001", 15000);
		TestChatOneToOneActivity chat = Robolectric.buildActivity(TestChatOneToOneActivity.class,
				TestChatOneToOneActivity.createIntent(app, "3")).setup().get();
		Screens.waitFor(() -> shows(chat, "江南丽人"), 10000);

		// a picture picked in the album is uploaded, then sent by its URL
		click(chat, R.id.more_button);
		click(chat, R.id.chat_action_picture);
		// The picture action starts the album for a result, and the test answers that request
		// instead of running AlbumActivity.
		ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
		File photo = new File(app.getCacheDir(), "photo.png");
		// The PNG's bytes, decoded from Base64 with default flags and written to the cache as the
		// picked photo.
		byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);
		Files.write(photo.toPath(), png);
		ImageItem picked = new ImageItem();
		picked.setImagePath(photo.getPath());
		// Delivers RESULT_OK with the picked ImageItem list under "select_image", the way the
		// album returns it.
		shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK,
				new Intent().putExtra("select_image", new ArrayList<>(Collections.singletonList(picked))));
		JSONObject picture = seller.await("RECEIVE_URL_RESP", m -> m.optInt("ftype") == 101);
		assertEquals("photo.png", picture.getString("fname"));
		// The bytes downloaded from the sent URL must equal the file written, so the upload kept
		// them unchanged.
		assertTrue(Arrays.equals(png, SellerChat.download(picture.getString("url"))));

		// a voice held for over 2 seconds is recorded, uploaded and sent with its length
		ShadowAudioRecord.setSource(MICROPHONE);
		click(chat, R.id.chat_action_voice);
		View hold = chat.findViewById(R.id.chat_voice_button);
		touch(hold, MotionEvent.ACTION_DOWN);
		// The button is held 2.5 seconds of wall-clock time, because the microphone source paces
		// itself on the real clock.
		long until = System.currentTimeMillis() + 2500;
		Screens.waitFor(() -> System.currentTimeMillis() > until, 5000);
		touch(hold, MotionEvent.ACTION_UP);
		JSONObject voice = seller.await("RECEIVE_URL_RESP", m -> m.optInt("ftype") == 102);
		// After a hold of 2.5 seconds, the length sent in ext0 is "2".
		assertEquals("2", voice.getString("ext0"));
		byte[] recorded = SellerChat.download(voice.getString("url"));
		// The first 14 bytes, read as ASCII, must be the encoder's header string.
		assertEquals("Speex   1.2rc1", new String(recorded, 0, 14, StandardCharsets.US_ASCII));
		// the header, then 20 ms frames of 4 + 38 bytes: seconds of sound
		assertTrue(recorded.length >= 80 + 75 * 42 && recorded.length < 80 + 200 * 42);

		// the seller answers with a voice of its own: a tap downloads and plays it
		seller.sendFile("3", "2001", 102, "answer.pcm", recorded, "2");
		// Two voice rows appear: the buyer's own recording first and the seller's answer second.
		Screens.waitFor(() -> rows(chat, R.id.voice_layout).size() == 2, 10000);
		View received = rows(chat, R.id.voice_layout).get(1);
		Screens.tap(received);
		// The voice image sits in the row's parent beside voice_layout, and its drawable is the
		// playback animation.
		AnimationDrawable playing = (AnimationDrawable) ((ImageView) ((View) received.getParent())
				.findViewById(R.id.voice_image)).getDrawable();
		// cached: the own recording (kept at upload) and the downloaded answer, both the seller's bytes
		SharedPreferences cache = app.getSharedPreferences(FileCache.class.getName(), Context.MODE_PRIVATE);
		// Passes once the cache holds two entries and the animation has stopped, meaning playback
		// of the answer has finished.
		Screens.waitFor(() -> cache.getAll().size() == 2 && !playing.isRunning(), 10000);
		// Each cached file has the recorded length, because the seller answered with the buyer's
		// own recorded bytes.
		for (Object path : cache.getAll().values()) {
			assertEquals(recorded.length, new File(path.toString()).length());
		}
	}
}
