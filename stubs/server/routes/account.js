'use strict';
// Account area of the stand-in back end: login and tokens, registration, SMS and e-mail codes, the user's
// profile (nickname, real name, avatar), login password (change with the old one, reset with a code, bind
// a phone first, via the nickname), pay password (set, change, forgot, ID-number protection), push switch,
// and the feedback forum page.
//
// Users are db.users (seed.json, seed/account.json): uid, userName, password (login password as text, ""
// for accounts made by a QQ or WeChat sign-in), mobile, email, nickname, realName, portrait,
// nicknameEditable ("yes"/"no"), payPassword, idNum (pay password protection). seed/account.json also holds
// tokens of two such QQ accounts, still signed in from earlier (the sign-in stand-ins never sign anyone in).
//
// Tokens: db.tokens (token -> uid), read by currentUser(request); a request with a token the server does not
// know (or no longer: tokens last TOKEN_SECONDS) is answered with code 231501, without a token 231502.
//
// Codes: six digits, kept per (type, mobile or e-mail) for CODE_SECONDS; each one is written to the log
// ("sms <to> <type> <code>") and to db.outbox, which GET /test/outbox?to=<mobile or e-mail> returns (newest
// last): they stand in for SMS and e-mail.
//
// Passwords travel as the app sends them: login account and password base64 encoded; registration and the
// reset from the login screen as text; the other password screens send only
// sign = md5(md5(password) + timestamp) (sellerbuyer/util/PaySignature.java). A password set that way is
// kept as its sign and timestamp (md5 can't be undone): a login with the text password is checked against
// it (the text is then kept), a later sign can be checked only once the text is known.

const crypto = require('crypto');
const { route, ok, fail, raw, log, currentUser, getDb } = require('../server');

/** Seconds a token stays valid (the app keeps tokenExpired as seconds from now). */
const TOKEN_SECONDS = 7 * 24 * 3600;
/** Seconds a code, or a check passed with one, stays valid. */
const CODE_SECONDS = 600;

const PHONE_TAKEN = '该手机号码已经被其它帐号绑定过，请更换手机号码';

function md5(text) {
  return crypto.createHash('md5').update(String(text), 'utf8').digest('hex');
}

function signOf(password, timestamp) {
  return md5(md5(password) + String(timestamp));
}

function fromBase64(text) {
  return Buffer.from(String(text || ''), 'base64').toString('utf8');
}

function state() {
  const db = getDb();
  db.tokens = db.tokens || {};
  db.tokenTimes = db.tokenTimes || {};
  db.outbox = db.outbox || [];
  db.codes = db.codes || {};
  db.checked = db.checked || {};
  db.pushSwitches = db.pushSwitches || {};
  return db;
}

function users() {
  return getDb().users || [];
}

/** A user by user name, mobile or nickname (the login account). */
function findUser(account) {
  const name = String(account || '');
  return users().find((user) => name && (user.userName === name || user.mobile === name || user.nickname === name)) || null;
}

function byMobile(mobile) {
  return users().find((user) => mobile && user.mobile === String(mobile)) || null;
}

/** The signed-in user, or the failure to answer: 231502 without a token, 231501 for a token not (or no longer) valid. */
function signedIn(request) {
  const db = state();
  const token = request.headers.androidauthorization;
  if (!token) return { error: fail(231502, '请先登录') };
  const issued = db.tokenTimes[token];
  if (issued && Date.now() - issued > TOKEN_SECONDS * 1000) delete db.tokens[token];
  const user = currentUser(request);
  if (!user) return { error: fail(231501, '登录已失效，请重新登录') };
  return { user };
}

function hasPassword(user) {
  return Boolean(user.password || user.passwordSign);
}

/** Checks a text password (a login) against the user's password; a password kept as a sign learns its text. */
function passwordMatches(user, password) {
  if (!password) return false;
  if (user.password) return user.password === password;
  if (user.passwordSign && signOf(password, user.passwordSign.timestamp) === user.passwordSign.sign) {
    user.password = password;
    delete user.passwordSign;
    return true;
  }
  return false;
}

/** Checks a sign of the login password (the text must be known). */
function passwordSignMatches(user, sign, timestamp) {
  return Boolean(user.password) && Boolean(sign) && sign === signOf(user.password, timestamp);
}

function setPasswordText(user, password) {
  user.password = password;
  delete user.passwordSign;
}

function setPasswordSign(user, sign, timestamp) {
  user.password = '';
  user.passwordSign = { sign: String(sign), timestamp: String(timestamp) };
}

/** Issues a token for the user into db.tokens (token -> uid), which currentUser(request) reads. */
function issueToken(user) {
  const db = state();
  const token = crypto.randomBytes(16).toString('hex');
  db.tokens[token] = user.uid;
  db.tokenTimes[token] = Date.now();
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

// ---------------------------------------------------------------------------------------------------
// Codes (SMS and e-mail stand-ins)

function sendCode(to, type) {
  const db = state();
  const code = String(crypto.randomInt(0, 1000000)).padStart(6, '0');
  db.codes[`${type}|${to}`] = { code, time: Date.now() };
  db.outbox.push({ to: String(to), type, code, time: Date.now() });
  log('sms', to, type, code);
  return code;
}

/** Checks (and uses up) a code; a passed check is remembered for CODE_SECONDS. */
function checkCode(to, type, code) {
  const db = state();
  const key = `${type}|${to}`;
  const sent = db.codes[key];
  if (!sent || !code || sent.code !== String(code) || Date.now() - sent.time > CODE_SECONDS * 1000) return false;
  delete db.codes[key];
  db.checked[key] = Date.now();
  return true;
}

/** Whether a check of this kind passed lately; used up when consume is set. */
function wasChecked(to, type, consume) {
  const db = state();
  const key = `${type}|${to}`;
  const time = db.checked[key];
  const passed = Boolean(time) && Date.now() - time <= CODE_SECONDS * 1000;
  if (consume) delete db.checked[key];
  return passed;
}

// the codes sent to a mobile number or e-mail address (stands in for reading one's SMS or mail)
route('test/outbox', (request) => ok(state().outbox.filter((message) => message.to === String(request.params.to || ''))));

// ---------------------------------------------------------------------------------------------------
// Login and registration

// account and password arrive base64 encoded; account is the user name, mobile or nickname
route('user/login', (request) => {
  const user = findUser(fromBase64(request.params.account));
  if (!user || !passwordMatches(user, fromBase64(request.params.password))) {
    return fail(231001, '账号或密码错误');
  }
  const reply = loginReply(user);
  user.loggedInBefore = true;
  log('login', user.userName, 'uid', user.uid);
  return ok(reply);
});

// existed: 1 when a user has this mobile number
route('user/checkMobileNum', (request) => ok({ existed: byMobile(request.params.mobile) ? 1 : 0 }));

// a code to a mobile number (param mobile) or e-mail address (param email), for one purpose (type)
route('user/createCaptcha', (request) => {
  const { mobile, email, type } = request.params;
  const to = mobile || email;
  if (!to || !type) return fail(231010, '参数错误');
  if (mobile && !/^1\d{10}$/.test(mobile)) return fail(231011, '手机号码格式错误');
  if (type === 'register') {
    if (byMobile(mobile)) return fail(231012, '该手机号码已注册');
  } else if (type === 'findPassword') {
    if (!byMobile(mobile)) return fail(231013, '该手机号码未注册');
  } else if (type === 'boundMobile') {
    const { user, error } = signedIn(request);
    if (error) return error;
    const owner = byMobile(mobile);
    if (owner && owner !== user) return fail(231014, PHONE_TAKEN);
  } else if (type === 'modifyPassword' || type === 'emailModifyPassword') {
    const { user, error } = signedIn(request);
    if (error) return error;
    if ((mobile && user.mobile !== mobile) || (email && user.email !== email)) return fail(231015, '不是您绑定的手机或邮箱');
  } else {
    return fail(231010, '参数错误');
  }
  sendCode(to, type);
  return ok({ success: 1 });
});

// success: 1 when the code matches the one sent to this mobile (or e-mail) for this purpose
route('user/checkMobileCaptcha', (request) => {
  const { mobile, email, captcha, type } = request.params;
  return ok({ success: checkCode(mobile || email, type, captcha) ? 1 : 0 });
});

// register with a mobile number, its code and a password; the reply is the new user, signed in
route('user/regFastMobile', (request) => {
  const { mobile, captcha, password } = request.params;
  if (!/^1\d{10}$/.test(mobile || '')) return fail(231011, '手机号码格式错误');
  if (byMobile(mobile)) return fail(231012, '该手机号码已注册');
  if (!password) return fail(231016, '请输入密码');
  if (!checkCode(mobile, 'register', captcha)) return fail(231017, '验证码错误');
  const db = getDb();
  const uid = String(users().reduce((max, u) => Math.max(max, Number(u.uid) || 0), 3000) + 1);
  const user = { uid, role: 'buyer', userName: mobile, password, mobile, email: '', nickname: `用户${mobile.slice(-4)}`,
    realName: '', portrait: '', nicknameEditable: 'yes' };
  db.users.push(user);
  log('register', mobile, 'uid', uid);
  return ok(loginReply(user));
});

// ---------------------------------------------------------------------------------------------------
// Forgotten login password (from the login screen)

route('user/findPassword', (request) => {
  const user = request.params.accountType === 'mobile' ? byMobile(request.params.account) : null;
  if (!user) return fail(231013, '该手机号码未注册');
  return ok({ userId: String(user.uid), mobile: user.mobile, mobileShield: user.mobile.slice(0, 3) + '****' + user.mobile.slice(7) });
});

// the new password (text) once the findPassword code of this mobile was checked
route('user/setPassword', (request) => {
  const { mobile, userId, password } = request.params;
  const user = byMobile(mobile);
  if (!user || String(user.uid) !== String(userId)) return fail(231010, '参数错误');
  if (!wasChecked(mobile, 'findPassword', true)) return fail(231018, '请先验证手机');
  if (!password) return fail(231016, '请输入密码');
  setPasswordText(user, password);
  log('password reset', user.userName);
  return ok({ success: 1 });
});

// ---------------------------------------------------------------------------------------------------
// Profile

route('myInfo/personInfo', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  const address = (getDb().addresses || []).find((a) => String(a.uid) === String(user.uid) && a.isDefault);
  return ok({
    userId: String(user.uid),
    userName: user.userName,
    nickname: user.nickname || '',
    realName: user.realName || '',
    mobile: user.mobile || '',
    deliveryAddress: address ? address.address : '',
    isNicknameEditable: user.nicknameEditable || 'no',
    portrait: user.portrait || '',
  });
});

// a nickname may be changed while nicknameEditable is "yes", once; it must be unique
route('user/modifyNickname', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  const nickname = String(request.params.nickname || '').trim();
  if (!nickname) return fail(231020, '昵称不能为空');
  if (user.nicknameEditable !== 'yes') return fail(231021, '昵称不能修改');
  if (users().some((other) => other !== user && other.nickname === nickname)) return fail(231022, '该昵称已被使用');
  user.nickname = nickname;
  user.nicknameEditable = 'no';
  return ok({ result: '修改昵称成功' });
});

route('user/modifyRealName', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  const realName = String(request.params.realName || '').trim();
  if (!realName) return fail(231023, '姓名不能为空');
  user.realName = realName;
  return ok(null);
});

// the new avatar (multipart, part "file"), kept as an uploaded file
route('user/uploadAvatar', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  const file = request.files[0];
  if (!file) return fail(100001, '没有上传文件');
  const db = getDb();
  const name = `avatar-${user.uid}-${Date.now()}.jpg`;
  db.files.set(name, { type: file.type === 'application/octet-stream' ? 'image/jpeg' : file.type, data: file.data });
  user.portrait = `${request.root}/files/${name}`;
  log('avatar', user.userName, file.data.length, 'bytes');
  return ok({ url: user.portrait });
});

// ---------------------------------------------------------------------------------------------------
// Login password management

route('user/hasPassword', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  return ok({ result: hasPassword(user) ? '1' : '0' });
});

route('user/bindingStatus', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  return ok({ email: user.email || '', isEmail: user.email ? '1' : '0', mobile: user.mobile || '', isMobile: user.mobile ? '1' : '0' });
});

// oldPassword = sign of the old password; an accepted sign may then change the password (modifyPassword)
route('user/checkOldPassword', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  const { oldPassword, timestamp } = request.params;
  if (!passwordSignMatches(user, oldPassword, timestamp)) return ok({ result: '0' });
  state().checked[`oldPassword|${user.uid}`] = { sign: oldPassword, time: Date.now() };
  return ok({ result: '1' });
});

// newPassword = sign of the new password, with its timestamp; the proof is one of
// oldPassword=<accepted sign>, mobile=<own mobile, code checked or just bound>, email=<own e-mail, code checked>,
// nickName=<own nickname, for an account without a password>
route('user/modifyPassword', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  const p = request.params;
  const db = state();
  let allowed = false;
  if (p.oldPassword !== undefined) {
    const proof = db.checked[`oldPassword|${user.uid}`];
    allowed = Boolean(proof) && proof.sign === p.oldPassword && Date.now() - proof.time <= CODE_SECONDS * 1000;
    if (allowed) delete db.checked[`oldPassword|${user.uid}`];
  } else if (p.mobile !== undefined) {
    allowed = p.mobile === user.mobile && (wasChecked(p.mobile, 'modifyPassword', true) || wasChecked(p.mobile, 'boundMobile', true));
  } else if (p.email !== undefined) {
    allowed = Boolean(user.email) && p.email === user.email && wasChecked(p.email, 'emailModifyPassword', true);
  } else if (p.nickName !== undefined) {
    allowed = !hasPassword(user) && p.nickName === user.nickname;
  }
  if (!allowed) return fail(231030, '验证已失效，请重新验证');
  if (!p.newPassword || !p.timestamp) return fail(231016, '请输入密码');
  setPasswordSign(user, p.newPassword, p.timestamp);
  log('password changed', user.userName);
  return ok({ success: 1 });
});

// bind a mobile number (opType add) with its boundMobile code
route('StoreManage/bindingMobile', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  const { mobile, captcha, opType } = request.params;
  if (opType !== 'add') return fail(231010, '参数错误');
  const owner = byMobile(mobile);
  if (owner && owner !== user) return fail(231014, PHONE_TAKEN);
  if (!checkCode(mobile, 'boundMobile', captcha)) return fail(231017, '验证码错误');
  user.mobile = mobile;
  log('mobile bound', user.userName, mobile);
  return ok({ success: 1 });
});

// ---------------------------------------------------------------------------------------------------
// Pay password (finance/verifyPassword, the check of the old one, is the order area's)

/** Whether the user has a pay password: a seeded one (payPassword), or one set in the app (only the sign it came as). */
function payPasswordSet(user) {
  return Boolean(user.payPassword || user.payPasswordSign);
}

route('finance/getPassState', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  return ok({ payPass: payPasswordSet(user) ? '1' : '0', passProtect: user.idNum ? '1' : '0', phone: user.mobile || '' });
});

// pass = sign of the new pay password, timeStamp beside it
route('finance/setPassword', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  const { pass, timeStamp } = request.params;
  if (!pass || !timeStamp) return fail(240020, '请输入支付密码');
  user.payPassword = '';
  user.payPasswordSign = { sign: String(pass), timestamp: String(timeStamp) };
  log('pay password set', user.userName);
  return ok({ result: '支付密码设置成功' });
});

route('finance/setPassProtect', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  const idNum = String(request.params.idNum || '');
  if (!/^(\d{18}|\d{17}[xX])$/.test(idNum)) return fail(240022, '身份证号码有误');
  user.idNum = idNum.toUpperCase();
  return ok({ result: '密保设置成功' });
});

route('finance/sendVerifySms', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  const { phoneNum, action } = request.params;
  if (!user.mobile || phoneNum !== user.mobile) return fail(231015, '不是您绑定的手机');
  sendCode(phoneNum, action);
  return ok({ result: '验证码已发送' });
});

// the phone code sent for resetPayPassword, then (where one is set) the ID number
route('finance/checkPhoneCode', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  const { phoneNum, phoneCode, action } = request.params;
  if (phoneNum !== user.mobile || !checkCode(phoneNum, action, phoneCode)) return fail(231017, '验证码错误');
  return ok({ result: '验证成功' });
});

route('finance/validatePassProtect', (request) => {
  const { user, error } = signedIn(request);
  if (error) return error;
  if (!wasChecked(user.mobile, 'resetPayPassword', true)) return fail(231030, '验证已失效，请重新验证');
  if (!user.idNum || String(request.params.idNum || '').toUpperCase() !== user.idNum) return fail(240023, '身份证号码不正确');
  return ok({ result: '验证成功' });
});

// ---------------------------------------------------------------------------------------------------
// Push switch: status 1 on, 2 off, per signed-in user (else per push id)

function pushKey(request) {
  const user = currentUser(request);
  return user ? `uid:${user.uid}` : `push:${request.params.pushId || ''}`;
}

route('push/pushStatus', (request) => ok({ status: state().pushSwitches[pushKey(request)] || 1 }));

route('push/pushSwitch', (request) => {
  const status = Number(request.params.status);
  if (status !== 1 && status !== 2) return fail(231010, '参数错误');
  state().pushSwitches[pushKey(request)] = status;
  return ok(null);
});

// ---------------------------------------------------------------------------------------------------
// Feedback forum (a web page); app_login signs the user in with token = md5(md5("<TOKEN_SALT>" + uid) + timestamp)

route('forum/*', (request) => {
  const p = request.params;
  let who = '游客';
  if (p.action === 'app_login') {
    const user = users().find((u) => String(u.uid) === String(p.uid));
    if (user && p.token === md5(md5('<TOKEN_SALT>' + p.uid) + String(p.timestamp))) who = user.nickname || user.userName;
  }
  return raw(`<!DOCTYPE html><html><head><meta charset="utf-8"><title>意见反馈</title></head>
<body><h1>意见反馈</h1><p>${who}，欢迎留言。</p><form><textarea name="content"></textarea><input type="file" accept="image/*"></form></body></html>`,
  'text/html; charset=utf-8');
});

module.exports = { md5, payPasswordSet };
