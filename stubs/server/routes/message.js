'use strict';
// Messages area of the stand-in back end: the message centre (unread counts; transaction, system and shop push
// lists; mark one or all read), chat partners' profiles, and push ids. Seed: seed/message.json "messages"
// ({infoId, uid, isSeller, messageType transaction|system|push, title, content, created (s), status "20" = read,
// orderId, goodsInfo[]}). The chat server itself is ../chat.js.

const { route, ok, fail, log, currentUser, getDb } = require('../server');

/** Rows of one list page. */
const PAGE_SIZE = 10;

function notLoggedIn() {
  return fail(231501, '请重新登录');
}

/** The user's messages of one type (buyer side unless isSeller=1), newest first. */
function messagesOf(user, type, isSeller) {
  return (getDb().messages || [])
    .filter((m) => String(m.uid) === String(user.uid) && m.messageType === type && Number(m.isSeller || 0) === Number(isSeller || 0))
    .sort((a, b) => Number(b.infoId) - Number(a.infoId));
}

function isRead(message) {
  return String(message.status) === '20';
}

function row(message) {
  const { uid, isSeller, messageType, ...fields } = message;
  return fields;
}

// per type: the newest message, its time (seconds, as a string) and the number of unread ones; the home tab
// asks for it whoever browses, so a guest gets empty counts (a 231501 would send every guest to the login)
route('message/buyerIndex', (request) => {
  const user = currentUser(request);
  const summary = {};
  for (const type of ['system', 'transaction', 'push']) {
    const list = user ? messagesOf(user, type, 0) : [];
    summary[type] = {
      content: list.length ? list[0].content : '',
      created: list.length ? String(list[0].created) : '',
      total: list.filter((m) => !isRead(m)).length,
    };
  }
  return ok(summary);
});

// one page of a type; pagerParams[max] = the infoId of the last row already shown
route('message/getBuyerMessageList', (request) => {
  const user = currentUser(request);
  if (!user) return notLoggedIn();
  let list = messagesOf(user, request.params.messageType, request.params.isSeller);
  const max = request.params['pagerParams[max]'];
  if (max) list = list.filter((m) => Number(m.infoId) < Number(max));
  return ok(list.slice(0, PAGE_SIZE).map(row));
});

route('message/readInfo', (request) => {
  const user = currentUser(request);
  if (!user) return notLoggedIn();
  const message = (getDb().messages || []).find((m) => String(m.infoId) === String(request.params.infoId) && String(m.uid) === String(user.uid));
  if (!message) return fail(100404, '消息不存在');
  message.status = '20';
  return ok({ result: 1 });
});

route('message/markAllAsRead', (request) => {
  const user = currentUser(request);
  if (!user) return notLoggedIn();
  const list = messagesOf(user, request.params.messageType, request.params.isSeller);
  list.forEach((m) => { m.status = '20'; });
  log('marked read', user.uid, request.params.messageType, list.length);
  return ok({ result: 1 });
});

// a chat partner's name, picture and phone: a user by uid, or a shop by its id (the app chats with shops)
route('user/get_user_info', (request) => {
  const id = String(request.params.uid || '');
  const db = getDb();
  const user = (db.users || []).find((u) => String(u.uid) === id);
  if (user) return ok({ name: user.nickname || user.userName, image: user.portrait || '', mobile: user.mobile || '' });
  const shop = (db.shops || []).find((s) => String(s.storeId) === id);
  if (shop) return ok({ name: shop.storeName, image: shop.logo || '', mobile: shop.phone || '' });
  return fail(100404, '用户不存在');
});

// the push id (the push service's user id) the app was bound with, for the signed-in user
route('push/addPushId', (request) => {
  const user = currentUser(request);
  if (!user) return notLoggedIn();
  const pushId = String(request.params.pushId || '');
  if (!pushId) return fail(100001, '缺少推送ID');
  const db = getDb();
  db.pushIds = (db.pushIds || []).filter((p) => !(String(p.uid) === String(user.uid) && p.userType === String(request.params.userType)));
  db.pushIds.push({ uid: String(user.uid), pushId, userType: String(request.params.userType || '') });
  log('push id', user.uid, pushId);
  return ok(null);
});
