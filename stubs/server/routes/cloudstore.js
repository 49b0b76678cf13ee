'use strict';
// Cloud store area of the stand-in back end: a user's own cloud store (its id is the owner's uid): open it,
// its page and settings, personal domain, balance; its goods (uploaded, on sale / off shelf, moved in from
// the cloud goods source = the seed's market goods); the multi-picture share service and its fees (the
// Alipay order string is made here; the pay stand-in never pays, so no notice comes back); its customers and
// their cloud cards (the cards and members of db.cloudCards, kept by the credit area's routes); its orders
// with their actions, shipping and logistics. The service calls (ApiRequest: rpc/call with module,
// controller, method, params) of the goods editor are answered here too.
//
// Data (seed/cloudstore.json): cloudStores [{storeId (= owner uid), store_name, tel, region_id (gb code),
// detailed_address, ..., domain, customSpec {color[], size[]}}], cloudGoods [{goods_id, user_id, goods_name,
// price, img[], color_and_size[{color, size[]}], if_show "1" on sale / "0" off shelf, is_cloud "2" own /
// "1" moved from the cloud source, last_show_time (s), source_goods_id, up_price}], cloudCustomers
// [{c_id, store_id, user_id, nickname (remark name), customer_name, reg_type, phone_mob, region_name,
// address}], cloudOrders [{order_id, store_id, buyer_name, tel, address, add_time (s), status (11 to pay,
// 20 to ship, 30 shipped, 40 done, 0 cancelled), shipping_flag ("1" by courier, "0" no logistics),
// real_shipping_free, goods_amount, goods_info[], cloud_card (cce_id), invoice_name, invoice_no}],
// cloudExpress (courier names), cloudShare {freeTimes, kefuPhone, usedToday {uid: n}, fees[]}.
// Request bodies come as JSON in the form field "data" (GET calls: query parameters).

const { route, ok, fail, raw, escapeHtml, log, currentUser, getDb } = require('../server');

const NOT_LOGGED_IN = fail(231501, '登录已过期，请重新登录');
const NO_STORE = fail(260001, '您还没有开通云店');
const NO_RIGHT = fail(260002, '无权操作该店铺');
const BAD_DATA = fail(260003, '数据格式错误');

function list(name) {
  const db = getDb();
  db[name] = db[name] || [];
  return db[name];
}

function now() {
  return Math.floor(Date.now() / 1000);
}

function money(value) {
  return (Math.round(Number(value || 0) * 100) / 100).toFixed(2);
}

function nextId(items, key, start) {
  return String(items.reduce((max, item) => Math.max(max, Number(item[key]) || 0), start) + 1);
}

/** The JSON body in the form field "data", or null. */
function body(request) {
  try {
    const data = JSON.parse(request.params.data || '');
    return data && typeof data === 'object' ? data : null;
  } catch (e) {
    return null;
  }
}

function storeOf(uid) {
  return list('cloudStores').find((store) => String(store.storeId) === String(uid)) || null;
}

/**
 * The signed-in user and the cloud store they own: { user, store } or { error }. A store id the request
 * names must be the user's own.
 */
function ownStore(request, storeId) {
  const user = currentUser(request);
  if (!user) return { error: NOT_LOGGED_IN };
  if (storeId !== undefined && storeId !== null && storeId !== '' && String(storeId) !== String(user.uid)) return { error: NO_RIGHT };
  const store = storeOf(user.uid);
  if (!store) return { error: NO_STORE };
  return { user, store };
}

/** "广东省广州市越秀区" for a gb code of the app's region database. */
function regionName(gbCode) {
  const db = getDb();
  const names = [];
  let code = (db.regionCodes || []).find((c) => String(c.gbCode) === String(gbCode));
  let region = code && (db.regions || []).find((r) => r.regionId === code.regionId);
  while (region) {
    names.unshift(region.regionName);
    region = (db.regions || []).find((r) => r.regionId === region.parentId);
  }
  return names.join('');
}

function storeUrl(request, store) {
  return `${request.root}/cloud/${store.storeId}`;
}

/** The store's cloud cards (kept under the store's id by the credit area's routes). */
function cardsOf(storeId) {
  return (getDb().cloudCards || []).filter((card) => String(card.storeId) === String(storeId));
}

function pageView(request, store) {
  const url = storeUrl(request, store);
  const { storeId, domain, customSpec, pay_password, ...fields } = store;
  const title = `${store.store_name}：新款上架，欢迎选购`;
  return Object.assign({}, fields, {
    store_id: String(storeId),
    region_name: regionName(store.region_id),
    store_photo_url: store.store_photo || '',
    host: domain ? `${domain}.store.example` : '',
    store_url: { cloud: url, mobile: url, mall: url, cloud_preview: `${url}?preview=1` },
    cloud_card: cardsOf(storeId).map((card) => ({
      cc_id: String(card.cc_id), status: String(card.status || ''), created_time: String(card.created_time || ''),
      integral_ratio: String(card.integral_ratio || ''),
    })),
    share_title: { weixin: title, friendCircle: title, qqSpace: title, qq: title, micBlog: `${title} ${url}` },
  });
}

// ---------------------------------------------------------------------------------------------------
// The store: open it, its page, settings, personal domain, balance

// data {userId}
route('cloudStore/createStore', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const data = body(request);
  if (!data) return BAD_DATA;
  if (String(data.userId) !== String(user.uid)) return NO_RIGHT;
  if (storeOf(user.uid)) return fail(260004, '您已开通云店');
  const store = {
    storeId: String(user.uid), store_name: '', tel: user.mobile || '', region_id: '', detailed_address: '', longitude: '', latitude: '',
    invitation_code: '', domain: '', store_photo: '', is_take_their: '1', shipping: '10.00', state: '1', is_store_try: '1',
    is_nuskin: '0', is_quick_payment: '1', if_free_shipping: '0', pay_password: '0', customSpec: { color: [], size: [] },
  };
  list('cloudStores').push(store);
  log('cloud store opened for', user.uid);
  return ok({ result: 'true', domain: storeUrl(request, store) });
});

// data {storeId, type}: "1" read, "2" after a save (the preview): both answer the page
route('cloudStore/mainPage', (request) => {
  const data = body(request);
  if (!data) return BAD_DATA;
  const own = ownStore(request, data.storeId);
  if (own.error) return own.error;
  return ok(pageView(request, own.store));
});

const SETTING_FIELDS = ['store_name', 'tel', 'region_id', 'detailed_address', 'invitation_code', 'longitude', 'latitude', 'is_take_their',
  'store_photo', 'shipping', 'state', 'is_store_try', 'is_nuskin', 'is_quick_payment', 'if_free_shipping'];

// data {storeId, type ("1" first save, "2" edit), data {store_name, tel, region_id, ...}}
route('cloudStore/storeSetting', (request) => {
  const up = body(request);
  if (!up || !up.data) return BAD_DATA;
  const own = ownStore(request, up.storeId);
  if (own.error) return own.error;
  const detail = up.data;
  if (!String(detail.store_name || '').trim()) return fail(260005, '店铺名称为必填项，请准确填写');
  if (!regionName(detail.region_id)) return fail(260006, '店铺地址为必填项，请准确填写');
  if (!String(detail.detailed_address || '').trim()) return fail(260007, '详细地址为必填项，请准确填写');
  if (detail.tel && !/^1\d{10}$/.test(String(detail.tel))) return fail(260008, '手机号码有误，请重新填写');
  if (!(Number(detail.shipping) >= 0)) return fail(260009, '运费格式错误');
  // the invitation code is given once
  if (own.store.invitation_code) detail.invitation_code = own.store.invitation_code;
  for (const field of SETTING_FIELDS) {
    if (detail[field] !== undefined && detail[field] !== null) own.store[field] = String(detail[field]);
  }
  own.store.store_name = own.store.store_name.trim();
  log('cloud store', own.store.storeId, up.type === '1' ? 'set up' : 'saved', own.store.store_name);
  return ok({ result: 'true' });
});

// data {domain}: the store's own address, given once
route('cloudStore/personalityUrl', (request) => {
  const own = ownStore(request);
  if (own.error) return own.error;
  const data = body(request);
  if (!data) return BAD_DATA;
  const domain = String(data.domain || '').trim();
  if (own.store.domain) return fail(260010, '个性域名已设置，不能修改');
  if (!/^[a-z0-9]{4,20}$/.test(domain)) return fail(260011, '个性域名须为4至20位小写字母或数字');
  if (list('cloudStores').some((store) => store.domain === domain)) return fail(260012, '该域名已被占用');
  own.store.domain = domain;
  return ok({ result: 'true' });
});

// money: the amounts of the store's finished orders; frozen: shipped orders not yet received
route('cloudStore/balance', (request) => {
  const own = ownStore(request);
  if (own.error) return own.error;
  const orders = storeOrders(own.store.storeId);
  const sum = (status) => orders.filter((o) => o.status === status).reduce((total, o) => total + Number(orderAmount(o)), 0);
  return ok({
    money: money(sum('40')), frozenmoney: money(sum('30')), extract_rate: '0.006', phone_mob: own.user.mobile || '',
    uid: String(own.user.uid), pay_password: own.store.pay_password || '0',
  });
});

// the store's page (the link behind 试看, the QR code and shares)
route('cloud/*', (request) => {
  const store = storeOf(request.segments[1]);
  if (!store) return raw('no such store', 'text/plain', 404);
  const goods = list('cloudGoods').filter((g) => String(g.user_id) === String(store.storeId) && g.if_show === '1');
  return raw(`<!DOCTYPE html><html><head><meta charset="utf-8"><title>${escapeHtml(store.store_name)}</title></head><body>
<h1>${escapeHtml(store.store_name)}</h1><ul>${goods.map((g) => `<li>${escapeHtml(g.goods_name)} ￥${escapeHtml(g.price)}</li>`).join('')}</ul></body></html>`,
  'text/html; charset=utf-8');
});

// ---------------------------------------------------------------------------------------------------
// The store's goods

function goodsUrl(request, goods) {
  return `${request.root}/cloud/${goods.user_id}?goods=${goods.goods_id}`;
}

function sellingView(request, store, goods) {
  const title = `${goods.goods_name} ￥${goods.price}`;
  const source = goods.source_goods_id && (getDb().goods || []).find((g) => String(g.goodsId) === String(goods.source_goods_id));
  const shop = source && (getDb().shops || []).find((s) => s.storeId === source.storeId);
  return {
    all_image: goods.img, default_image: goods.img[0] || '', goods_id: goods.goods_id, goods_name: goods.goods_name,
    from_store_name: shop ? shop.storeName : store.store_name, price: goods.price, goods_url: goodsUrl(request, goods),
    last_show_time: String(goods.last_show_time), priceArea: `￥${goods.price}`,
    share_title: { friendCircle: title, micBlog: title, qq: title, qqSpace: title, weixin: title },
  };
}

// data GoodsData {limit, page, condition {if_show, user_id, last_show_time, goods_id, is_cloud}}, newest first
route('cloudGoods/goodsList', (request) => {
  const data = body(request);
  if (!data || !data.condition) return BAD_DATA;
  const own = ownStore(request, data.condition.user_id);
  if (own.error) return own.error;
  const c = data.condition;
  const limit = Math.max(1, Number(data.limit) || 10);
  const page = Math.max(1, Number(data.page) || 1);
  const goods = list('cloudGoods')
    .filter((g) => String(g.user_id) === String(own.store.storeId) && (!c.if_show || g.if_show === String(c.if_show))
      && (!c.is_cloud || g.is_cloud === String(c.is_cloud)))
    .sort((a, b) => b.last_show_time - a.last_show_time || Number(b.goods_id) - Number(a.goods_id));
  return ok(goods.slice((page - 1) * limit, page * limit).map((g) => sellingView(request, own.store, g)));
});

function ownGoods(own, goodsIds) {
  const ids = (Array.isArray(goodsIds) ? goodsIds : []).map(String);
  const goods = list('cloudGoods').filter((g) => ids.includes(String(g.goods_id)) && String(g.user_id) === String(own.store.storeId));
  return ids.length && goods.length === ids.length ? goods : null;
}

// data {userId, goodsIds[], ifShow ("1" on sale, "0" off shelf)}
route('cloudGoods/showGoods', (request) => {
  const data = body(request);
  if (!data) return BAD_DATA;
  const own = ownStore(request, data.userId);
  if (own.error) return own.error;
  if (data.ifShow !== '1' && data.ifShow !== '0') return BAD_DATA;
  const goods = ownGoods(own, data.goodsIds);
  if (!goods) return fail(260020, '商品不存在');
  goods.forEach((g) => {
    g.if_show = data.ifShow;
    if (data.ifShow === '1') g.last_show_time = now();
  });
  return ok({ result: 'true' });
});

// data {goodsIds[], userId}: goods off shelf only
route('cloudGoods/deleteGoods', (request) => {
  const data = body(request);
  if (!data) return BAD_DATA;
  const own = ownStore(request, data.userId);
  if (own.error) return own.error;
  const goods = ownGoods(own, data.goodsIds);
  if (!goods) return fail(260020, '商品不存在');
  if (goods.some((g) => g.if_show === '1')) return fail(260021, '请先下架商品');
  getDb().cloudGoods = list('cloudGoods').filter((g) => !goods.includes(g));
  return ok({ result: 'true' });
});

/** A market goods' colours with the sizes that have specs. */
function colorsAndSizes(source) {
  return (source.colors || []).map((color) => ({
    color: color.colorName,
    size: (source.specs || []).filter((spec) => spec.colorId === color.colorId)
      .map((spec) => ((source.sizes || []).find((s) => s.sizeId === spec.sizeId) || {}).sizeName).filter(Boolean),
  })).filter((item) => item.size.length);
}

function sourceGoods(id) {
  return (getDb().goods || []).find((g) => String(g.goodsId) === String(id).trim()) || null;
}

function idsOf(value) {
  return (Array.isArray(value) ? value : [value]).join(',').split(',').map((id) => id.trim()).filter(Boolean);
}

// data {goodsId}: the cloud source's goods before moving it
route('cloudGoods/moveInfo', (request) => {
  const own = ownStore(request);
  if (own.error) return own.error;
  const data = body(request);
  if (!data) return BAD_DATA;
  const source = sourceGoods(idsOf(data.goodsId)[0] || '');
  if (!source) return fail(260022, '货源商品不存在');
  const shop = (getDb().shops || []).find((s) => s.storeId === source.storeId) || {};
  const prices = (source.prices || []).map((p) => Number(p.price)).concat(Number(source.price));
  return ok({
    store_name: shop.storeName || '', store_id: String(source.storeId), goods_id: String(source.goodsId), goods_name: source.goodsName,
    price: source.price, goods_url: `${request.root}/goods/${source.goodsId}`, price_markup: money(Number(source.price) * 0.3),
    lower_price: money(Math.min(...prices)), upper_price: money(Math.max(...prices)),
    img: source.goodsImage ? [source.goodsImage] : [], color_and_size: colorsAndSizes(source),
  });
});

// data OneKeyMoveBean {goodsIds[], data {retail_price, up_price}}: copies into the store, on sale
route('cloudGoods/moveGoods', (request) => {
  const own = ownStore(request);
  if (own.error) return own.error;
  const data = body(request);
  if (!data || !data.data) return BAD_DATA;
  const retail = Number(data.data.retail_price);
  const up = Number(data.data.up_price);
  if (!(retail > 0) || !(up >= 0)) return fail(260023, '输入错误，请重新输入！');
  const sources = idsOf(data.goodsIds).map(sourceGoods);
  if (!sources.length || sources.includes(null)) return fail(260022, '货源商品不存在');
  const goods = list('cloudGoods');
  const moved = (source) => goods.some((g) => String(g.user_id) === String(own.store.storeId) && String(g.source_goods_id) === String(source.goodsId));
  if (sources.some(moved)) return fail(260024, '该商品已搬迁到您的云店');
  for (const source of sources) {
    goods.push({
      goods_id: nextId(goods, 'goods_id', 9100), user_id: String(own.store.storeId), goods_name: source.goodsName, price: money(retail),
      img: source.goodsImage ? [source.goodsImage] : [], if_show: '1', is_cloud: '1', last_show_time: now(),
      source_goods_id: source.goodsId, up_price: money(up), color_and_size: colorsAndSizes(source),
    });
    log('cloud goods moved', source.goodsId, 'into store', own.store.storeId);
  }
  return ok({ result: 'true' });
});

// data UploadData {data: UpstoreInfo {user_id, goods_id ("0" new), goods_name, price, img[], color_and_size[], color[], size[]}}
route('cloudStore/uploadGoods', (request) => {
  const up = body(request);
  const info = up && up.data;
  if (!info) return BAD_DATA;
  const own = ownStore(request, info.user_id);
  if (own.error) return own.error;
  const name = String(info.goods_name || '').trim();
  if (!name) return fail(260025, '商品描述不能为空');
  if (!Array.isArray(info.img) || !info.img.length) return fail(260026, '封面图不能为空');
  if (!(Number(info.price) > 0)) return fail(260027, '请输入大于0的价格');
  const colorAndSize = (Array.isArray(info.color_and_size) ? info.color_and_size : [])
    .filter((item) => item && item.color && Array.isArray(item.size) && item.size.length);
  if (!colorAndSize.length) return fail(260028, '请选择颜色&尺码');
  const goods = list('cloudGoods');
  let item;
  if (!info.goods_id || String(info.goods_id) === '0') {
    item = { goods_id: nextId(goods, 'goods_id', 9100), user_id: String(own.store.storeId), if_show: '1', is_cloud: '2', last_show_time: now() };
    goods.push(item);
  } else {
    item = goods.find((g) => String(g.goods_id) === String(info.goods_id) && String(g.user_id) === String(own.store.storeId));
    if (!item) return fail(260020, '商品不存在');
  }
  Object.assign(item, { goods_name: name, price: money(info.price), img: info.img.map(String), color_and_size: colorAndSize });
  // the colours and sizes the seller keeps for the store
  const spec = own.store.customSpec = own.store.customSpec || { color: [], size: [] };
  for (const key of ['color', 'size']) {
    for (const value of Array.isArray(info[key]) ? info[key] : []) {
      if (value && !spec[key].includes(value)) spec[key].push(value);
    }
  }
  log('cloud goods', item.goods_id, 'uploaded:', name, item.price);
  return ok({ result: 'true', goods_id: item.goods_id });
});

// service calls (ApiRequest): module, controller, method, params (JSON)
const SERVICES = {
  'Mall/Goods\\Service\\Cloud\\StoreGoodsService/getCloudStoreGoodsByGoodId': (own, params) => {
    const goods = list('cloudGoods').find((g) => String(g.goods_id) === String(params.goodId) && String(g.user_id) === String(own.store.storeId));
    if (!goods) return fail(260020, '商品不存在');
    return ok({
      user_id: goods.user_id, goods_id: goods.goods_id, goods_name: goods.goods_name, price: goods.price, img: goods.img,
      color_and_size: goods.color_and_size, color: goods.color_and_size.map((c) => c.color),
      size: [...new Set([].concat(...goods.color_and_size.map((c) => c.size)))],
    });
  },
  'Mall/Store\\Service\\Cloud\\CloudStoreService/getStoreCustomSpec': (own) => {
    const spec = own.store.customSpec || { color: [], size: [] };
    return ok({ color: spec.color, size: spec.size });
  },
};

route('rpc/call', (request) => {
  const p = request.params;
  const service = SERVICES[`${p.module}/${p.controller}/${p.method}`];
  if (!service) return fail(404, 'no such service');
  let params = {};
  try {
    params = p.params ? JSON.parse(p.params) : {};
  } catch (e) {
    return BAD_DATA;
  }
  const own = ownStore(request, params.userId);
  if (own.error) return own.error;
  return service(own, params || {});
});

// ---------------------------------------------------------------------------------------------------
// The multi-picture share service

function shareState(uid) {
  const share = getDb().cloudShare;
  share.usedToday = share.usedToday || {};
  share.paidUntil = share.paidUntil || {};
  return { share, used: Number(share.usedToday[uid] || 0), paidUntil: Number(share.paidUntil[uid] || 0) };
}

route('cloudShare/serviceInfo', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const { share, used, paidUntil } = shareState(user.uid);
  return ok({
    st_id: paidUntil ? String(share.paidService || '') : '', totle_times: String(share.freeTimes), used_times: String(used),
    is_pay: paidUntil > now() ? '1' : '0', end_time: paidUntil ? String(paidUntil) : '', kefu_phone: share.kefuPhone,
    msg: `多图分享为收费功能，每天可免费分享${share.freeTimes}次`,
  });
});

route('cloudShare/serviceFee', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const share = getDb().cloudShare;
  return ok({ name: '多图分享', free_times: String(share.freeTimes), list: share.fees });
});

// data PayParams {param {uid, st_id}}: the Alipay order string of the fee ("result")
route('cloudShare/payInfo', (request) => {
  const user = currentUser(request);
  if (!user) return NOT_LOGGED_IN;
  const data = body(request);
  const param = data && data.param;
  if (!param) return BAD_DATA;
  if (String(param.uid) !== String(user.uid)) return NO_RIGHT;
  const fee = getDb().cloudShare.fees.find((f) => String(f.st_id) === String(param.st_id));
  if (!fee) return fail(260030, '服务不存在');
  const payments = list('cloudSharePayments');
  const tradeNo = `CS${Date.now()}${payments.length + 1}`;
  payments.push({ tradeNo, uid: String(user.uid), st_id: fee.st_id, amount: fee.discount_money, paid: false });
  log('share service order', tradeNo, 'for', user.uid, fee.discount_money);
  return ok({
    result: `out_trade_no="${tradeNo}"&subject="多图分享${fee.deadline}个月"&body="多图分享服务"&total_fee="${fee.discount_money}"`
      + `&notify_url="${request.root}/cloudShare/notify"&service="mobile.securitypay.pay"&_input_charset="utf-8"`,
  });
});

// ---------------------------------------------------------------------------------------------------
// Customers and cloud cards

function memberOf(uid, customer) {
  for (const card of cardsOf(uid)) {
    const member = (card.members || []).find((m) => String(m.uid) === String(customer.user_id));
    if (member) return { card, member, level: (card.levels || []).find((l) => l.cce_id === member.cce_id) || {} };
  }
  return null;
}

function customersOf(store) {
  return list('cloudCustomers').filter((c) => String(c.store_id) === String(store.storeId));
}

function customerView(store, customer) {
  const membership = memberOf(store.storeId, customer);
  return {
    c_id: customer.c_id, user_id: customer.user_id, nickname: customer.nickname, portrait: customer.portrait || '',
    region_name: customer.region_name || '', address: customer.address || '', reg_type: customer.reg_type,
    from: membership ? 'card' : 'o', resource: membership ? 'card' : 'o',
    ccg_id: membership ? membership.member.ccg_id : '', cce_id: membership ? membership.member.cce_id : '',
    card_name: membership ? membership.level.name || '' : '',
  };
}

function purchases(store, customer) {
  const orders = storeOrders(store.storeId).filter((o) => String(o.buyer_uid) === String(customer.user_id) && o.status !== '0' && o.status !== '1');
  return { order_nums: String(orders.length), subtotal: money(orders.reduce((total, o) => total + Number(orderAmount(o)), 0)) };
}

// data {storeId, regType}: "8" all, "7" cloud card members, else by how they registered
route('cloudCustomer/customerList', (request) => {
  const data = body(request);
  if (!data) return BAD_DATA;
  const own = ownStore(request, data.storeId);
  if (own.error) return own.error;
  const regType = String(data.regType || '8');
  return ok(customersOf(own.store).map((c) => customerView(own.store, c))
    .filter((c) => regType === '8' || (regType === '7' ? c.from !== 'o' : c.reg_type === regType)));
});

// data {cceId, storeId}: the members of one card level
route('cloudCustomer/cardCustomers', (request) => {
  const data = body(request);
  if (!data) return BAD_DATA;
  const own = ownStore(request, data.storeId);
  if (own.error) return own.error;
  return ok(customersOf(own.store).map((c) => customerView(own.store, c)).filter((c) => c.cce_id && c.cce_id === String(data.cceId)));
});

// data {storeId, level}: the customers a card can be sent to (not yet members)
route('cloudCustomer/sendCardCustomers', (request) => {
  const data = body(request);
  if (!data) return BAD_DATA;
  const own = ownStore(request, data.storeId);
  if (own.error) return own.error;
  return ok(customersOf(own.store).map((c) => customerView(own.store, c)).filter((c) => c.from === 'o'));
});

// data {sellerId, userIds[], cloudId, extendsId}: the customers become members of the card level
route('cloudCustomer/sendCard', (request) => {
  const data = body(request);
  if (!data) return BAD_DATA;
  const own = ownStore(request, data.sellerId);
  if (own.error) return own.error;
  const card = cardsOf(own.store.storeId).find((c) => String(c.cc_id) === String(data.cloudId));
  if (!card) return fail(250003, '云卡不存在');
  const level = (card.levels || []).find((l) => l.cce_id === String(data.extendsId));
  if (!level) return fail(260040, '云卡等级不存在');
  const userIds = (Array.isArray(data.userIds) ? data.userIds : []).map(String);
  const customers = customersOf(own.store);
  if (!userIds.length || userIds.some((id) => !customers.some((c) => c.user_id === id))) return fail(260041, '无选择中用户');
  card.members = card.members || [];
  for (const uid of userIds) {
    if (card.members.some((m) => String(m.uid) === uid)) continue;
    card.members.push({ ccg_id: nextId(card.members, 'ccg_id', 7000), cce_id: level.cce_id, uid, points: 0, spent: 0 });
  }
  log('cloud card', card.cc_id, level.name, 'sent to', userIds.join(','));
  return ok({ result: 'true' });
});

function findCustomer(store, cId, userId) {
  return customersOf(store).find((c) => (cId && String(c.c_id) === String(cId)) || (!cId && userId && String(c.user_id) === String(userId))) || null;
}

// data {cId, userId, storeId}
route('cloudCustomer/customerDetails', (request) => {
  const data = body(request);
  if (!data) return BAD_DATA;
  const own = ownStore(request, data.storeId);
  if (own.error) return own.error;
  const customer = findCustomer(own.store, data.cId, data.userId);
  if (!customer) return fail(260042, '客户不存在');
  return ok(Object.assign({
    c_id: customer.c_id, user_id: customer.user_id, reg_type: customer.reg_type, portrait: customer.portrait || '',
    nickname: customer.nickname, customer_name: customer.customer_name || '', phone_mob: customer.phone_mob || '',
    region_name: customer.region_name || '', address: customer.address || '',
  }, purchases(own.store, customer)));
});

// data {ccgId, storeId}: a cloud card member
route('cloudCustomer/cardUserDetails', (request) => {
  const data = body(request);
  if (!data) return BAD_DATA;
  const own = ownStore(request, data.storeId);
  if (own.error) return own.error;
  const customer = customersOf(own.store).find((c) => {
    const membership = memberOf(own.store.storeId, c);
    return membership && membership.member.ccg_id === String(data.ccgId);
  });
  if (!customer) return fail(250008, '会员不存在');
  const { card, member, level } = memberOf(own.store.storeId, customer);
  const shop = (getDb().shops || []).find((s) => String(s.storeId) === String(card.storeId)) || {};
  return ok(Object.assign({
    user_id: customer.user_id, c_id: customer.c_id, nickname: customer.nickname, customer_name: customer.customer_name || '',
    portrait: customer.portrait || '', phone_mob: customer.phone_mob || '', reg_type: customer.reg_type,
    region_name: customer.region_name || '', address: customer.address || '', resource: 'card', card_sn: member.ccg_id,
    cc_id: String(card.cc_id), cce_id: member.cce_id, card_name: level.name || '', level: level.level || '',
    discount: level.discount || '', integral: String(member.points || 0), store_name: shop.storeName || own.store.store_name,
    url: `${storeUrl(request, own.store)}?card=${member.ccg_id}`,
  }, purchases(own.store, customer)));
});

// data UpdateInfoArgs {cId, userId, regType, field {nickname, mobile, region_name, address}}
route('cloudCustomer/updateCustomer', (request) => {
  const own = ownStore(request);
  if (own.error) return own.error;
  const data = body(request);
  if (!data || !data.field) return BAD_DATA;
  const customer = findCustomer(own.store, data.cId, data.userId);
  if (!customer) return fail(260042, '客户不存在');
  const field = data.field;
  const nickname = String(field.nickname || '').trim();
  if (nickname.length >= 10) return fail(260043, '名称需低于10位');
  const mobile = String(field.mobile || '').trim();
  if (mobile && !/^1\d{10}$/.test(mobile)) return fail(260008, '手机号码有误，请重新填写');
  // a WeChat customer keeps the name WeChat gave
  if (customer.reg_type !== '6') customer.nickname = nickname;
  customer.phone_mob = mobile;
  if (field.region_name !== undefined) customer.region_name = String(field.region_name || '');
  if (field.address !== undefined && String(field.address || '').trim()) customer.address = String(field.address).trim();
  log('customer', customer.c_id, 'updated:', customer.nickname, customer.phone_mob);
  return ok({ result: 'true' });
});

// ---------------------------------------------------------------------------------------------------
// Orders

const TAB_STATES = { pending: ['11'], accepted: ['20'], finished: ['0', '1', '30', '40'] };

function storeOrders(storeId) {
  return list('cloudOrders').filter((o) => String(o.store_id) === String(storeId) && !o.deleted);
}

/** The cloud card's discount on the goods amount. */
function cloudDiscount(order) {
  const card = cloudCardOf(order);
  return card ? money(Number(order.goods_amount) * (10 - Number(card.discount)) / 10) : '0.00';
}

/** What the buyer pays for the goods: the goods amount less the card's discount and the seller's price change. */
function goodsPayable(order) {
  return Number(order.goods_amount) - Number(cloudDiscount(order)) - Number(order.price_change || 0);
}

function orderAmount(order) {
  return money(goodsPayable(order) + Number(order.real_shipping_free));
}

function cloudCardOf(order) {
  if (!order.cloud_card) return null;
  for (const card of cardsOf(order.store_id)) {
    const level = (card.levels || []).find((l) => l.cce_id === String(order.cloud_card));
    if (level) return { name: level.name, discount: level.discount, cc_id: String(card.cc_id) };
  }
  return null;
}

function orderView(order) {
  return {
    order_id: order.order_id, buyer_name: order.buyer_name, tel: order.tel, address: order.address, add_time: String(order.add_time),
    status: order.status, shipping_flag: order.shipping_flag || '', real_shipping_free: money(order.real_shipping_free),
    goods_count: String(order.goods_info.reduce((n, g) => n + Number(g.quantity), 0)), order_amount: orderAmount(order),
    goods_info: order.goods_info, is_use_cloud_card: cloudCardOf(order),
  };
}

function page(request, items) {
  const limit = Math.max(1, Number(request.params['pagerParams[limit]']) || 10);
  const number = Math.max(1, Number(request.params['pagerParams[page]']) || 1);
  return items.slice((number - 1) * limit, number * limit);
}

const newestFirst = (a, b) => b.add_time - a.add_time;

route('cloudOrder/orderCounts', (request) => {
  const own = ownStore(request);
  if (own.error) return own.error;
  const orders = storeOrders(own.store.storeId);
  const count = (tab) => String(orders.filter((o) => TAB_STATES[tab].includes(o.status)).length);
  return ok({ pending: count('pending'), accepted: count('accepted'), finished: count('finished') });
});

// status (pending | accepted | finished), pagerParams[page], pagerParams[limit]
route('cloudOrder/orderList', (request) => {
  const own = ownStore(request);
  if (own.error) return own.error;
  const states = TAB_STATES[request.params.status];
  if (!states) return fail(260050, '订单类型错误');
  return ok(page(request, storeOrders(own.store.storeId).filter((o) => states.includes(o.status)).sort(newestFirst)).map(orderView));
});

// field (phone_mob | buyerName), keyword, pagerParams[page], pagerParams[limit]
route('cloudOrder/searchOrders', (request) => {
  const own = ownStore(request);
  if (own.error) return own.error;
  const keyword = String(request.params.keyword || '').trim();
  if (!keyword) return fail(260051, '请输入搜索的关键字');
  const key = request.params.field === 'phone_mob' ? 'tel' : 'buyer_name';
  return ok(page(request, storeOrders(own.store.storeId).filter((o) => String(o[key] || '').includes(keyword)).sort(newestFirst)).map(orderView));
});

function findOrder(own, orderId) {
  return storeOrders(own.store.storeId).find((o) => String(o.order_id) === String(orderId)) || null;
}

route('cloudOrder/orderDetail', (request) => {
  const own = ownStore(request);
  if (own.error) return own.error;
  const order = findOrder(own, request.params.order_id);
  if (!order) return fail(240001, '订单不存在');
  const card = cloudCardOf(order);
  return ok({
    order_id: order.order_id, order_sn: `CS${order.order_id}`, status: order.status, consignee: order.buyer_name, tel: order.tel,
    address: order.address, add_time: String(order.add_time), payment_id: '', comment: '',
    // "0": shipped without logistics
    invoice_no: order.invoice_no || (order.shipping_flag === '0' ? '0' : ''),
    goods_amount: money(order.goods_amount), real_shipping_fee: money(order.real_shipping_free), cloud_discount: cloudDiscount(order),
    price_change: order.price_change || '0.00', order_amount: orderAmount(order), store_name: own.store.store_name,
    is_use_cloud_card: card, goods_info: order.goods_info,
  });
});

// order_id, type: 0 cancel (to pay), 1 change the price (to pay; price = the goods' new price, before shipping), 2 paid (to pay),
// 3 delete (cancelled or done), 4 shipped without logistics (to ship)
route('cloudOrder/orderAction', (request) => {
  const own = ownStore(request);
  if (own.error) return own.error;
  const p = request.params;
  const order = findOrder(own, p.order_id);
  if (!order) return fail(240001, '订单不存在');
  const type = String(p.type);
  const allowed = { 0: ['11'], 1: ['11'], 2: ['11'], 3: ['0', '1', '40'], 4: ['20'] }[type];
  if (!allowed) return fail(260052, '操作类型错误');
  if (!allowed.includes(order.status)) return fail(260053, '订单状态已改变，请刷新');
  if (type === '0') order.status = '0';
  if (type === '1') {
    if (!(Number(p.price) > 0)) return fail(260054, '请输入大于0的价格');
    // price: the new price of the goods (shipping is added); price_change: how much less than before (negative: more)
    order.price_change = money(Number(order.price_change || 0) + goodsPayable(order) - Number(p.price));
  }
  if (type === '2') order.status = '20';
  if (type === '3') order.deleted = true;
  if (type === '4') {
    order.status = '30';
    order.shipping_flag = '0';
    order.ship_time = now();
  }
  log('cloud order', order.order_id, 'action', type, '->', order.status);
  return ok({ result: 'true' });
});

route('cloudOrder/expressList', (request) => {
  const own = ownStore(request);
  if (own.error) return own.error;
  return ok(getDb().cloudExpress);
});

// data {"info": {order_id, invoice_name, invoice_no}}
route('cloudOrder/sendGoods', (request) => {
  const own = ownStore(request);
  if (own.error) return own.error;
  const data = body(request);
  const info = data && data.info;
  if (!info) return BAD_DATA;
  const order = findOrder(own, info.order_id);
  if (!order) return fail(240001, '订单不存在');
  if (order.status !== '20') return fail(260053, '订单状态已改变，请刷新');
  if (!getDb().cloudExpress.includes(info.invoice_name) || !/^[0-9a-zA-Z]+$/.test(String(info.invoice_no || ''))) {
    return fail(260055, '请输入物流信息');
  }
  Object.assign(order, { status: '30', shipping_flag: '1', invoice_name: info.invoice_name, invoice_no: info.invoice_no, ship_time: now() });
  log('cloud order', order.order_id, 'shipped by', info.invoice_name, info.invoice_no);
  return ok({ result: 'true' });
});

function formatTime(seconds) {
  const d = new Date(seconds * 1000 + 8 * 3600 * 1000);
  return d.toISOString().slice(0, 19).replace('T', ' ');
}

// order_id: the records of a shipment by courier, newest first
route('cloudOrder/logistics', (request) => {
  const own = ownStore(request);
  if (own.error) return own.error;
  const order = findOrder(own, request.params.order_id);
  if (!order) return fail(240001, '订单不存在');
  if (order.shipping_flag !== '1' || !order.invoice_no) return fail(260056, '该订单无需物流');
  const records = [{ time: formatTime(order.ship_time), context: `【${order.invoice_name}】卖家已发货，运单号${order.invoice_no}`, status: '已发货' }];
  if (order.status === '40') records.unshift({ time: formatTime(order.ship_time + 86400), context: '买家已签收', status: '已签收' });
  return ok({ error: '0', invoice_name: order.invoice_name, invoice_no: order.invoice_no, data: records });
});

module.exports = { storeOf };
