/*
 * Stores one conversation row per user and partner through ORMLite, holding the newest message
 * preview and the unread count. Items are built from a message or a MessageContent, then merged
 * into the table by saveOrUpdate. The static helpers read all rows of a user, newest first, to
 * list partners, sum unread counts and update a row's count or online flag.
 */
package com.brivaza.sellerbuyer.chatmodel;

import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个会话: 本机用户 uid 和对方 fid, 最新一条消息及未读数。messageType 1 文本, 2 其他
 */
@DatabaseTable(tableName = "FriendMessageItem")
public class FriendMessageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The generated id is the primary key; conversations are found by uid and fid instead, and
	 * saveOrUpdate looks for an existing row before it creates one.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(index = true)
	private String uid;
	@DatabaseField(index = true)
	private String fid;
	@DatabaseField
	private String name;
	@DatabaseField
	private String imgUrl;
	@DatabaseField
	private String senderName;
	@DatabaseField
	private String content;
	@DatabaseField
	private long date;
	@DatabaseField
	private int messageNum;
	@DatabaseField
	private int messageType;
	@DatabaseField
	private boolean userStatus;

	/** 最新消息是否为收到的消息(不保存) */
	private transient boolean received;

	public FriendMessageItem() {
	}

	public FriendMessageItem(BaseMessage message, String ownerUid) {
		// Text (msg_type 1) gets type 1 and every other message gets 2; for example a goods
		// message, msg_type 10001, is stored as 2.
		this(new MessageContent(message, ownerUid), message.getMsg_type() == 1 ? 1 : 2);
	}

	public FriendMessageItem(MessageContent message, int type) {
		this.uid = message.getOwnerUid();
		this.fid = message.getFid();
		this.date = message.getTime();
		this.messageType = type;
		this.received = message.isReceive();
		// Switches on the display type of MessageContent: text (1) and goods (4) keep their
		// message text, which for goods is the goods name. Any other type is shown as its media
		// name in angle brackets, or as an empty string when msg_type is no known media type.
		switch (message.getMessageType()) {
		case 1:
		case 4:
			this.content = message.getMessage();
			break;
		default:
			MediaType mediaType = MediaType.getMediaType(message.getMsg_type());
			this.content = mediaType == null ? "" : "<" + mediaType.getName() + ">";
			break;
		}
	}

	private static Dao<FriendMessageItem, Integer> getDao(OrmLiteSqliteOpenHelper helper) throws SQLException {
		return helper.getDao(FriendMessageItem.class);
	}

	private static List<FriendMessageItem> query(OrmLiteSqliteOpenHelper helper, String uid) throws SQLException {
		// Sorted by date descending, so index 0 is the newest conversation; findNewestMessage
		// relies on this.
		return getDao(helper).queryBuilder().orderBy("date", false).where().eq("uid", new SelectArg(uid)).query();
	}

	/**
	 * 按 (uid, fid) 保存或更新会话。有更新的消息内容时更新最新消息; isNew 且为收到的消息时未读数加一
	 * 
	 * @return 保存后的会话
	 */
	public FriendMessageItem saveOrUpdate(OrmLiteSqliteOpenHelper helper, boolean isNew) {
		try {
			Dao<FriendMessageItem, Integer> dao = getDao(helper);
			FriendMessageItem stored = getMessageBox(helper, uid, fid);
			if (stored == null) {
				// A new row starts with one unread message only when it holds a newly received
				// message; otherwise the count stays 0.
				if (isNew && received) {
					messageNum = 1;
				}
				senderName = name;
				dao.create(this);
				return this;
			}
			// Empty names and image urls never overwrite values already stored.
			if (!TextUtils.isEmpty(name)) {
				stored.name = name;
			}
			if (!TextUtils.isEmpty(imgUrl)) {
				stored.imgUrl = imgUrl;
			}
			// the conversation shows its newest message: an older one (e.g. an item built before the
			// last message arrived, saved again with the friend's name) leaves it as it is
			if (content != null && (TextUtils.isEmpty(stored.content) || date >= stored.date)) {
				// Equal dates count as newer, because the test is >=.
				stored.content = content;
				stored.date = date;
				stored.messageType = messageType;
			}
			// The unread count is raised independently of the date check, so an older received
			// message still adds one, for example 3 becomes 4.
			if (content != null && isNew && received) {
				stored.messageNum++;
			}
			// senderName is recopied from the merged name on every update.
			stored.senderName = stored.name;
			dao.update(stored);
			return stored;
		} catch (SQLException e) {
			e.printStackTrace();
			// On a database error the caller gets this unsaved item back instead of a stored row.
			return this;
		}
	}

	public static FriendMessageItem getMessageBox(OrmLiteSqliteOpenHelper helper, String uid, String fid) {
		// A missing uid or fid skips the query and gives null, the same as "no such conversation".
		if (uid == null || fid == null) {
			return null;
		}
		try {
			return getDao(helper).queryBuilder().where().eq("uid", new SelectArg(uid)).and()
					.eq("fid", new SelectArg(fid)).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static ArrayList<FriendMessageItem> findAllMessageBox(OrmLiteSqliteOpenHelper helper, String uid) {
		ArrayList<FriendMessageItem> items = new ArrayList<FriendMessageItem>();
		// A null uid, or a failed query, gives an empty list rather than null.
		if (uid == null) {
			return items;
		}
		try {
			items.addAll(query(helper, uid));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return items;
	}

	public static FriendMessageItem findNewestMessage(OrmLiteSqliteOpenHelper helper, String uid) {
		ArrayList<FriendMessageItem> items = findAllMessageBox(helper, uid);
		return items.isEmpty() ? null : items.get(0);
	}

	public static ArrayList<String> getFriendList(OrmLiteSqliteOpenHelper helper, String uid) {
		ArrayList<String> fids = new ArrayList<String>();
		for (FriendMessageItem item : findAllMessageBox(helper, uid)) {
			fids.add(item.fid);
		}
		return fids;
	}

	/**
	 * 未读消息总数
	 */
	public static int getMessageNum(OrmLiteSqliteOpenHelper helper, String uid) {
		int num = 0;
		for (FriendMessageItem item : findAllMessageBox(helper, uid)) {
			// Sums over all conversations of the user, for example rows with 2 and 3 unread give
			// 5.
			num += item.messageNum;
		}
		return num;
	}

	public static void updateMessageNum(OrmLiteSqliteOpenHelper helper, String uid, String fid, int num) {
		FriendMessageItem item = getMessageBox(helper, uid, fid);
		// Writes only when the count differs, and does nothing when no conversation row exists.
		if (item != null && item.messageNum != num) {
			item.messageNum = num;
			try {
				getDao(helper).update(item);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static void updateFriendStatus(OrmLiteSqliteOpenHelper helper, String uid, UserStateResp resp) {
		if (resp.getList() == null) {
			return;
		}
		for (UserStateResp.UserState state : resp.getList()) {
			FriendMessageItem item = getMessageBox(helper, uid, state.getFid());
			if (item != null) {
				// Only status 1 counts as online; partners without a stored conversation are
				// skipped.
				item.userStatus = state.getStatus() == 1;
				try {
					getDao(helper).update(item);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getContent() {
		return content;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public int getMessageNum() {
		return messageNum;
	}

	public int getMessageType() {
		return messageType;
	}

	public boolean getUserStatus() {
		return userStatus;
	}
}
