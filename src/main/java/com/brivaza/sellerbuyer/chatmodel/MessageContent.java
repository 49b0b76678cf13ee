/*
 * Local store of single chat messages through ORMLite, keyed by message id. Constructors turn
 * incoming, history, offline and outgoing messages into one row form: direction from the owner's
 * uid, partner id, display text and, for structured messages, their Gson JSON. Static helpers find
 * rows by id or by partner and time, change send status, and insert only unseen ids;
 * getMessageType turns msg_type into the display type FriendMessageItem uses.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;

/**
 * 本地保存的一条聊天消息。ownerUid 为本机用户, fid 为对方; 发送状态 4 发送中, 5 失败, 6 已发送
 */
@DatabaseTable(tableName = "MessageContent")
public class MessageContent {

	/**
	 * The message id is the primary key and also defines equals and hashCode below.
	 */
	@DatabaseField(id = true)
	private String msgId;
	@DatabaseField(index = true)
	private String ownerUid;
	@DatabaseField(index = true)
	private String fid;
	@DatabaseField
	private int msg_type;
	@DatabaseField
	private String message;
	@DatabaseField(width = 4096)
	private String json;
	@DatabaseField
	private String ext0;
	@DatabaseField
	private String filePath;
	@DatabaseField(index = true)
	private long time;
	@DatabaseField
	private int sendStatus;
	@DatabaseField
	private boolean receive;

	/**
	 * Package-private no-argument constructor for ORMLite to build rows.
	 */
	MessageContent() {
	}

	public MessageContent(BaseMessage message, String ownerUid) {
		this(message, ownerUid, false);
	}

	/**
	 * @param fromHistory 历史消息中自己发出的消息已送达
	 */
	public MessageContent(BaseMessage message, String ownerUid, boolean fromHistory) {
		this.msgId = message.getMsgId();
		this.ownerUid = ownerUid;
		// A message counts as received when its sender differs from the owner. Owner A with sender
		// B and receiver A gives receive true and fid B; sender A and receiver B gives receive
		// false and fid B.
		this.receive = !ownerUid.equals(message.getUid());
		this.fid = receive ? message.getUid() : message.getFid();
		this.msg_type = message.getMsg_type();
		this.time = message.getTime();
		// Own messages from history are marked 6 (sent); everything else keeps 0 unless a caller
		// sets a status.
		if (fromHistory && !receive) {
			this.sendStatus = 6;
		}
		// Order of the checks matters: TextMessageReq is a ReceiveTextResp and lands in the first
		// branch, while OffMessage is a ReceiveUrlResp and is told apart only inside the last
		// branch.
		if (message instanceof ReceiveTextResp) {
			this.message = ((ReceiveTextResp) message).getContent();
		} else if (message instanceof StructMessage) {
			// Structured messages keep their toString text, the goods name, and their full Gson
			// JSON.
			this.message = message.toString();
			this.json = new Gson().toJson(message);
		} else if (message instanceof ReceiveUrlResp) {
			ReceiveUrlResp urlMessage = (ReceiveUrlResp) message;
			// Offline messages share one class, so msg_type decides: 1 uses the text content,
			// 10001 uses the goods name plus JSON, any other value is handled as media.
			if (message instanceof OffMessageResp.OffMessage && msg_type == 1) {
				this.message = ((OffMessageResp.OffMessage) message).getContent();
			} else if (message instanceof OffMessageResp.OffMessage && msg_type == 10001) {
				GoodsMessage.GoodsStruct goods = ((OffMessageResp.OffMessage) message).getGoods();
				this.message = goods == null ? "" : goods.getGoodsName();
				this.json = new Gson().toJson(message);
			} else {
				// Media rows keep the url as their message and ext0, which holds the seconds of a
				// voice message.
				this.message = urlMessage.getUrl();
				this.ext0 = urlMessage.getExt0();
			}
		}
	}

	public MessageContent(TextMessageReq message) {
		// The sender is the owner, so receive is false; status 4 marks the text as still sending.
		this(message, message.getUid());
		this.sendStatus = 4;
	}

	public static MessageContent createUrlMessageContent(UrlMessageReq message) {
		// Same as for text; the local voice file path is kept only when one was set.
		MessageContent content = new MessageContent(message, message.getUid());
		content.sendStatus = 4;
		if (message.getSendVoiceFile() != null) {
			content.filePath = message.getSendVoiceFile().getAbsolutePath();
		}
		return content;
	}

	private static Dao<MessageContent, String> getDao(OrmLiteSqliteOpenHelper helper) throws SQLException {
		return helper.getDao(MessageContent.class);
	}

	public static MessageContent findByMsgId(OrmLiteSqliteOpenHelper helper, String msgId) {
		if (msgId == null) {
			return null;
		}
		try {
			return getDao(helper).queryForId(msgId);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Does nothing when no row with this id exists.
	 */
	public static void updateSendStatus(OrmLiteSqliteOpenHelper helper, String msgId, int status) {
		MessageContent content = findByMsgId(helper, msgId);
		if (content != null) {
			content.sendStatus = status;
			content.save(helper);
		}
	}

	/**
	 * 和 fid 的消息中早于 beforeTime(毫秒, 0 为不限)的最新 limit 条
	 */
	public static List<MessageContent> findBeforeTime(OrmLiteSqliteOpenHelper helper, String ownerUid, String fid,
			long beforeTime, long limit) {
		// A missing owner or partner gives null rather than an empty list.
		if (ownerUid == null || fid == null) {
			return null;
		}
		try {
			QueryBuilder<MessageContent, String> builder = getDao(helper).queryBuilder();
			Where<MessageContent, String> where = builder.where();
			where.eq("ownerUid", new SelectArg(ownerUid)).and().eq("fid", new SelectArg(fid));
			// A beforeTime of 0 or less leaves out the upper time bound.
			if (beforeTime > 0) {
				where.and().lt("time", new SelectArg(beforeTime));
			}
			// Newest first, so the limit keeps the rows closest to the bound.
			builder.orderBy("time", false).limit(limit);
			return builder.query();
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void save(OrmLiteSqliteOpenHelper helper) {
		try {
			// createOrUpdate replaces any row with the same message id.
			getDao(helper).createOrUpdate(this);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return 是否为新保存的消息
	 */
	public boolean saveOnNotExist(OrmLiteSqliteOpenHelper helper) {
		try {
			Dao<MessageContent, String> dao = getDao(helper);
			// An id already stored leaves the row untouched and reports false.
			if (dao.idExists(msgId)) {
				return false;
			}
			dao.create(this);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 显示类型: 1 文本, 2 语音, 3 图片, 4 商品, 0 未知
	 */
	public int getMessageType() {
		// Examples: 101 is IMAGE and gives 3, 102 is VOICE and gives 2, while 103 is FILE and
		// gives 0 because files have no display type here.
		if (msg_type == 1) {
			return 1;
		} else if (msg_type == 10001) {
			return 4;
		}
		MediaType mediaType = MediaType.getMediaType(msg_type);
		if (mediaType == MediaType.VOICE) {
			return 2;
		} else if (mediaType == MediaType.IMAGE) {
			return 3;
		}
		return 0;
	}

	/**
	 * Package-private; read by FriendMessageItem when it builds a conversation from this row.
	 */
	String getOwnerUid() {
		return ownerUid;
	}

	String getFid() {
		return fid;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public int getMsg_type() {
		return msg_type;
	}

	/**
	 * Writes msg_type, since for media messages msg_type holds the ftype.
	 */
	public void setFtype(int ftype) {
		this.msg_type = ftype;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getJson() {
		return json;
	}

	public String getExt0() {
		return ext0;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public boolean isReceive() {
		return receive;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// A row without an id equals only itself.
		if (!(o instanceof MessageContent) || msgId == null) {
			return false;
		}
		return msgId.equals(((MessageContent) o).msgId);
	}

	@Override
	public int hashCode() {
		return msgId == null ? 0 : msgId.hashCode();
	}
}
