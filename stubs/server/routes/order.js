'use strict';
// Orders and payment area of the stand-in back end: the buyer's orders by status, order detail, cancel,
// remind the seller, confirm receipt with the pay password, shipment tracking, rating; the pay screen's
// order summary, the pay password check, payment from the credit line, and the Alipay / WeChat pay
// parameters (those payments are never made: the pay SDK stand-ins answer unpaid, so no notice comes back
// and such a bill stays unpaid).
//
// Orders live in db.orders, one record per order with the fields of the app's model.order.Order (orderId,
// orderSn, storeId, storeName, storeAddress, orderExtension "2" = 报销 (may be paid from the credit line),
// orderAmount, shippingFee, totalPrice = orderAmount + shippingFee, status, statusTitle, opType, addTime,
// payTime, shipTime, finishedTime (seconds), consignee, mobile, deliveryAddress, buyerMsg, goodsList with
// Order.OrderGoods fields) plus uid (the buyer), sellerUid, and logistics {trackingNumber, logisticsCompany,
// logisticsInformation [{time, context, status}]} once shipped. opType is the state the app acts on:
// 1 to pay, 2 to ship, 3 to receive, 4 to rate, 0 none (done or cancelled).
//
// The buyer's pay password (payPassword) and credit line (creditCardMoney, creditCardStatus 101 = active) are
// fields of the user record; what the line has lent is its owed bills in db.creditBills (routes/credit.js
// reads them; a payment from the line books one). A pay password travels only as
// sign = md5(md5(password) + timestamp) (sellerbuyer/util/PaySignature.java), with the timestamp beside it.
// The pay screen's addresses also serve credit line repayments (ccor_id): those go to routes/credit.js.

const crypto = require('crypto');
const { route, ok, fail, log, currentUser, getDb } = require('../server');
const { creditSummary } = require('./credit');
const { md5, payPasswordSet } = require('./account');

/** status, its title and the opType the app acts on */
const STATES = {
  pending: { status: '11', statusTitle: '待付款', opType: '1' },
  accepted: { status: '20', statusTitle: '等待卖家发货', opType: '2' },
  shipped: { status: '30', statusTitle: '卖家已发货', opType: '3' },
  evaluate: { status: '40', statusTitle: '交易成功，待评价', opType: '4' },
  finished: { status: '50', statusTitle: '交易完成', opType: '0' },
  cancelled: { status: '0', statusTitle: '交易已取消', opType: '0' },
};

/** the list's type parameter -> opType ("allorder": every order) */
const TYPES = { pending: '1', accepted: '2', shipped: '3', evalua: '4' };

function now() {
  return Math.floor(Date.now() / 1000);
}

function money(value) {
  return Math.round(Number(value || 0) * 100) / 100;
}

function orders() {
  const db = getDb();
  db.orders = db.orders || [];
  return db.orders;
}

function setState(order, name) {
  Object.assign(order, STATES[name]);
}

function buyerOrder(user, orderId) {
  return orders().find((order) => String(order.orderId) === String(orderId) && String(order.uid) === String(user.uid)) || null;
}

/** The order as the app reads it (without the server's own fields). */
function orderView(order) {
  const { uid, sellerUid, logistics, evaluation, reminds, ...view } = order;
  return view;
}

/**
 * True when sign is md5(md5(the user's pay password) + timestamp). Only a seeded pay password can be checked: of one
 * set in the app the server holds just a sign made with another timestamp.
 */
function payPasswordMatches(user, sign, timestamp) {
  return Boolean(user.payPassword) && Boolean(sign) && sign === md5(md5(user.payPassword) + String(timestamp));
}

/** What the user's credit line has left (0 without one). */
function creditLeft(user) {
  const credit = creditSummary(user);
  return credit ? money(credit.enableCreditCardMoney) : 0;
}

const NOT_LOGGED_IN = fail(231501, '登录已过期，请重新登录');
const NO_ORDER = fail(240001, '订单不存在');
const WRONG_PAY_PASSWORD = fail(240002, '支付密码错误');

// ---------------------------------------------------------------------------------------------------
// Orders

// type (allorder | pending | accepted | shipped | evalua), pagerParams[page] (from 1), [limit], [sort], [order]
route('buyerOrder/index', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const p = request.params;
  const type = String(p.type || 'allorder');
  if (type !== 'allorder' && !TYPES[type]) return fail(240003, '订单类型错误');
  const sort = ['addTime', 'payTime', 'shipTime', 'finishedTime'].includes(p['pagerParams[sort]']) ? p['pagerParams[sort]'] : 'addTime';
  const ascending = String(p['pagerParams[order]'] || 'DESC').toUpperCase() === 'ASC';
  const limit = Math.max(1, Number(p['pagerParams[limit]']) || 10);
  const page = Math.max(1, Number(p['pagerParams[page]']) || 1);
  const list = orders()
    .filter((order) => String(order.uid) === String(user.uid) && (type === 'allorder' || String(order.opType) === TYPES[type]))
    .sort((a, b) => (Number(a[sort]) - Number(b[sort])) * (ascending ? 1 : -1) || (Number(b.orderId) - Number(a.orderId)));
  return ok(list.slice((page - 1) * limit, page * limit).map(orderView));
});

route('buyerOrder/getOrderDetail', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const order = buyerOrder(user, request.params.orderId);
  return order ? ok(orderView(order)) : NO_ORDER;
});

route('buyerOrder/cancelOrder', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const order = buyerOrder(user, request.params.orderId);
  if (!order) return NO_ORDER;
  if (String(order.opType) !== STATES.pending.opType) return fail(240004, '只能取消待付款的订单');
  setState(order, 'cancelled');
  order.finishedTime = String(now());
  log('order', order.orderId, 'cancelled');
  return ok({ result: '订单已取消' });
});

route('buyerOrder/orderRemind', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const order = buyerOrder(user, request.params.orderId);
  if (!order) return NO_ORDER;
  if (String(order.opType) !== STATES.accepted.opType) return fail(240005, '只能提醒卖家发货待发货的订单');
  order.reminds = (order.reminds || 0) + 1;
  log('order', order.orderId, 'seller reminded', order.reminds);
  return ok({ result: '已提醒卖家发货' });
});

// orderId, pass = sign of the pay password, timeStamp
route('buyerOrder/confirmRecieve', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const order = buyerOrder(user, request.params.orderId);
  if (!order) return NO_ORDER;
  if (String(order.opType) !== STATES.shipped.opType) return fail(240006, '该订单不能确认收货');
  if (!payPasswordSet(user)) return fail(240007, '请先设置支付密码');
  if (!payPasswordMatches(user, request.params.pass, request.params.timeStamp)) return WRONG_PAY_PASSWORD;
  setState(order, 'evaluate');
  order.finishedTime = String(now());
  log('order', order.orderId, 'received');
  return ok({ result: '确认收货成功' });
});

route('buyerOrder/logistics', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const order = buyerOrder(user, request.params.orderId);
  if (!order) return NO_ORDER;
  if (!order.logistics) return fail(240008, '暂无物流信息');
  return ok({
    orderId: order.orderId,
    trackingNumber: order.logistics.trackingNumber,
    logisticsCompany: order.logistics.logisticsCompany,
    totalCount: String(order.totalCount),
    goodsList: (order.goodsList || []).map((goods) => ({ goodsId: goods.goodsId, goodsName: goods.goodsName, goodsImage: goods.goodsImage })),
    logisticsInformation: order.logistics.logisticsInformation || [],
  });
});

// orderId, anonymous, and per goods id zg[id], ml[id], bx[id] (scores 1..5) and goodsComment[id]
route('buyerOrder/evaluation', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const p = request.params;
  const order = buyerOrder(user, p.orderId);
  if (!order) return NO_ORDER;
  if (String(order.opType) !== STATES.evaluate.opType) return fail(240009, '该订单不能评价');
  const goods = [];
  for (const item of order.goodsList || []) {
    const id = item.goodsId;
    const scores = ['zg', 'ml', 'bx'].map((key) => Number(p[`${key}[${id}]`]));
    if (scores.some((score) => !(score >= 1 && score <= 5))) return fail(240010, '请为商品评分');
    goods.push({ goodsId: id, zg: scores[0], ml: scores[1], bx: scores[2], comment: p[`goodsComment[${id}]`] || '' });
  }
  order.evaluation = { time: now(), anonymous: String(p.anonymous) === '1', goods };
  setState(order, 'finished');
  log('order', order.orderId, 'rated', JSON.stringify(goods));
  return ok({ result: '评价成功' });
});

// ---------------------------------------------------------------------------------------------------
// Payment

/** The user's orders named in a comma list, all waiting for payment; or an error answer. */
function ordersToPay(user, ids) {
  const list = String(ids || '').split(',').filter(Boolean).map((id) => buyerOrder(user, id));
  if (!list.length || list.some((order) => !order)) return { error: NO_ORDER };
  if (list.some((order) => String(order.opType) !== STATES.pending.opType)) return { error: fail(240011, '订单已支付或已取消') };
  return { list };
}

/** What a payment of these orders costs: in all, and the part that the credit line may pay (报销 orders). */
function amounts(list) {
  return {
    total: money(list.reduce((sum, order) => sum + Number(order.totalPrice), 0)),
    fee: money(list.reduce((sum, order) => sum + Number(order.shippingFee), 0)),
    baoxiao: money(list.filter((order) => order.orderExtension === '2').reduce((sum, order) => sum + Number(order.totalPrice), 0)),
  };
}

function payRecords() {
  const db = getDb();
  db.payRecords = db.payRecords || [];
  return db.payRecords;
}

let billCount = 0;

function newBill(user, list, creditCardPay, thirdPay) {
  billCount += 1;
  const record = {
    payRecordId: payRecords().length + 1,
    billNo: `B${Date.now()}${billCount}`,
    uid: String(user.uid),
    orderIds: list.map((order) => order.orderId),
    creditCardPay: money(creditCardPay),
    thirdPay: money(thirdPay),
    paid: false,
  };
  payRecords().push(record);
  return record;
}

/** Marks a bill's orders paid; what the credit line paid of each order is booked as a credit bill (owed). */
function settle(user, record) {
  record.paid = true;
  const db = getDb();
  db.creditBills = db.creditBills || [];
  for (const id of record.orderIds) {
    const order = buyerOrder(user, id);
    setState(order, 'accepted');
    order.payTime = String(now());
    if (record.creditCardPay > 0) {
      db.creditBills.push({
        billId: db.creditBills.reduce((max, bill) => Math.max(max, Number(bill.billId) || 0), 0) + 1,
        uid: String(user.uid), billType: 1, orderId: order.orderId, orderSn: order.orderSn, orderAmount: Number(order.totalPrice),
        creditCardPay: Number(order.totalPrice), brivazaAccountPay: 0, otherPay: 0, createTime: now(), repaymentStatus: 2,
      });
    }
  }
  log('paid', record.billNo, 'orders', record.orderIds.join(','), 'credit', record.creditCardPay, 'third', record.thirdPay);
}

// the pay screen's summary of the orders: uid, order_id (comma list)
route('hubApi/index/api_order/payPage', (request) => {
  if (request.params.ccor_id) return require('./credit').repayPage(request); // a credit line repayment
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const { list, error } = ordersToPay(user, request.params.order_id);
  if (error) return error;
  const sum = amounts(list);
  const credit = creditSummary(user);
  const left = creditLeft(user);
  return ok({
    totalamount: sum.total.toFixed(2),
    shipping_fee: sum.fee.toFixed(2),
    hasCreditCard: credit ? '1' : '0',
    enableCreditCardMoney: left.toFixed(2),
    creditCardStatus: credit ? String(credit.creditCardStatus) : '',
    baoxiaoAmount: sum.baoxiao.toFixed(2),
    isSetPayPass: payPasswordSet(user) ? '1' : '0',
    allCreditPay: sum.baoxiao === sum.total && left >= sum.total ? '1' : '0',
  });
});

// timeStamp, pass = sign of the pay password
route('finance/verifyPassword', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  if (!payPasswordSet(user)) return fail(240007, '请先设置支付密码');
  if (!payPasswordMatches(user, request.params.pass, request.params.timeStamp)) return WRONG_PAY_PASSWORD;
  return ok({ result: '验证成功' });
});

function creditUsable(user) {
  const credit = creditSummary(user);
  return Boolean(credit) && String(credit.creditCardStatus) === '101';
}

// the whole payment from the credit line: timestamp, useCreditCard=1, payPassword (sign), orderId (comma
// list), sign = md5(md5("1") + md5(timestamp) + md5(orderId))
route('CreditCard/pay', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const p = request.params;
  if (p.sign !== md5(md5('1') + md5(p.timestamp) + md5(p.orderId))) return fail(240012, '签名错误');
  if (!payPasswordMatches(user, p.payPassword, p.timestamp)) return WRONG_PAY_PASSWORD;
  const { list, error } = ordersToPay(user, p.orderId);
  if (error) return error;
  const sum = amounts(list);
  if (!creditUsable(user)) return fail(240013, '信誉卡不可用');
  if (sum.baoxiao < sum.total) return fail(240014, '非报销订单不能使用信誉卡支付');
  if (creditLeft(user) < sum.total) return fail(240015, '信誉卡额度不足');
  const record = newBill(user, list, sum.total, 0);
  settle(user, record);
  return ok({ bill_no: record.billNo, money: sum.total, payRecordId: String(record.payRecordId), subject: `订单${list.map((o) => o.orderSn).join(',')}` });
});

/**
 * A third-party payment (Alipay or WeChat) of the orders, with the credit line paying its part first when
 * useCreditCard=1 (then payPassword is the sign of the pay password). Checks sign = md5(md5(flag) +
 * md5(timestamp)) and opens an unpaid bill; or answers an error.
 */
function thirdPartyBill(request) {
  const user = currentUser(request);
  if (!user) return { error: NOT_LOGGED_IN };
  const p = request.params;
  const useCredit = String(p.useCreditCard) === '1';
  if (p.sign !== md5(md5(useCredit ? '1' : '0') + md5(p.timestamp))) return { error: fail(240012, '签名错误') };
  const { list, error } = ordersToPay(user, p.orders);
  if (error) return { error };
  const sum = amounts(list);
  let credit = 0;
  if (useCredit) {
    if (!payPasswordMatches(user, p.payPassword, p.timestamp)) return { error: WRONG_PAY_PASSWORD };
    if (!creditUsable(user)) return { error: fail(240013, '信誉卡不可用') };
    credit = Math.min(creditLeft(user), sum.baoxiao);
  }
  const record = newBill(user, list, credit, sum.total - credit);
  log('bill', record.billNo, 'orders', record.orderIds.join(','), 'credit', record.creditCardPay, 'third', record.thirdPay, 'unpaid');
  return { record, list };
}

route('hubApi/mobileApi/AppPay/GetAlipayPayParams', (request) => {
  if (request.params.ccor_id) return require('./credit').repayAlipayParams(request); // a credit line repayment
  const { record, list, error } = thirdPartyBill(request);
  if (error) return error;
  return ok({
    notify_url: `${request.root}/alipay/notify`,
    out_trade_no: record.billNo,
    total_fee: record.thirdPay.toFixed(2),
    subject: `订单${list.map((o) => o.orderSn).join(',')}`,
    body: `${list.length}个订单`,
    it_b_pay: '30m',
    all_credit_pay: 0,
    retcode: '0',
  });
});

route('hubApi/mobileApi/AppPay/GetTenPayParams', (request) => {
  if (request.params.ccor_id) return require('./credit').repayTenPayParams(request); // a credit line repayment
  const { record, error } = thirdPartyBill(request);
  if (error) return error;
  const reply = {
    appid: 'wx-stand-in',
    timestamp: String(now()),
    noncestr: crypto.randomBytes(8).toString('hex'),
    package: 'Sign=WXPay',
    prepayid: `wx${record.billNo}`,
  };
  reply.sign = md5(Object.keys(reply).sort().map((key) => `${key}=${reply[key]}`).join('&')).toUpperCase();
  return ok({ ...reply, retcode: '0', retmsg: '', out_trade_no: record.billNo, all_credit_pay: 0 });
});

// what a bill paid: uid, bill_no
route('hubApi/index/api_order/payCallBack', (request) => {
  const repayment = require('./credit').repayCallback(request); // a credit line repayment's trade
  if (repayment) return repayment;
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const record = payRecords().find((r) => r.billNo === request.params.bill_no && r.uid === String(user.uid));
  if (!record) return fail(240016, '支付记录不存在');
  if (!record.paid) return fail(240017, '尚未收到付款');
  return ok({
    money: money(record.creditCardPay + record.thirdPay),
    creditCardPay: record.creditCardPay,
    thirdPay: record.thirdPay,
    brivazaPay: 0,
    order_ids: record.orderIds.join(','),
  });
});
