'use strict';
// Credit line ("信誉卡") and cloud card area of the stand-in back end: the buyer's credit line summary, bills
// and bill detail, repayment pages and trades (the pay stand-ins never pay, so a bill stays due), the auto-repay
// switch, the help page; a store's cloud membership card (levels, WeChat sync audit, members) and the amount a
// store submits for a scanned card.

const { route, ok, fail, raw, log, currentUser, getDb } = require('../server');

const DAY = 24 * 3600 * 1000;
/** Bills are seeded relative to the server's start (createdDaysAgo, dueInDays, repaidDaysAgo). */
const started = Date.now();

const AWAITING = 10; // repaymentStatus of a bill still to be repaid (the app's pay button checks 10)
const REPAID = 20;

function round2(value) {
  return Math.round(value * 100) / 100;
}

function needUser(request) {
  return currentUser(request);
}

function creditLine(uid) {
  return (getDb().creditLines || []).find((line) => String(line.uid) === String(uid)) || null;
}

function billsOf(uid) {
  return (getDb().creditBills || []).filter((bill) => String(bill.uid) === String(uid));
}

function dueAt(bill) {
  return started + bill.dueInDays * DAY;
}

function isOwed(bill) {
  return bill.billType === 1 && bill.repaidDaysAgo === undefined && !bill.repaid;
}

/** Whole days a bill is overdue (0 when not yet due). */
function overdueDays(bill) {
  return Math.max(0, Math.floor((Date.now() - dueAt(bill)) / DAY));
}

function lateFee(bill, line) {
  return isOwed(bill) ? round2(bill.creditCardPay * (line ? line.lateFeePerDay || 0 : 0) * overdueDays(bill)) : 0;
}

/** Owed and due within the next three days (overdue bills included). */
function isExpiring(bill) {
  return isOwed(bill) && dueAt(bill) <= Date.now() + 3 * DAY;
}

function summary(uid) {
  const line = creditLine(uid);
  const owed = billsOf(uid).filter(isOwed);
  const expiring = owed.filter(isExpiring);
  const loan = round2(owed.reduce((sum, bill) => sum + bill.creditCardPay, 0));
  return {
    creditCardMoney: line.creditCardMoney,
    creditCardLoan: loan,
    enableCreditCardMoney: round2(line.creditCardMoney - loan),
    creditCardLoanExpiring: round2(expiring.reduce((sum, bill) => sum + bill.creditCardPay, 0)),
    creditCardLoanExpiringInterest: round2(expiring.reduce((sum, bill) => sum + lateFee(bill, line), 0)),
    creditCardLoanExpired: round2(owed.reduce((sum, bill) => sum + lateFee(bill, line), 0)),
    creditCardStatus: line.creditCardStatus,
    isAutoPay: line.isAutoPay,
  };
}

/** A bill as the app's Bill model reads it. */
function billRow(bill, line) {
  const owed = isOwed(bill);
  const days = Math.ceil((dueAt(bill) - Date.now()) / DAY);
  let dayText = '已还款';
  if (owed) dayText = days > 0 ? `${days}天后到期` : days === 0 ? '今天到期' : `已逾期${-days}天`;
  const amount = bill.billType === 2 ? -(bill.otherPay + bill.brivazaAccountPay) : bill.creditCardPay;
  return {
    billId: bill.billId,
    billType: bill.billType,
    orderSn: bill.orderSn,
    billStatusText: bill.billType === 2 ? '还款' : owed ? (days < 0 ? '已逾期' : '待还款') : '已还款',
    createTime: Math.floor((started - bill.createdDaysAgo * DAY) / 1000),
    creditCardLoan: amount,
    creditCardLoanExpired: lateFee(bill, line),
    repaymentDay: bill.billType === 1 ? days : 0,
    repaymentDayText: bill.billType === 1 ? dayText : '',
    repaymentStatus: owed ? AWAITING : REPAID,
  };
}

/** A credit line summary for other areas (the mine tab): null when the user has no credit line. */
function creditSummary(uid) {
  return creditLine(uid) ? summary(uid) : null;
}

// CreditCard/index: the credit line summary
route('CreditCard/index', (request) => {
  const user = needUser(request);
  if (!user) return fail(231501, '请先登录');
  if (!creditLine(user.uid)) return fail(240001, '您还没有开通信誉卡');
  return ok(summary(user.uid));
});

// CreditCard/billList: type 1 all, 2 owed, 3 repaid (and repayments), 4 owed within three days; 20 a page
route('CreditCard/billList', (request) => {
  const user = needUser(request);
  if (!user) return fail(231501, '请先登录');
  const line = creditLine(user.uid);
  if (!line) return fail(240001, '您还没有开通信誉卡');
  const type = Number(request.params.type) || 1;
  const filters = {
    1: () => true,
    2: isOwed,
    3: (bill) => !isOwed(bill),
    4: isExpiring,
  };
  if (!filters[type]) return fail(240002, '账单类型错误');
  const bills = billsOf(user.uid).filter(filters[type]).sort((a, b) => a.createdDaysAgo - b.createdDaysAgo);
  const limit = Math.max(1, Number(request.params['pagerParams[limit]']) || 20);
  const page = Math.max(1, Number(request.params['pagerParams[page]']) || 1);
  const data = summary(user.uid);
  data.isAutoPay = String(data.isAutoPay);
  data.billList = bills.slice((page - 1) * limit, page * limit).map((bill) => billRow(bill, line));
  return ok(data);
});

// CreditCard/billDetails: one bill of the signed-in user
route('CreditCard/billDetails', (request) => {
  const user = needUser(request);
  if (!user) return fail(231501, '请先登录');
  const bill = billsOf(user.uid).find((b) => String(b.billId) === String(request.params.billId));
  if (!bill) return fail(240003, '账单不存在');
  const line = creditLine(user.uid);
  const repayment = bill.billType === 2;
  const repaid = (getDb().creditBills || []).find((b) => b.billId === bill.repaysBillId);
  return ok({
    billId: String(bill.billId),
    billType: String(bill.billType),
    billNum: `CC${bill.billId}`,
    orderSn: bill.orderSn,
    createTime: Math.floor((started - bill.createdDaysAgo * DAY) / 1000),
    orderAmount: repayment ? 0 : bill.orderAmount,
    creditCardPay: repayment ? 0 : bill.creditCardPay,
    brivazaAccountPay: bill.brivazaAccountPay || 0,
    otherPay: bill.otherPay || 0,
    returnMoney: 0,
    returnSuccessMoney: '0.00',
    creditCardLoan: repayment ? (repaid ? repaid.creditCardPay : 0) : bill.creditCardPay,
    creditCardLoanExpired: lateFee(bill, line),
    repaymentTime: repayment ? Math.floor((started - bill.createdDaysAgo * DAY) / 1000) : 0,
    repaymentStatus: String(isOwed(bill) ? AWAITING : REPAID),
    creditCardStatus: String(line.creditCardStatus),
  });
});

// CreditCard/setAutoPay: switches automatic repayment (the app sends no value); status 1 = now on
route('CreditCard/setAutoPay', (request) => {
  const user = needUser(request);
  if (!user) return fail(231501, '请先登录');
  const line = creditLine(user.uid);
  if (!line) return fail(240001, '您还没有开通信誉卡');
  line.isAutoPay = line.isAutoPay === 1 ? 0 : 1;
  log('credit auto-repay', user.uid, line.isAutoPay ? 'on' : 'off');
  return ok(Object.assign(summary(user.uid), { status: line.isAutoPay }));
});

/** The owed bills a repayment names (ccor_id: bill ids joined by ","), or an error answer. */
function billsToRepay(request) {
  const user = needUser(request);
  if (!user) return { error: fail(231501, '请先登录') };
  const ids = String(request.params.ccor_id || '').split(',').filter(Boolean);
  const bills = ids.map((id) => billsOf(user.uid).find((b) => String(b.billId) === id));
  if (!ids.length || bills.some((b) => !b)) return { error: fail(240003, '账单不存在') };
  if (bills.some((b) => !isOwed(b))) return { error: fail(240004, '账单已还清') };
  const line = creditLine(user.uid);
  return { user, bills, total: round2(bills.reduce((sum, b) => sum + b.creditCardPay + lateFee(b, line), 0)) };
}

// the repayment page: the amount due for the bills (principal plus late fees)
route('HubApi/index/api_order/payPage', (request) => {
  if (!request.params.ccor_id) return fail(240005, '缺少账单');
  const repay = billsToRepay(request);
  if (repay.error) return repay.error;
  return ok({ totalamount: repay.total.toFixed(2) });
});

// Alipay parameters for a repayment: a trade that stays unpaid until a payment notice arrives (none does)
route('hubApi/mobileApi/AppPay/GetAlipayPayParams', (request) => {
  if (!request.params.ccor_id) return fail(240005, '缺少账单');
  const repay = billsToRepay(request);
  if (repay.error) return repay.error;
  const db = getDb();
  db.creditTrades = db.creditTrades || [];
  const trade = {
    tradeNo: `CR${Date.now()}${db.creditTrades.length + 1}`,
    uid: repay.user.uid,
    billIds: repay.bills.map((b) => b.billId),
    amount: repay.total,
    paid: false,
  };
  db.creditTrades.push(trade);
  log('credit repayment trade', trade.tradeNo, trade.billIds.join(','), trade.amount);
  return ok({
    notify_url: `${request.root}/pay/notify`,
    out_trade_no: trade.tradeNo,
    total_fee: trade.amount.toFixed(2),
    subject: '信誉卡还款',
    body: `账单 ${trade.billIds.join(',')}`,
    it_b_pay: '30m',
    retcode: '1',
    all_credit_pay: 0,
  });
});

// confirms a repayment trade: only a paid trade repays its bills
route('hubApi/index/api_order/payCallBack', (request) => {
  const trade = (getDb().creditTrades || []).find((t) => t.tradeNo === request.params.bill_no);
  if (!trade) return fail(240006, '交易不存在');
  if (!trade.paid) return fail(240007, '还款未完成');
  return ok({ creditCardPay: trade.amount, brivazaPay: 0, money: 0, thirdPay: trade.amount, order_ids: trade.billIds.join(',') });
});

// the credit line help page (OnlineConfig.getWebBaseUrl + /creditCard/about.html)
route('creditCard/about.html', () => {
  const line = (getDb().creditLines || [])[0];
  const fee = line ? (line.lateFeePerDay * 100).toFixed(2) : '0';
  return raw(`<!DOCTYPE html><html><head><meta charset="utf-8"><title>信誉卡帮助</title></head><body>
<h1>信誉卡帮助</h1><p>下单时可用信誉卡额度支付，账单到期前还款。逾期每天按欠款的${fee}%收取滞纳金。</p>
<p>可在“全部待还”或“近3天待还”中选择账单还款，也可开启自动还款。</p></body></html>`, 'text/html; charset=utf-8');
});

// ---------------------------------------------------------------------------------------------------
// Cloud card: a store's membership card. Only the store's owner (signed-in user) may read or change it.

function ownStore(request, storeId) {
  const user = currentUser(request);
  if (!user) return { error: fail(231501, '请先登录') };
  const store = (getDb().shops || []).find((s) => String(s.storeId) === String(storeId));
  if (!store) return { error: fail(250001, '店铺不存在') };
  if (String(store.sellerUid) !== String(user.uid)) return { error: fail(250002, '无权管理该店铺') };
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
    discount: level.discount || '', integral_ratio: card.integral_ratio, store_name: own.store.storeName,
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

module.exports = { creditSummary };
