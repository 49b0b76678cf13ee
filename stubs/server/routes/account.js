'use strict';
// Account area of the stand-in back end: login and tokens, registration, SMS codes (the server log and an
// outbox stand in for SMS), profile, password and pay password, push switch, feedback.

const crypto = require('crypto');
const { route, ok, fail, log, currentUser, getDb } = require('../server');

/** Seconds a token stays valid (the app keeps tokenExpired as seconds from now). */
const TOKEN_SECONDS = 7 * 24 * 3600;

function fromBase64(text) {
  return Buffer.from(String(text || ''), 'base64').toString('utf8');
}

function findUser(account) {
  const name = String(account || '');
  return (getDb().users || []).find((user) => name && (user.userName === name || user.mobile === name)) || null;
}

/** Issues a token for the user into db.tokens (token -> uid), which currentUser(request) reads. */
function issueToken(user) {
  const db = getDb();
  db.tokens = db.tokens || {};
  const token = crypto.randomBytes(16).toString('hex');
  db.tokens[token] = user.uid;
  return token;
}

/** The login reply: the fields the app's User model reads (tokenExpired in seconds, a store object). */
function loginReply(user) {
  const shop = (getDb().shops || []).find((s) => String(s.sellerUid) === String(user.uid));
  return {
    uid: String(user.uid),
    mobile: user.mobile || '',
    userName: user.userName,
    nickname: user.nickname || '',
    portrait: user.portrait || '',
    tokenExpired: String(TOKEN_SECONDS),
    tokenKey: issueToken(user),
    store: { storeName: shop ? shop.storeName : '', rank: shop ? String(shop.rank || '') : '' },
    isFirst: user.loggedInBefore ? '0' : '1',
  };
}

// account and password arrive base64 encoded; account is the user name or the mobile number
route('user/login', (request) => {
  const user = findUser(fromBase64(request.params.account));
  if (!user || !user.password || user.password !== fromBase64(request.params.password)) {
    return fail(231001, '账号或密码错误');
  }
  const reply = loginReply(user);
  user.loggedInBefore = true;
  log('login', user.userName, 'uid', user.uid);
  return ok(reply);
});

module.exports = { findUser, loginReply };
