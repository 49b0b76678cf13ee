'use strict';
// Cart area of the stand-in back end (HubApi calls of ShopCarApi): carts per user and per guest session
// key, goods specs for the add-to-cart screen, stock check, merging a guest cart after login, the order
// review, addresses, and the orders made from the cart (kept in db.orders, which the order area reads).
//
// Data (seed/cart.json): carts {"user:<uid>" | "guest:<session key>": [{goodsId, specId, quantity}]},
// offShelfGoods (goods taken off the shelf that carts still hold), storeTerms (mixed batch terms,
// delivery rates, coupons of each shop), freePostCards, addresses (region = gbCode of the app's local
// region database), regionCodes (gbCode -> the seed's regionId, for the region names).

const { route, ok, fail, log, currentUser, getDb } = require('../server');

const ERROR_LOGIN = 231501; // the app asks to log in again
const ERROR_PARAMS = 310001;
const ERROR_SPEC = 310002; // the app reloads the cart on 商品规格错误
const ERROR_STOCK = 310003; // ... and on 库存不足
const ERROR_NOT_FOUND = 310004;

function money(value) {
  return (Math.round(value * 100) / 100).toFixed(2);
}

function now() {
  return Math.floor(Date.now() / 1000);
}

// ---------------------------------------------------------------------------------------------------
// Whose cart: a user (uid / user_id, which must be the user of the request's token) or a guest key

function userOf(request) {
  const uid = request.params.uid || request.params.user_id;
  if (!uid) return { error: null, user: null };
  const user = currentUser(request);
  if (!user || String(user.uid) !== String(uid)) {
    return { error: fail(ERROR_LOGIN, '登录已失效，请重新登录'), user: null };
  }
  return { error: null, user };
}

function cartOwner(request) {
  const { error, user } = userOf(request);
  if (error) return { error };
  if (user) return { key: `user:${user.uid}`, user };
  const guest = request.params.session_id || request.params.sess_id;
  if (guest) return { key: `guest:${guest}` };
  return { error: fail(ERROR_PARAMS, '缺少用户信息') };
}

function rowsOf(key) {
  const db = getDb();
  db.carts = db.carts || {};
  if (!db.carts[key]) db.carts[key] = [];
  return db.carts[key];
}

// ---------------------------------------------------------------------------------------------------
// Goods, shops, regions

function findGoods(goodsId) {
  const id = Number(goodsId);
  const db = getDb();
  const goods = (db.goods || []).find((g) => g.goodsId === id);
  if (goods) return { goods, onShelf: true };
  const off = (db.offShelfGoods || []).find((g) => g.goodsId === id);
  return off ? { goods: off, onShelf: false } : { goods: null, onShelf: false };
}

function findSpec(goods, specId) {
  return goods.specs.find((s) => s.specId === Number(specId)) || null;
}

function colorName(goods, spec) {
  const color = goods.colors.find((c) => c.colorId === spec.colorId);
  return color ? color.colorName : '';
}

function sizeName(goods, spec) {
  const size = goods.sizes.find((s) => s.sizeId === spec.sizeId);
  return size ? size.sizeName : '';
}

/** The tier price for a quantity: the last tier whose minimum the quantity reaches. */
function tierPrice(goods, quantity) {
  let price = Number(goods.price);
  for (const tier of goods.prices || []) {
    if (quantity >= tier.min) price = Number(tier.price);
  }
  return price;
}

function lowerLimit(goods) {
  return goods.prices && goods.prices.length ? goods.prices[0].min : 1;
}

function shopOf(storeId) {
  return (getDb().shops || []).find((s) => s.storeId === Number(storeId)) || null;
}

/** A shop's terms; a shop without any sells unmixed, by express at a plain rate. */
function termsOf(storeId) {
  return (getDb().storeTerms || []).find((t) => t.storeId === Number(storeId)) || {
    isMix: '0', mixMoney: '', mixNum: '', isBaoxiao: '0', credit: { type: 1, number: 1 }, shippingId: '0',
    freeShipping: '0', logistics: [{ style: '2', base: '10', over: '5', districts: [] }], coupons: [],
  };
}

function regionByCode(gbCode) {
  const code = (getDb().regionCodes || []).find((c) => c.gbCode === Number(gbCode));
  return code ? (getDb().regions || []).find((r) => r.regionId === code.regionId) || null : null;
}

/** "广东省 广州市 越秀区": the names from the province down to the region of the code. */
function regionName(gbCode) {
  const names = [];
  for (let region = regionByCode(gbCode); region; region = (getDb().regions || []).find((r) => r.regionId === region.parentId)) {
    names.unshift(region.regionName);
  }
  return names.join(' ');
}

/** The spec fields of the cart and checkout models (GoodsSpec). */
function specJson(goods, spec) {
  return {
    spec_id: String(spec.specId),
    spec_1: colorName(goods, spec),
    spec_2: sizeName(goods, spec),
    stock: String(spec.stock),
    goods_id: goods.goodsId,
  };
}

// ---------------------------------------------------------------------------------------------------
// The cart by shop (getCarts)

/** Cart rows grouped by goods, in the order they were first added: [{goods, onShelf, rows}]. */
function groupByGoods(rows) {
  const groups = [];
  for (const row of rows) {
    let group = groups.find((g) => g.goods.goodsId === row.goodsId);
    if (!group) {
      const found = findGoods(row.goodsId);
      if (!found.goods) continue;
      group = { goods: found.goods, onShelf: found.onShelf, rows: [] };
      groups.push(group);
    }
    group.rows.push(row);
  }
  return groups;
}

function quantityOf(group) {
  return group.rows.reduce((sum, row) => sum + row.quantity, 0);
}

function cartGoodsJson(group) {
  const { goods } = group;
  const quantity = quantityOf(group);
  const price = tierPrice(goods, quantity);
  return {
    goods_id: goods.goodsId,
    goods_name: goods.goodsName,
    goods_number: String(goods.goodsNumber || ''),
    price: money(price),
    amount: money(price * quantity),
    default_image: goods.goodsImage || '',
    colors: goods.colors.map((c) => c.colorName),
    specs: goods.specs.map((spec) => specJson(goods, spec)),
    less: String(Math.max(0, lowerLimit(goods) - quantity)),
    quantity,
    store_id: goods.storeId,
    unit: '件',
    goods_error: group.onShelf ? '' : '商品已下架',
  };
}

function cartShops(rows) {
  const groups = groupByGoods(rows);
  const storeIds = [];
  for (const group of groups) {
    if (!storeIds.includes(group.goods.storeId)) storeIds.push(group.goods.storeId);
  }
  return storeIds.map((storeId) => {
    const shop = shopOf(storeId) || {};
    const terms = termsOf(storeId);
    const mine = groups.filter((g) => g.goods.storeId === storeId);
    const valid = mine.filter((g) => g.onShelf).map(cartGoodsJson);
    return {
      store_id: storeId,
      store_name: shop.storeName || '',
      state: '1',
      store_address: shop.address || '',
      is_baoxiao: terms.isBaoxiao,
      credit_value: terms.credit,
      is_mix: terms.isMix,
      mix_money: terms.mixMoney,
      mix_num: terms.mixNum,
      amount: Number(money(valid.reduce((sum, g) => sum + Number(g.amount), 0))),
      quantity: valid.reduce((sum, g) => sum + g.quantity, 0),
      goods_quantity: mine.flatMap((g) => g.rows).map((row) => ({ spec_id: String(row.specId), quantity: String(row.quantity) })),
      goodsinfo: valid,
      carts_lose: mine.filter((g) => !g.onShelf).map(cartGoodsJson),
    };
  });
}

route('hubapi/index/api_cart/getCarts', (request) => {
  const owner = cartOwner(request);
  if (owner.error) return owner.error;
  return ok(cartShops(rowsOf(owner.key)));
});

// ---------------------------------------------------------------------------------------------------
// The add-to-cart screen: the goods' colours, sizes, stock and prices; the counts already in the cart

route('hubapi/index/api_goods/wap_goods_info', (request) => {
  const { goods, onShelf } = findGoods(request.params.goods_id);
  if (!goods || !onShelf) return fail(ERROR_NOT_FOUND, '商品不存在或已下架');
  const shop = shopOf(goods.storeId) || {};
  const terms = termsOf(goods.storeId);
  const prices = goods.prices || [{ min: 1, price: goods.price }];
  return ok({
    goods_id: String(goods.goodsId),
    goods_name: goods.goodsName,
    default_image: goods.goodsImage || '',
    store_id: String(goods.storeId),
    colors: goods.colors.map((c) => c.colorName).filter((name) => goods.specs.some((s) => colorName(goods, s) === name)),
    sizes: goods.sizes.map((s) => s.sizeName),
    stock: String(goods.specs.reduce((sum, s) => sum + s.stock, 0)),
    has_stock: goods.specs.some((s) => s.stock > 0) ? '1' : '0',
    lower_limit: String(lowerLimit(goods)),
    unit: '件',
    unit_conversion: 1,
    specs: goods.specs.map((spec) => Object.assign(specJson(goods, spec), {
      goods_id: String(goods.goodsId),
      price: money(Number(goods.price)),
      sku: `${goods.goodsId}-${spec.specId}`,
      color_rgb: '',
    })),
    store_data: {
      store_name: shop.storeName || '',
      address: shop.address || '',
      tel: shop.phone || '',
      is_mix: terms.isMix,
      mix_money: terms.mixMoney,
      mix_num: terms.mixNum,
    },
    priceData: {
      goods_id: String(goods.goodsId),
      store_id: String(goods.storeId),
      price_type: '1',
      price_lower: money(Number(prices[0].price)),
      price_upper: money(Number(prices[prices.length - 1].price)),
      price_data: prices.map((tier, i) => ({
        lower_limit: tier.min,
        upper_limit: i + 1 < prices.length ? prices[i + 1].min - 1 : 0,
        price: money(Number(tier.price)),
      })),
    },
  });
});

route('hubapi/index/api_cart/getCartsGoods', (request) => {
  const owner = cartOwner(request);
  if (owner.error) return owner.error;
  const goodsId = Number(request.params.goods_id);
  return ok(rowsOf(owner.key).filter((row) => row.goodsId === goodsId)
    .map((row) => ({ spec_id: String(row.specId), quantity: String(row.quantity) })));
});

/** Arrays sent as spec_id[0], spec_id[1] ... */
function indexedParam(params, name) {
  const values = [];
  for (let i = 0; params[`${name}[${i}]`] !== undefined; i += 1) values.push(params[`${name}[${i}]`]);
  return values;
}

// type add: adds the counts to the cart; type edit: the counts replace the cart's (0 takes the spec out)
route('hubapi/index/api_cart/addCartGoods', (request) => {
  const owner = cartOwner(request);
  if (owner.error) return owner.error;
  const { goods, onShelf } = findGoods(request.params.goods_id);
  if (!goods || !onShelf) return fail(ERROR_NOT_FOUND, '商品不存在或已下架');
  const type = request.params.type;
  if (type !== 'add' && type !== 'edit') return fail(ERROR_PARAMS, '参数错误');
  const specIds = indexedParam(request.params, 'spec_id');
  const quantities = indexedParam(request.params, 'quantity');
  const rows = rowsOf(owner.key);
  const changes = [];
  for (let i = 0; i < specIds.length; i += 1) {
    const spec = findSpec(goods, specIds[i]);
    const quantity = Number(quantities[i] || 0);
    if (!spec) return fail(ERROR_SPEC, '商品规格错误');
    if (!Number.isInteger(quantity) || quantity < 0) return fail(ERROR_PARAMS, '商品数量有误');
    const row = rows.find((r) => r.goodsId === goods.goodsId && r.specId === spec.specId);
    const total = type === 'add' ? (row ? row.quantity : 0) + quantity : quantity;
    if (total > spec.stock) {
      return fail(ERROR_STOCK, `${colorName(goods, spec)} ${sizeName(goods, spec)}库存不足，剩余${spec.stock}件`);
    }
    changes.push({ spec, total });
  }
  if (!changes.some((c) => c.total > 0) && type === 'add') return fail(ERROR_PARAMS, '商品数量有误');
  for (const { spec, total } of changes) {
    const index = rows.findIndex((r) => r.goodsId === goods.goodsId && r.specId === spec.specId);
    if (total === 0) {
      if (index >= 0) rows.splice(index, 1);
    } else if (index >= 0) {
      rows[index].quantity = total;
    } else {
      rows.push({ goodsId: goods.goodsId, specId: spec.specId, quantity: total });
    }
  }
  log('cart', owner.key, type, goods.goodsId, JSON.stringify(changes.map((c) => [c.spec.specId, c.total])));
  return ok({ result: 1, message: type === 'add' ? '添加成功' : '修改成功' });
});

route('hubapi/index/api_cart/dropCartGoods', (request) => {
  const owner = cartOwner(request);
  if (owner.error) return owner.error;
  const ids = String(request.params.goods_ids || '').split(',').filter(Boolean).map(Number);
  if (!ids.length) return fail(ERROR_PARAMS, '请选择删除的商品');
  const rows = rowsOf(owner.key);
  const kept = rows.filter((row) => !ids.includes(row.goodsId));
  const dropped = rows.length - kept.length;
  rows.splice(0, rows.length, ...kept);
  return ok({ result: 1, message: `删除${dropped}项` });
});

// ---------------------------------------------------------------------------------------------------
// Check out: goods still on sale, specs as the app knows them, enough stock

route('hubapi/index/api_cart/checkCartLower', (request) => {
  const owner = cartOwner(request);
  if (owner.error) return owner.error;
  const ids = String(request.params.goods_ids || '').split(',').filter(Boolean).map(Number);
  const groups = groupByGoods(rowsOf(owner.key));
  for (const goodsId of ids) {
    const group = groups.find((g) => g.goods.goodsId === goodsId);
    if (!group) return fail(ERROR_SPEC, '商品规格错误，请刷新进货车');
    if (!group.onShelf) return ok({ result: 0, message: `${group.goods.goodsName}已下架` });
    const known = String(request.params[`spec_ids[${goodsId}]`] || '').split(',').filter(Boolean).map(Number);
    if (group.rows.some((row) => !known.includes(row.specId))) return fail(ERROR_SPEC, '商品规格错误，请刷新进货车');
    for (const row of group.rows) {
      const spec = findSpec(group.goods, row.specId);
      if (!spec) return fail(ERROR_SPEC, '商品规格错误，请刷新进货车');
      if (row.quantity > spec.stock) {
        return fail(ERROR_STOCK, `${group.goods.goodsName} ${colorName(group.goods, spec)} ${sizeName(group.goods, spec)}库存不足，剩余${spec.stock}件`);
      }
    }
  }
  return ok({ result: 1, message: '' });
});

// a guest cart (sess_id) joins the user's cart after login
route('hubapi/index/api_member/mergeCartsForApp', (request) => {
  const { error, user } = userOf(request);
  if (error) return error;
  if (!user) return fail(ERROR_LOGIN, '请先登录');
  const guestKey = `guest:${request.params.sess_id || ''}`;
  const guestRows = (getDb().carts || {})[guestKey] || [];
  const rows = rowsOf(`user:${user.uid}`);
  for (const guestRow of guestRows) {
    const row = rows.find((r) => r.goodsId === guestRow.goodsId && r.specId === guestRow.specId);
    if (row) row.quantity += guestRow.quantity;
    else rows.push(Object.assign({}, guestRow));
  }
  delete getDb().carts[guestKey];
  log('cart merge', guestKey, '->', user.uid, guestRows.length, 'rows');
  return ok({ result: 1, message: '' });
});

// ---------------------------------------------------------------------------------------------------
// Order review (tranConfirm) and the orders made from the cart (saveMultiOrder)

/** Weight in kg of a number of pieces: one kg per five pieces, at least one. */
function weightOf(pieces) {
  return Math.max(1, Math.ceil(pieces / 5));
}

/** The rate key's region: the first four digits of the code, two for the four municipalities. */
function rateRegion(gbCode) {
  let region = String(gbCode);
  if (region.length > 4) {
    region = region.slice(0, 4);
    if (['11', '12', '31', '50'].includes(region.slice(0, 2))) region = region.slice(0, 2);
  }
  return region;
}

/** Freight of one delivery style to an address region: base rate for the first kg, over rate for each further kg. */
function freightOf(terms, style, gbCode, weight) {
  const logistics = terms.logistics.find((l) => l.style === String(style));
  if (!logistics) return null;
  const district = logistics.districts.find((d) => d.regions.split(',').includes(rateRegion(gbCode)));
  const base = Number(district ? district.base : logistics.base);
  const over = Number(district ? district.over : logistics.over);
  return weight > 1 ? base + (weight - 1) * over : base;
}

function selectedGroups(uid, storeId, goodsIds) {
  return groupByGoods(rowsOf(`user:${uid}`))
    .filter((g) => g.onShelf && g.goods.storeId === storeId && goodsIds.includes(g.goods.goodsId));
}

function validCards(uid) {
  const time = now();
  return (getDb().freePostCards || []).filter((card) => String(card.uid) === String(uid) && !card.used
    && card.validStart <= time && time <= card.validEnd);
}

route('hubapi/index/api_cart/tranConfirm', (request) => {
  const { error, user } = userOf(request);
  if (error) return error;
  if (!user) return fail(ERROR_LOGIN, '请先登录');
  const storeIds = String(request.params.store_ids || '').split(',').filter(Boolean).map(Number);
  const goodsIds = String(request.params.goods_ids || '').split(',').filter(Boolean).map(Number);
  const stores = [];
  for (const storeId of storeIds) {
    const groups = selectedGroups(user.uid, storeId, goodsIds);
    if (!groups.length) continue;
    const shop = shopOf(storeId) || {};
    const terms = termsOf(storeId);
    const pieces = groups.reduce((sum, g) => sum + quantityOf(g), 0);
    const amount = groups.reduce((sum, g) => sum + tierPrice(g.goods, quantityOf(g)) * quantityOf(g), 0);
    const rates = [];
    for (const l of terms.logistics) {
      rates.push({ [`${l.style}_0_baseweight`]: l.base }, { [`${l.style}_0_overweight`]: l.over });
      for (const d of l.districts) {
        for (const region of d.regions.split(',')) {
          rates.push({ [`${l.style}_${region}_baseweight`]: d.base }, { [`${l.style}_${region}_overweight`]: d.over });
        }
      }
    }
    const time = now();
    stores.push({
      store_id: String(storeId),
      store_name: shop.storeName || '',
      store_address: shop.address || '',
      is_baoxiao: terms.isBaoxiao,
      is_mix: terms.isMix,
      mix_money: terms.mixMoney,
      mix_num: terms.mixNum,
      credit_value: terms.credit,
      amount: money(amount),
      quantity: String(pieces),
      weight: String(weightOf(pieces)),
      goods_quantity: groups.flatMap((g) => g.rows).map((row) => ({ spec_id: String(row.specId), quantity: String(row.quantity) })),
      goodsinfo: groups.map((g) => ({
        goods_id: String(g.goods.goodsId),
        goods_name: g.goods.goodsName,
        price: money(tierPrice(g.goods, quantityOf(g))),
        default_image: g.goods.goodsImage || '',
        unit: '件',
        colors: g.goods.colors.map((c) => c.colorName),
        specs: g.rows.map((row) => specJson(g.goods, findSpec(g.goods, row.specId))),
      })),
      storelogis: terms.logistics.map((l) => ({
        distribution_style: l.style,
        default_baseweight: l.base,
        default_overweight: l.over,
        is_freight_collect: '0',
        district: l.districts.map((d) => ({ regions: d.regions, region_baseweight: d.base, region_overweight: d.over })),
      })),
      logistics: rates,
      shipping_id: terms.shippingId,
      is_free_shipping: terms.freeShipping,
      coupon_info: terms.coupons.filter((c) => c.remainTimes > 0 && c.startTime <= time && time <= c.endTime).map((c) => ({
        coupon_sn: c.couponSn,
        coupon_value: c.value,
        min_amount: c.minAmount,
        start_time: String(c.startTime),
        end_time: String(c.endTime),
        remain_times: String(c.remainTimes),
        store_id: String(storeId),
      })),
      active_config: null,
    });
  }
  if (!stores.length) return fail(ERROR_SPEC, '商品规格错误，请刷新进货车');
  return ok({
    stores,
    freepostcard: validCards(user.uid).map((card) => ({
      id: card.id,
      free_amount: card.freeAmount,
      use_limit_money: card.useLimitMoney,
      valid_start_time: String(card.validStart),
      valid_end_time: String(card.validEnd),
    })),
  });
});

function nextOrderId() {
  return (getDb().orders || []).reduce((max, order) => Math.max(max, Number(order.orderId) || 0), 6000) + 1;
}

/**
 * One order per shop of the request's data {addr_id, order: [{store_id, rowid_ids: ["goods-spec-qty"],
 * express_select, coupon, postcard, postscript, ...}]}, each from the cart rows it names; the rows leave
 * the cart. Answers {order_ids: "6001,6002"}.
 */
route('hubapi/index/api_order/saveMultiOrder', (request) => {
  const { error, user } = userOf(request);
  if (error) return error;
  if (!user) return fail(ERROR_LOGIN, '请先登录');
  let data;
  try {
    data = JSON.parse(request.params.data || '');
  } catch (e) {
    return fail(ERROR_PARAMS, '订单数据错误');
  }
  const db = getDb();
  const address = (db.addresses || []).find((a) => String(a.addrId) === String(data.addr_id) && String(a.uid) === String(user.uid));
  if (!address) return fail(ERROR_NOT_FOUND, '请添加收货地址');
  if (!Array.isArray(data.order) || !data.order.length) return fail(ERROR_PARAMS, '订单数据错误');
  const rows = rowsOf(`user:${user.uid}`);
  const orders = [];
  const usedRows = [];
  for (const detail of data.order) {
    const storeId = Number(detail.store_id);
    const terms = termsOf(storeId);
    const shop = shopOf(storeId);
    if (!shop) return fail(ERROR_NOT_FOUND, '店铺不存在');
    const byGoods = new Map();
    for (const rowid of detail.rowid_ids || []) {
      const [goodsId, specId, quantity] = String(rowid).split('-').map(Number);
      const row = rows.find((r) => r.goodsId === goodsId && r.specId === specId);
      const { goods, onShelf } = findGoods(goodsId);
      const spec = goods && findSpec(goods, specId);
      if (!row || !goods || goods.storeId !== storeId || !spec || row.quantity !== quantity) {
        return fail(ERROR_SPEC, '商品规格错误，请返回进货车刷新');
      }
      if (!onShelf) return fail(ERROR_NOT_FOUND, `${goods.goodsName}已下架`);
      if (quantity > spec.stock) return fail(ERROR_STOCK, `${goods.goodsName} ${colorName(goods, spec)} ${sizeName(goods, spec)}库存不足`);
      if (!byGoods.has(goodsId)) byGoods.set(goodsId, { goods, rows: [] });
      byGoods.get(goodsId).rows.push({ spec, quantity });
      usedRows.push(row);
    }
    if (!byGoods.size) return fail(ERROR_PARAMS, '订单数据错误');
    const groups = [...byGoods.values()];
    const pieces = groups.reduce((sum, g) => sum + g.rows.reduce((s, r) => s + r.quantity, 0), 0);
    const goodsList = groups.map((g) => {
      const count = g.rows.reduce((s, r) => s + r.quantity, 0);
      const price = tierPrice(g.goods, count);
      return {
        goodsId: g.goods.goodsId,
        goodsName: g.goods.goodsName,
        goodsImage: g.goods.goodsImage || '',
        goodsPrice: money(price),
        goodsNumber: String(g.goods.goodsNumber || ''),
        totalPrice: money(price * count),
        totalCount: String(count),
        colorCount: String(new Set(g.rows.map((r) => r.spec.colorId)).size),
        sizeCount: String(new Set(g.rows.map((r) => r.spec.sizeId)).size),
        specInfo: g.rows.map((r) => ({ color: colorName(g.goods, r.spec), size: sizeName(g.goods, r.spec), quantity: String(r.quantity) })),
      };
    });
    const amount = goodsList.reduce((sum, g) => sum + Number(g.totalPrice), 0);
    // delivery: the chosen style's rate to the address, nothing for a free-shipping shop, less a free-postage card
    let freight = terms.freeShipping === '1' ? 0 : freightOf(terms, detail.express_select, address.gbCode, weightOf(pieces));
    if (freight === null) return fail(ERROR_PARAMS, '卖家还没有设置运费模版，请与卖家联系');
    const card = Number(detail.postcard) ? validCards(user.uid).find((c) => String(c.id) === String(detail.postcard)) : null;
    if (Number(detail.postcard) && !card) return fail(ERROR_NOT_FOUND, '包邮卡不可用');
    if (card && freight > 0 && amount >= Number(card.useLimitMoney)) freight = Math.max(0, freight - Number(card.freeAmount));
    const coupon = detail.coupon ? terms.coupons.find((c) => c.couponSn === detail.coupon && c.remainTimes > 0) : null;
    const discount = coupon && amount >= Number(coupon.minAmount) ? Number(coupon.value) : 0;
    const orderAmount = amount - discount;
    const orderId = nextOrderId() + orders.length;
    orders.push({
      order: {
        orderId,
        orderSn: `B${new Date().getFullYear()}${String(orderId).padStart(6, '0')}`,
        uid: String(user.uid),
        storeId: String(storeId),
        storeName: shop.storeName,
        storeAddress: shop.address || '',
        sellerUid: String(shop.sellerUid || ''),
        isMix: terms.isMix,
        storePromotionInfo: discount ? `优惠券抵扣${money(discount)}元` : '',
        orderExtension: terms.isBaoxiao === '1' ? '2' : '0',
        orderAmount: money(orderAmount),
        totalPrice: money(orderAmount + freight),
        shippingFee: money(freight),
        status: '11',
        statusTitle: '待付款',
        opType: '1',
        addTime: String(now()),
        payTime: '0',
        shipTime: '0',
        finishedTime: '0',
        styleCount: String(goodsList.length),
        totalCount: String(pieces),
        consignee: address.consignee,
        mobile: address.phoneMob,
        deliveryAddress: `${regionName(address.gbCode)} ${address.address}`,
        sellerMemo: '',
        buyerMsg: detail.postscript ? [{ messageId: 1, addTime: String(now()), content: String(detail.postscript) }] : [],
        expressSelect: String(detail.express_select),
        shippingId: String(detail.shipping_id || terms.shippingId),
        goodsList,
      },
      coupon: discount ? coupon : null,
      card,
    });
  }
  db.orders = db.orders || [];
  for (const made of orders) {
    db.orders.push(made.order);
    if (made.coupon) made.coupon.remainTimes -= 1;
    if (made.card) made.card.used = true;
  }
  rows.splice(0, rows.length, ...rows.filter((row) => !usedRows.includes(row)));
  const ids = orders.map((made) => made.order.orderId).join(',');
  log('orders made', user.uid, ids);
  return ok({ order_ids: ids });
});

// ---------------------------------------------------------------------------------------------------
// Addresses (region_id is the gbCode of the app's local region database)

function addressJson(address) {
  return {
    addr_id: String(address.addrId),
    user_id: String(address.uid),
    consignee: address.consignee,
    phone_mob: address.phoneMob,
    phone_tel: address.phoneTel || '',
    region_id: address.gbCode,
    region_name: regionName(address.gbCode),
    address: address.address,
    zipcode: address.zipcode,
    default: address.isDefault ? 1 : 0,
  };
}

function addressesOf(uid) {
  const db = getDb();
  db.addresses = db.addresses || [];
  return db.addresses.filter((a) => String(a.uid) === String(uid));
}

// param all: the list, default first; param default: the default address (null when there is none)
route('hubapi/index/api_address/getAddress', (request) => {
  const { error, user } = userOf(request);
  if (error) return error;
  if (!user) return fail(ERROR_LOGIN, '请先登录');
  const mine = addressesOf(user.uid);
  if (request.params.param === 'default') {
    const found = mine.find((a) => a.isDefault) || null;
    return ok(found && addressJson(found));
  }
  return ok(mine.slice().sort((a, b) => b.isDefault - a.isDefault).map(addressJson));
});

route('hubapi/index/api_address/saveAddress', (request) => {
  const { error, user } = userOf(request);
  if (error) return error;
  if (!user) return fail(ERROR_LOGIN, '请先登录');
  const p = request.params;
  const consignee = String(p['data[consignee]'] || '').trim();
  const phone = String(p['data[phone_mob]'] || '').trim();
  const detail = String(p['data[address]'] || '').trim();
  const gbCode = Number(p['data[region_id]']);
  const zipcode = String(p['data[zipcode]'] || '');
  if (!consignee) return fail(ERROR_PARAMS, '请输入收件人信息');
  if (!/^\d{11}$/.test(phone)) return fail(ERROR_PARAMS, '输入正确的手机号码');
  if (!regionByCode(gbCode)) return fail(ERROR_PARAMS, '请选择所在地区');
  if (!detail) return fail(ERROR_PARAMS, '请输入详细地址');
  const mine = addressesOf(user.uid);
  const addressId = Number(p.address_id || 0);
  let address;
  if (addressId) {
    address = mine.find((a) => a.addrId === addressId);
    if (!address) return fail(ERROR_NOT_FOUND, '地址不存在');
  } else {
    const db = getDb();
    address = { addrId: db.addresses.reduce((max, a) => Math.max(max, a.addrId), 0) + 1, uid: String(user.uid), isDefault: 0 };
    db.addresses.push(address);
  }
  Object.assign(address, { consignee, phoneMob: phone, phoneTel: String(p['data[phone_tel]'] || ''), gbCode, address: detail, zipcode });
  const makeDefault = String(p['data[dft]']) === '1' || !mine.some((a) => a !== address && a.isDefault);
  if (makeDefault) {
    for (const other of mine) other.isDefault = 0;
    address.isDefault = 1;
  }
  return ok({ result: '1', message: '', addr_id: String(address.addrId) });
});

route('hubapi/index/api_address/deleteAddress', (request) => {
  const { error, user } = userOf(request);
  if (error) return error;
  if (!user) return fail(ERROR_LOGIN, '请先登录');
  const mine = addressesOf(user.uid);
  const address = mine.find((a) => String(a.addrId) === String(request.params.address_id));
  if (!address) return ok({ result: '0', message: '地址不存在' });
  if (address.isDefault) return ok({ result: '0', message: '至少需要保留默认收货地址' });
  const db = getDb();
  db.addresses.splice(db.addresses.indexOf(address), 1);
  return ok({ result: '1', message: '' });
});
