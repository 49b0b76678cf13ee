'use strict';
// Chat part of the stand-in back end: the socket.io 0.9 server (npm socket.io@0.9.19) that the app's chat client
// (ChatClient over the socket.io 0.9 client) talks to, on the same HTTP server as the API. Identity is the bare uid
// of LOGIN_REQ. Chat ids are user uids and shop ids (the app chats with a shop by its storeId): a seller's sockets
// also receive what is sent to its shops, and may send as them. Every event carries one JSON object.
//
//   require('./chat')(server)   in server.js's start(), on the http.Server before it listens
//
// Messages (kept in memory, db.chatMessages): uid = sender, fid = recipient, msg_id (made by the sender, kept as
// is), msg_type (1 text, 10001 goods card, else the media ftype), time (ms). A message to someone not online is kept
// until that user's OFF_MESSAGE_REQ; every message stays for GET_HISTORY_REQ.

const { log, getDb } = require('./server');

/** One page of history. */
const HISTORY_PAGE = 20;

/** Send request -> [answer to the sender, event the recipient receives]. */
const SENDS = {
  SEND_MESSAGE_REQ: ['SEND_MESSAGE_RESP', 'RECEIVE_MESSAGE_RESP'],
  SEND_URL_REQ: ['SEND_URL_RESP', 'RECEIVE_URL_RESP'],
  SEND_STRUCT_MSG_REQ: ['SEND_STRUCT_MSG_RESP', 'RECEIVE_STRUCT_MSG_RESP'],
};

module.exports = function attachChat(server) {
  const io = require('socket.io').listen(server, { 'log level': 1 });
  const db = getDb();
  db.chatMessages = db.chatMessages || []; // {event, message, delivered}
  const online = new Map(); // uid -> Set of sockets

  /** The chat ids a uid stands for: its own, and the ids of the shops it sells in. */
  function chatIds(uid) {
    const ids = [String(uid)];
    for (const shop of db.shops || []) {
      if (String(shop.sellerUid) === String(uid)) ids.push(String(shop.storeId));
    }
    return ids;
  }

  /** The sockets that receive what is sent to a chat id. */
  function socketsOf(id) {
    const sockets = [];
    for (const [uid, set] of online) {
      if (chatIds(uid).includes(String(id))) sockets.push(...set);
    }
    return sockets;
  }

  function emit(socket, event, data) {
    socket.emit(event, data);
  }

  function isPair(message, a, b) {
    return (String(message.uid) === a && String(message.fid) === b) || (String(message.uid) === b && String(message.fid) === a);
  }

  io.sockets.on('connection', (socket) => {
    let uid = null;
    log('chat connection', socket.id);

    socket.on('LOGIN_REQ', (request) => {
      const asked = request && request.uid !== undefined && request.uid !== null ? String(request.uid) : '';
      if (!asked) {
        emit(socket, 'LOGIN_RESP', { result: '1' });
        return;
      }
      if (uid && uid !== asked) online.get(uid).delete(socket);
      uid = asked;
      if (!online.has(uid)) online.set(uid, new Set());
      online.get(uid).add(socket);
      log('chat login', uid, 'device', request.device);
      emit(socket, 'LOGIN_RESP', { result: '0' });
    });

    for (const [event, [answer, relayed]] of Object.entries(SENDS)) {
      socket.on(event, (message) => {
        const msgId = message && message.msg_id;
        const sender = message && message.uid !== undefined ? String(message.uid) : '';
        const fid = message && message.fid !== undefined && message.fid !== null ? String(message.fid) : '';
        if (!uid || !msgId || !fid || !chatIds(uid).includes(sender)
            || (event === 'SEND_URL_REQ' && !message.url)) {
          log('chat', event, 'refused', msgId, 'from', uid);
          emit(socket, answer, { result: 1, msg_id: msgId });
          return;
        }
        // a resend carries the same msg_id: kept and relayed once
        if (!db.chatMessages.some((kept) => kept.message.msg_id === msgId)) {
          if (!message.time) message.time = Date.now();
          const kept = { event: relayed, message, delivered: false };
          db.chatMessages.push(kept);
          const receivers = socketsOf(fid);
          for (const receiver of receivers) emit(receiver, relayed, message);
          kept.delivered = receivers.length > 0;
          log('chat', event, msgId, sender, '->', fid, kept.delivered ? 'relayed' : 'kept offline');
        }
        emit(socket, answer, { result: 0, msg_id: msgId });
      });
    }

    // receipt: to the original sender
    socket.on('RECEIVE_MESSAGE_NOTIFY', (receipt) => {
      if (!uid || !receipt) return;
      log('chat receipt', receipt.msg_id, 'to', receipt.orig_uid);
      for (const receiver of socketsOf(receipt.orig_uid)) emit(receiver, 'RECEIVE_MESSAGE_NOTIFY', receipt);
    });

    // messages kept while the user was offline, newest first, then delivered
    socket.on('OFF_MESSAGE_REQ', () => {
      if (!uid) {
        emit(socket, 'OFF_MESSAGE_RESP', { result: 1, count: 0, messages: [] });
        return;
      }
      const ids = chatIds(uid);
      const waiting = db.chatMessages.filter((kept) => !kept.delivered && ids.includes(String(kept.message.fid)));
      waiting.forEach((kept) => { kept.delivered = true; });
      const messages = waiting.map((kept) => kept.message).sort((a, b) => b.time - a.time);
      log('chat offline messages', uid, messages.length);
      emit(socket, 'OFF_MESSAGE_RESP', { result: 0, count: messages.length, messages });
    });

    // one page of the pair's messages older than before_time (seconds; 0 = the newest), oldest first
    socket.on('GET_HISTORY_REQ', (request) => {
      const me = request && request.uid !== undefined ? String(request.uid) : '';
      const other = request && request.fid !== undefined ? String(request.fid) : '';
      if (!uid || !chatIds(uid).includes(me) || !other) {
        emit(socket, 'GET_HISTORY_RESP', { result: 1, messages: [] });
        return;
      }
      const before = Number(request.before_time) > 0 ? Number(request.before_time) * 1000 : Infinity;
      const page = db.chatMessages.map((kept) => kept.message)
        .filter((message) => isPair(message, me, other) && message.time < before)
        .sort((a, b) => a.time - b.time)
        .slice(-HISTORY_PAGE);
      log('chat history', me, other, 'before', request.before_time, '->', page.length);
      emit(socket, 'GET_HISTORY_RESP', { result: 0, messages: page });
    });

    // server time (ms) and the time of the user's newest message
    socket.on('GET_SERVER_INFO_REQ', () => {
      const ids = uid ? chatIds(uid) : [];
      const last = db.chatMessages.map((kept) => kept.message)
        .filter((message) => ids.includes(String(message.uid)) || ids.includes(String(message.fid)))
        .reduce((latest, message) => Math.max(latest, message.time), 0);
      emit(socket, 'GET_SERVER_INFO_RESP', { result: uid ? 0 : 1, time_stamp: Date.now(), last_msg_time: last });
    });

    // online flags of the user's chat partners
    socket.on('GET_STATUS_REQ', (request) => {
      const list = ((request && request.fid_list) || []).map((fid) => ({ fid: String(fid), status: socketsOf(fid).length > 0 ? 1 : 0 }));
      emit(socket, 'GET_STATUS_RESP', { result: uid ? 0 : 1, list });
    });

    socket.on('disconnect', () => {
      if (uid && online.has(uid)) {
        online.get(uid).delete(socket);
        if (online.get(uid).size === 0) online.delete(uid);
        log('chat logout', uid);
      }
    });
  });
  return io;
};
