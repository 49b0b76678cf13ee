'use strict';
// Credit line ("信誉卡") and cloud card area of the stand-in back end: the buyer's credit line summary, bills
// and bill detail, repayment pages and trades (the pay stand-ins never pay, so a bill stays due), the auto-repay
// switch, the help page; a store's cloud membership card (levels, WeChat sync audit, members) and the amount a
// store submits for a scanned card.

const crypto = require('crypto');
const { route, ok, fail, raw, escapeHtml, log, currentUser, getDb } = require('../server');
const { storeOf } = require('./cloudstore');

const DAY = 24 * 3600 * 1000;
/** Seeded bills are dated relative to the server's start (createdDaysAgo, dueInDays). */
const started = Date.now();
/** Days from a bill to its due date when it names none (bills the order area books). */
const CREDIT_DAYS = 30;
/** Late fee: this part of an overdue bill's principal each day. */
const LATE_FEE_PER_DAY = 0.0005;

// repaymentStatus as the app reads it: 10 = still to be repaid (its pay buttons check 10), 1 = repaid.
// Kept in the data as 2 (owed) or 1 (repaid), as the order area books a bill paid from the credit line.
const AWAITING = 10;
const REPAID = 1;

function round2(value) {
  return Math.round(value * 100) / 100;
}

/** The credit line of a user record (creditCardMoney, creditCardStatus, isAutoPay), or null. */
function creditLine(user) {
  return user && Number(user.creditCardMoney || 0) > 0 ? user : null;
}

function billsOf(uid) {
  return (getDb().creditBills || []).filter((bill) => String(bill.uid) === String(uid));
}

function createdAt(bill) {
  return bill.createTime !== undefined ? Number(bill.createTime) * 1000 : started - bill.createdDaysAgo * DAY;
}

function dueAt(bill) {
  return bill.dueInDays !== undefined ? started + bill.dueInDays * DAY : createdAt(bill) + CREDIT_DAYS * DAY;
}

/** What the credit line paid for a purchase bill (the amount owed until it is repaid). */
function principal(bill) {
  return Number(bill.creditCardPay !== undefined ? bill.creditCardPay : bill.creditCardLoan) || 0;
}

function isOwed(bill) {
  return Number(bill.billType) === 1 && String(bill.repaymentStatus) !== '1';
}

/** Whole days a bill is overdue (0 when not yet due). */
function overdueDays(bill) {
  return Math.max(0, Math.floor((Date.now() - dueAt(bill)) / DAY));
}

function lateFee(bill) {
  return isOwed(bill) ? round2(principal(bill) * LATE_FEE_PER_DAY * overdueDays(bill)) : 0;
}

/** Owed and due within the next three days (overdue bills included). */
function isExpiring(bill) {
  return isOwed(bill) && dueAt(bill) <= Date.now() + 3 * DAY;
}

function summary(user) {
  const owed = billsOf(user.uid).filter(isOwed);
  const expiring = owed.filter(isExpiring);
  const loan = round2(owed.reduce((sum, bill) => sum + principal(bill), 0));
  return {
    creditCardMoney: Number(user.creditCardMoney),
    creditCardLoan: loan,
    enableCreditCardMoney: round2(Number(user.creditCardMoney) - loan),
    creditCardLoanExpiring: round2(expiring.reduce((sum, bill) => sum + principal(bill), 0)),
    creditCardLoanExpiringInterest: round2(expiring.reduce((sum, bill) => sum + lateFee(bill), 0)),
    creditCardLoanExpired: round2(owed.reduce((sum, bill) => sum + lateFee(bill), 0)),
    creditCardStatus: Number(user.creditCardStatus),
    isAutoPay: Number(user.isAutoPay) || 0,
  };
}

/** A bill as the app's Bill model reads it. */
function billRow(bill) {
  const owed = isOwed(bill);
  const purchase = Number(bill.billType) === 1;
  const days = Math.ceil((dueAt(bill) - Date.now()) / DAY);
  let dayText = '已还款';
  if (owed) dayText = days > 0 ? `${days}天后到期` : days === 0 ? '今天到期' : `已逾期${-days}天`;
  return {
    billId: bill.billId,
    billType: Number(bill.billType),
    orderId: Number(bill.orderId) || 0,
    orderSn: bill.orderSn,
    billStatusText: purchase ? (owed ? (days < 0 ? '已逾期' : '待还款') : '已还款') : '还款',
    createTime: Math.floor(createdAt(bill) / 1000),
    creditCardLoan: purchase ? principal(bill) : -round2((bill.otherPay || 0) + (bill.brivazaAccountPay || 0)),
    creditCardLoanExpired: lateFee(bill),
    repaymentDay: purchase ? days : 0,
    repaymentDayText: purchase ? dayText : '',
    repaymentStatus: owed ? AWAITING : REPAID,
  };
}

/** A user's credit line summary for other areas (the mine tab, the pay screen): null without a credit line. */
function creditSummary(user) {
  return creditLine(user) ? summary(user) : null;
}

const NOT_LOGGED_IN = fail(231501, '登录已过期，请重新登录');
const NO_CREDIT_LINE = fail(240021, '您还没有开通信誉卡');

// CreditCard/index: the credit line summary
route('CreditCard/index', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  if (!creditLine(user)) return NO_CREDIT_LINE;
  return ok(summary(user));
});

// CreditCard/billList: type 1 all, 2 owed, 3 repaid (and repayments), 4 owed within three days; newest first
route('CreditCard/billList', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  if (!creditLine(user)) return NO_CREDIT_LINE;
  const filters = { 1: () => true, 2: isOwed, 3: (bill) => !isOwed(bill), 4: isExpiring };
  const filter = filters[Number(request.params.type) || 1];
  if (!filter) return fail(240022, '账单类型错误');
  const bills = billsOf(user.uid).filter(filter).sort((a, b) => createdAt(b) - createdAt(a));
  const limit = Math.max(1, Number(request.params['pagerParams[limit]']) || 20);
  const page = Math.max(1, Number(request.params['pagerParams[page]']) || 1);
  const data = summary(user);
  data.isAutoPay = String(data.isAutoPay);
  data.billList = bills.slice((page - 1) * limit, page * limit).map(billRow);
  return ok(data);
});

// CreditCard/billDetails: one bill of the signed-in user (billType 1 purchase, 2 repayment)
route('CreditCard/billDetails', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const bill = billsOf(user.uid).find((b) => String(b.billId) === String(request.params.billId));
  if (!bill) return fail(240023, '账单不存在');
  const purchase = Number(bill.billType) === 1;
  const repaid = billsOf(user.uid).find((b) => b.billId === bill.repaysBillId);
  return ok({
    billId: String(bill.billId),
    billType: String(bill.billType),
    billNum: `CC${bill.billId}`,
    orderId: String(bill.orderId || ''),
    orderSn: bill.orderSn,
    createTime: Math.floor(createdAt(bill) / 1000),
    orderAmount: purchase ? Number(bill.orderAmount !== undefined ? bill.orderAmount : principal(bill)) : 0,
    creditCardPay: purchase ? principal(bill) : 0,
    brivazaAccountPay: bill.brivazaAccountPay || 0,
    otherPay: bill.otherPay || 0,
    returnMoney: 0,
    returnSuccessMoney: '0.00',
    creditCardLoan: purchase ? principal(bill) : repaid ? principal(repaid) : 0,
    creditCardLoanExpired: lateFee(bill),
    repaymentTime: purchase ? 0 : Math.floor(createdAt(bill) / 1000),
    repaymentStatus: String(isOwed(bill) ? AWAITING : REPAID),
    creditCardStatus: String(user.creditCardStatus),
  });
});

// CreditCard/setAutoPay: switches automatic repayment (the app sends no value); status 1 = now on
route('CreditCard/setAutoPay', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  if (!creditLine(user)) return NO_CREDIT_LINE;
  user.isAutoPay = Number(user.isAutoPay) === 1 ? 0 : 1;
  log('credit auto-repay', user.uid, user.isAutoPay ? 'on' : 'off');
  return ok(Object.assign(summary(user), { status: user.isAutoPay }));
});

/** The owed bills a repayment names (ccor_id: bill ids joined by ","), or an error answer. */
function billsToRepay(request) {
  const user = currentUser(request);
  if (!user) return { error: NOT_LOGGED_IN };
  const ids = String(request.params.ccor_id || '').split(',').filter(Boolean);
  const bills = ids.map((id) => billsOf(user.uid).find((b) => String(b.billId) === id));
  if (!ids.length || bills.some((b) => !b)) return { error: fail(240023, '账单不存在') };
  if (bills.some((b) => !isOwed(b))) return { error: fail(240024, '账单已还清') };
  return { user, bills, total: round2(bills.reduce((sum, b) => sum + principal(b) + lateFee(b), 0)) };
}

function repayTrades() {
  const db = getDb();
  db.creditTrades = db.creditTrades || [];
  return db.creditTrades;
}

/** The repayment page (HubApi api_order payPage with ccor_id): the amount due, principal plus late fees. */
function repayPage(request) {
  const repay = billsToRepay(request);
  if (repay.error) return repay.error;
  return ok({ totalamount: repay.total.toFixed(2) });
}

/** Alipay parameters of a repayment (AppPay GetAlipayPayParams with ccor_id): a trade that stays unpaid. */
function repayAlipayParams(request) {
  const repay = billsToRepay(request);
  if (repay.error) return repay.error;
  const trade = {
    tradeNo: `CR${Date.now()}${repayTrades().length + 1}`,
    uid: String(repay.user.uid),
    billIds: repay.bills.map((b) => b.billId),
    amount: repay.total,
    paid: false,
  };
  repayTrades().push(trade);
  log('credit repayment trade', trade.tradeNo, 'bills', trade.billIds.join(','), trade.amount, 'unpaid');
  return ok({
    notify_url: `${request.root}/alipay/notify`,
    out_trade_no: trade.tradeNo,
    total_fee: trade.amount.toFixed(2),
    subject: '信誉卡还款',
    body: `账单${trade.billIds.join(',')}`,
    it_b_pay: '30m',
    retcode: '1',
    all_credit_pay: 0,
  });
}

/** WeChat Pay parameters of a repayment (AppPay GetTenPayParams with ccor_id): a trade that stays unpaid. */
function repayTenPayParams(request) {
  const reply = repayAlipayParams(request);
  if (reply.code !== 0) return reply;
  const wx = {
    appid: 'wx-stand-in',
    timestamp: String(Math.floor(Date.now() / 1000)),
    noncestr: crypto.randomBytes(8).toString('hex'),
    package: 'Sign=WXPay',
    prepayid: `wx${reply.data.out_trade_no}`,
  };
  wx.sign = crypto.createHash('md5').update(Object.keys(wx).sort().map((key) => `${key}=${wx[key]}`).join('&'))
    .digest('hex').toUpperCase();
  return ok(Object.assign(wx, { retcode: '0', retmsg: '', out_trade_no: reply.data.out_trade_no, all_credit_pay: 0 }));
}

/** Confirms a repayment trade (api_order payCallBack with its bill_no): only a paid trade has repaid its bills. */
function repayCallback(request) {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const trade = repayTrades().find((t) => t.tradeNo === request.params.bill_no && t.uid === String(user.uid));
  if (!trade) return null;
  if (!trade.paid) return fail(240025, '尚未收到还款');
  return ok({ creditCardPay: 0, brivazaPay: 0, money: trade.amount, thirdPay: trade.amount, order_ids: '' });
}

// The same three addresses serve order payments (routes/order.js), which hand a repayment on to these.
route('hubApi/index/api_order/payPage', repayPage);
route('hubApi/mobileApi/AppPay/GetAlipayPayParams', repayAlipayParams);
route('hubApi/mobileApi/AppPay/GetTenPayParams', repayTenPayParams);
route('hubApi/index/api_order/payCallBack', (request) => repayCallback(request) || fail(240026, '交易不存在'));

// the credit line help page (OnlineConfig.getWebBaseUrl + /creditCard/about.html)
route('creditCard/about.html', () => {
  const fee = (LATE_FEE_PER_DAY * 100).toFixed(2);
  return raw(`<!DOCTYPE html><html><head><meta charset="utf-8"><title>信誉卡帮助</title></head><body>
<h1>信誉卡帮助</h1><p>下单时可用信誉卡额度支付，账单到期前还款。逾期每天按欠款的${fee}%收取滞纳金。</p>
<p>可在“全部待还”或“近3天待还”中选择账单还款，也可开启自动还款。</p></body></html>`, 'text/html; charset=utf-8');
});

// ---------------------------------------------------------------------------------------------------
// Cloud card: a cloud store's membership card, under the store's id as the hub's page data gives it (the
// owner's uid). Only the store's owner (signed-in user) may read or change it.

function ownStore(request, storeId) {
  const user = currentUser(request);
  if (!user) return { error: fail(231501, '请先登录') };
  const store = storeOf(storeId);
  if (!store) return { error: fail(250001, '店铺不存在') };
  if (String(store.storeId) !== String(user.uid)) return { error: fail(250002, '无权管理该店铺') };
  return { user, store };
}

function cardOf(storeId) {
  return (getDb().cloudCards || []).find((c) => String(c.storeId) === String(storeId)) || null;
}

function levelView(card, level) {
  return Object.assign({}, level, { members: String(card.members.filter((m) => m.cce_id === level.cce_id).length) });
}

route('cloudCard/getCardDetails', (request) => {
  const own = ownStore(request, request.params.storeId);
  if (own.error) return own.error;
  const card = cardOf(own.store.storeId);
  if (!card || (request.params.cloudId && String(card.cc_id) !== String(request.params.cloudId))) {
    return fail(250003, '云卡不存在');
  }
  return ok({
    cc_id: card.cc_id,
    integral_ratio: card.integral_ratio,
    status: card.status,
    wx_sync_status: card.wx_sync_status,
    cardExtends: card.levels.map((level) => levelView(card, level)),
  });
});

route('cloudCard/getAuditStatus', (request) => {
  const own = ownStore(request, request.params.storeId);
  if (own.error) return own.error;
  const card = cardOf(own.store.storeId);
  return ok({ wx_sync_status: card ? card.wx_sync_status : '0' });
});

// data: the app's NewCloudCard as JSON {cloudId, conversion, sellerId (the store), status, cloudCards[]}
route('cloudCard/saveCloudCard', (request) => {
  let data;
  try {
    data = JSON.parse(request.params.data || '');
  } catch (e) {
    return fail(250004, '数据格式错误');
  }
  const own = ownStore(request, data.sellerId);
  if (own.error) return own.error;
  const levels = Array.isArray(data.cloudCards) ? data.cloudCards : [];
  if (!levels.length || levels.length > 5) return fail(250005, '云卡等级须为1至5级');
  for (const level of levels) {
    const discount = Number(level.discount);
    if (!String(level.name || '').trim() || !(discount > 0 && discount <= 10) || !(Number(level.upgrade_money) >= 0)) {
      return fail(250006, '请填写完整正确的等级信息');
    }
  }
  if (!(Number(data.conversion) > 0)) return fail(250007, '请输入大于0的折扣');
  const db = getDb();
  db.cloudCards = db.cloudCards || [];
  let card = cardOf(own.store.storeId);
  if (card && data.cloudId && String(card.cc_id) !== String(data.cloudId)) return fail(250003, '云卡不存在');
  if (!card) {
    const nextId = db.cloudCards.reduce((max, c) => Math.max(max, c.cc_id), 500) + 1;
    card = { cc_id: nextId, storeId: own.store.storeId, wx_sync_status: '0', levels: [], members: [] };
    db.cloudCards.push(card);
  }
  let nextLevelId = card.levels.reduce((max, l) => Math.max(max, Number(l.cce_id)), card.cc_id * 10);
  card.levels = levels.map((level, i) => ({
    cce_id: level.cce_id || String(++nextLevelId),
    level: String(i + 1),
    name: String(level.name).trim(),
    discount: String(level.discount),
    is_free_shipping: level.is_free_shipping === '1' ? '1' : '0',
    upgrade_money: String(level.upgrade_money),
  }));
  // members of a removed level move to the first level
  const kept = new Set(card.levels.map((l) => l.cce_id));
  card.members.forEach((m) => { if (!kept.has(m.cce_id)) m.cce_id = card.levels[0].cce_id; });
  card.integral_ratio = String(data.conversion);
  card.status = data.status === '0' ? '0' : '1';
  log('cloud card saved', card.cc_id, 'store', card.storeId, card.levels.map((l) => l.name).join('/'));
  return ok({ cloudId: String(card.cc_id) });
});

route('cloudCard/getUserList', (request) => {
  const own = ownStore(request, request.params.storeId);
  if (own.error) return own.error;
  const card = cardOf(own.store.storeId);
  const users = getDb().users || [];
  return ok((card ? card.members : []).filter((m) => !request.params.cceId || m.cce_id === request.params.cceId)
    .map((m) => {
      const user = users.find((u) => String(u.uid) === String(m.uid)) || {};
      const level = card.levels.find((l) => l.cce_id === m.cce_id) || {};
      return { user_id: String(m.uid), nickname: user.nickname || '', portrait: user.portrait || '', resource: 'scan',
        timestamp: String(Math.floor(started / 1000)), card_name: level.name || '', ccg_id: m.ccg_id, cce_id: m.cce_id };
    }));
});

route('cloudCard/getUserDetails', (request) => {
  const own = ownStore(request, request.params.storeId);
  if (own.error) return own.error;
  const card = cardOf(own.store.storeId);
  const member = card && card.members.find((m) => m.ccg_id === String(request.params.ccgId));
  if (!member) return fail(250008, '会员不存在');
  const user = (getDb().users || []).find((u) => String(u.uid) === String(member.uid)) || {};
  const level = card.levels.find((l) => l.cce_id === member.cce_id) || {};
  return ok({
    user_id: String(member.uid), nickname: user.nickname || '', customer_name: user.realName || '', portrait: user.portrait || '',
    phone_mob: user.mobile || '', address: '', region_name: '', resource: 'scan', c_id: member.ccg_id, card_sn: member.ccg_id,
    cc_id: String(card.cc_id), cce_id: member.cce_id, card_name: level.name || '', level: level.level || '',
    discount: level.discount || '', integral_ratio: card.integral_ratio, store_name: own.store.store_name,
    subtotal: Math.round(member.spent), order_nums: member.orders || 0, url: '',
  });
});

// an amount a store submits for a scanned member card: adds points at the card's ratio and upgrades the level
route('cloudCard/commitConversion', (request) => {
  const p = request.params;
  const own = ownStore(request, p.store_id);
  if (own.error) return own.error;
  if (String(own.user.uid) !== String(p.user_id)) return fail(250002, '无权管理该店铺');
  const money = Number(p.money);
  if (!(money > 0)) return fail(250009, '请输入大于0的数字');
  const card = cardOf(own.store.storeId);
  if (!card || card.status !== '1') return fail(250010, '云卡未启用');
  const member = card.members.find((m) => m.ccg_id === String(p.ccg_id));
  if (!member) return fail(250008, '会员不存在');
  const points = Math.floor(money * Number(card.integral_ratio));
  member.spent = round2(member.spent + money);
  member.points += points;
  member.orders = (member.orders || 0) + 1;
  const reached = card.levels.filter((l) => member.spent >= Number(l.upgrade_money))
    .sort((a, b) => Number(b.upgrade_money) - Number(a.upgrade_money))[0];
  if (reached) member.cce_id = reached.cce_id;
  log('cloud card conversion', member.ccg_id, money, '+', points, 'points');
  return ok({ result: `已提交消费${money.toFixed(2)}元，积分+${points}` });
});

// a scanned member card's page: <uid of the one who scanned>_<store>_<member card>.html
route('cardStatics/*', (request) => {
  const [, storeId, ccgId] = String(request.segments[1] || '').replace(/\.html$/, '').split('_');
  const store = storeOf(storeId);
  const card = store && cardOf(store.storeId);
  const member = card && card.members.find((m) => m.ccg_id === String(ccgId));
  if (!member) return raw('no such card', 'text/plain', 404);
  const user = (getDb().users || []).find((u) => String(u.uid) === String(member.uid)) || {};
  const level = card.levels.find((l) => l.cce_id === member.cce_id) || {};
  return raw(`<!DOCTYPE html><html><head><meta charset="utf-8"><title>${escapeHtml(store.store_name)}</title></head><body>
<h1>${escapeHtml(store.store_name)}</h1><p>云卡 ${escapeHtml(member.ccg_id)}：${escapeHtml(user.nickname || '')}</p>
<p>${escapeHtml(level.name || '')} ${escapeHtml(level.discount || '')}折 积分${member.points}</p></body></html>`, 'text/html; charset=utf-8');
});

module.exports = { creditSummary, repayPage, repayAlipayParams, repayTenPayParams, repayCallback };
