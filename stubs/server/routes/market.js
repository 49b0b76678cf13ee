'use strict';
// Markets, shops and goods: lists with their filters, sorts and pages, detail pages, archives, reviews and
// impressions, the goods detail web page, and follows (goods, shops, markets).
//
// Data (seed.json + seed/market.json): markets, shops and goods, and for each of them an entry of
// marketExtras / shopExtras / goodsExtras (by id) with what the lists and detail pages show besides the base
// fields (scores, credit, archives, certificates, impressions); shopReviews
// (store reviews, 4 scores: 做工, 款式, 面料, 服务), goodsEvaluations (buyers' comments on goods bought).
// follows [{uid, type (1 goods, 2 shop, 3 market), item_id, time}]: seeded follows of other buyers, and the
// app's follows kept in memory; reviews written by the app are added to shopReviews.

const zlib = require('zlib');
const { route, ok, fail, raw, getDb, currentUser } = require('../server');

const FOLLOW_GOODS = 1;
const FOLLOW_SHOP = 2;
const FOLLOW_MARKET = 3;

// ---------------------------------------------------------------------------------------------------
// Data helpers

function follows() {
  const db = getDb();
  if (!db.follows) db.follows = [];
  return db.follows;
}

const sameFollow = (f, type, itemId) => String(f.type) === String(type) && String(f.item_id) === String(itemId);

function isFollowed(user, type, itemId) {
  return !!user && follows().some((f) => String(f.uid) === String(user.uid) && sameFollow(f, type, itemId));
}

function followCount(type, itemId) {
  return follows().filter((f) => sameFollow(f, type, itemId)).length;
}

function marketExtra(market) {
  return (getDb().marketExtras || {})[market.marketId] || {};
}

function shopExtra(shop) {
  return (getDb().shopExtras || {})[shop.storeId] || {};
}

function goodsExtra(goods) {
  return (getDb().goodsExtras || {})[goods.goodsId] || {};
}

const findMarket = (id) => getDb().markets.find((m) => m.marketId === Number(id));
const findShop = (id) => getDb().shops.find((s) => s.storeId === Number(id));
const findGoods = (id) => getDb().goods.find((g) => g.goodsId === Number(id));
const shopsOfMarket = (marketId) => getDb().shops.filter((s) => s.marketId === Number(marketId));
const goodsOfShop = (storeId) => getDb().goods.filter((g) => g.storeId === Number(storeId));
const goodsOfMarket = (marketId) => {
  const ids = new Set(shopsOfMarket(marketId).map((s) => s.storeId));
  return getDb().goods.filter((g) => ids.has(g.storeId));
};
const cityName = (cityId) => ((getDb().regions || []).find((r) => r.regionId === Number(cityId)) || {}).regionName || '';

function seconds(time) {
  return Math.floor(new Date(time.replace(' ', 'T') + '+08:00').getTime() / 1000);
}

/** "Today" of the data: the newest goods' time, so that "new in the last 7 days" follows the data. */
function dataNow() {
  return Math.max(...getDb().goods.map((g) => seconds(g.addTime)));
}

function isNew(goods) {
  return dataNow() - seconds(goods.addTime) <= 7 * 24 * 3600;
}

const mean = (values) => (values.length ? values.reduce((a, b) => a + b, 0) / values.length : 0);
const round1 = (value) => Math.round(value * 10) / 10;

/** Kilometres between two "lng,lat" strings; null when one is missing or "0.0,0.0". */
function distanceKm(from, to) {
  const a = String(from || '').split(',').map(Number);
  const b = String(to || '').split(',').map(Number);
  if (a.length !== 2 || b.length !== 2 || a.some(isNaN) || b.some(isNaN) || (a[0] === 0 && a[1] === 0)) return null;
  const rad = Math.PI / 180;
  const dLat = (b[1] - a[1]) * rad;
  const dLng = (b[0] - a[0]) * rad;
  const h = Math.sin(dLat / 2) ** 2 + Math.cos(a[1] * rad) * Math.cos(b[1] * rad) * Math.sin(dLng / 2) ** 2;
  return 6371 * 2 * Math.asin(Math.sqrt(h));
}

const distanceText = (km) => (km === null ? '' : km < 1 ? `${Math.round(km * 1000)}m` : `${km.toFixed(1)}km`);

function shopLocation(shop) {
  return shop.location || (findMarket(shop.marketId) || {}).location || '';
}

/** Page number and size of a list request (pagerParams[page] / [limit], or page / page_limit). */
function pager(params, limit) {
  const page = Math.max(1, Number(params['pagerParams[page]'] || params.page) || 1);
  const size = Math.max(1, Number(params['pagerParams[limit]'] || params.page_limit) || limit);
  return { page, size, slice: (list) => list.slice((page - 1) * size, page * size) };
}

/** Values of indexed keys: key[0], key[1] ... */
function indexed(params, key) {
  const values = [];
  for (let i = 0; params[`${key}[${i}]`] !== undefined; i++) values.push(params[`${key}[${i}]`]);
  return values;
}

function sortBy(list, key, descending) {
  return list.slice().sort((a, b) => (descending ? key(b) - key(a) : key(a) - key(b)));
}

// ---------------------------------------------------------------------------------------------------
// Reviews (store scores)

const SCORE_WORK = 0; // 做工 (zg)
const SCORE_STYLE = 1; // 款式 (bx)
const SCORE_FABRIC = 2; // 面料 (ml)

function reviewsOf(storeId) {
  return (getDb().shopReviews || []).filter((r) => r.storeId === Number(storeId));
}

/** Mean of one score (index) over reviews, or of all four when index is undefined. */
function scoreOf(reviews, index) {
  return round1(mean(reviews.map((r) => (index === undefined ? mean(r.scores) : r.scores[index]))));
}

function storeScores(storeId) {
  const own = reviewsOf(storeId);
  const all = getDb().shopReviews || [];
  return {
    zg: scoreOf(own, SCORE_WORK), bx: scoreOf(own, SCORE_STYLE), ml: scoreOf(own, SCORE_FABRIC), com: scoreOf(own),
    avgZg: scoreOf(all, SCORE_WORK), avgBx: scoreOf(all, SCORE_STYLE), avgMl: scoreOf(all, SCORE_FABRIC), avgCom: scoreOf(all),
  };
}

// ---------------------------------------------------------------------------------------------------
// List items

function goodsItem(goods, location) {
  const extra = goodsExtra(goods);
  const shop = findShop(goods.storeId) || {};
  const market = findMarket(shop.marketId) || {};
  const km = distanceKm(location, shopLocation(shop));
  return {
    goodsId: goods.goodsId,
    goodsName: goods.goodsName,
    goodsImage: goods.goodsImage,
    goodsPrice: goods.price,
    addGoodsTime: String(seconds(goods.addTime)),
    time: goods.addTime.slice(0, 10),
    sales: String(goods.sales),
    followCount: String(followCount(FOLLOW_GOODS, goods.goodsId)),
    limitNumber: String(Math.min(...goods.prices.map((p) => p.min))),
    isBaoYou: extra.isBaoYou ? '1' : '0',
    isBaoXiao: extra.isBaoXiao ? '1' : '0',
    BaoXiaoDays: extra.baoXiaoDays || 0,
    isActivity: extra.isActivity ? '1' : '0',
    goodsAddress: cityName(market.cityId),
    addressMarket: market.marketName || '',
    goodsDistance: distanceText(km),
  };
}

function shopItem(shop, location) {
  const extra = shopExtra(shop);
  const goods = goodsOfShop(shop.storeId);
  const prices = goods.map((g) => Number(g.price));
  const scores = storeScores(shop.storeId);
  const newest = sortBy(goods, (g) => seconds(g.addTime), true);
  return {
    storeId: shop.storeId,
    storeName: shop.storeName,
    storeLogo: shop.logo,
    storeAddress: shop.address,
    storeScore: extra.storeScore || 0,
    storeCredit: extra.storeCredit || 0,
    storeCreditNum: String(extra.storeCredit || 0),
    storeCreditType: '1',
    storeCreditIcon: '',
    avgPrice: mean(prices).toFixed(2),
    minPrice: prices.length ? Math.min(...prices).toFixed(2) : '0.00',
    followCount: followCount(FOLLOW_SHOP, shop.storeId),
    goodsCount: goods.length,
    newGoodsCount: goods.filter(isNew).length,
    hotSalesCount: goods.reduce((sum, g) => sum + g.sales, 0),
    mainBusiness: shop.mainCategory,
    isBaoXiao: extra.isBaoXiao ? '1' : '0',
    BaoXiaoDays: String(extra.baoXiaoDays || 0),
    isBaoYou: extra.isBaoYou ? '1' : '0',
    state: extra.state || 1,
    stateMsg: '',
    storeDistance: distanceText(distanceKm(location, shopLocation(shop))),
    zg: scores.zg, bx: scores.bx, ml: scores.ml, avgZg: scores.avgZg, avgBx: scores.avgBx, avgMl: scores.avgMl,
    store_newGoodsImages: newest.slice(0, 3).map((g) => ({ uri: g.goodsImage })),
    recommendGoods: sortBy(goods, (g) => g.sales, true).slice(0, 3).map((g) => goodsItem(g, location)),
  };
}

// ---------------------------------------------------------------------------------------------------
// Markets

// cities that have markets, and "全国" (all, id 0)
route('search/hotCity', () => {
  const ids = [...new Set(getDb().markets.map((m) => m.cityId))];
  return ok([{ cityId: 0, cityName: '全国' }].concat(ids.map((id) => ({ cityId: id, cityName: cityName(id) }))));
});

function marketItem(market, location) {
  const goods = goodsOfMarket(market.marketId);
  const prices = goods.map((g) => Number(g.price));
  return {
    marketId: market.marketId,
    marketName: market.marketName,
    marketLogo: market.marketLogo,
    marketAddress: market.marketAddress,
    mainBusiness: market.mainBusiness,
    avgPrice: mean(prices).toFixed(2),
    followCount: followCount(FOLLOW_MARKET, market.marketId),
    goodsCount: goods.length,
    newGoodsCount: goods.filter(isNew).length,
    storeCount: shopsOfMarket(market.marketId).length,
    sales: goods.reduce((sum, g) => sum + g.sales, 0),
    km: distanceKm(location, market.location),
  };
}

// odst: 1 distance, 3 scope (shops), 5 popularity (followers, then sales), 7 price ascending, 8 price descending;
// marketRank: the place by popularity
const MARKET_SORTS = {
  1: (a, b) => (a.km === null) - (b.km === null) || (a.km || 0) - (b.km || 0),
  3: (a, b) => b.storeCount - a.storeCount || b.goodsCount - a.goodsCount,
  5: (a, b) => b.followCount - a.followCount || b.sales - a.sales,
  7: (a, b) => Number(a.avgPrice) - Number(b.avgPrice),
  8: (a, b) => Number(b.avgPrice) - Number(a.avgPrice),
};

route('search/searchMarket', (request) => {
  const p = request.params;
  let markets = getDb().markets.slice();
  if (Number(p.city)) markets = markets.filter((m) => m.cityId === Number(p.city));
  const keyword = String(p.keyword || '').trim();
  if (keyword) markets = markets.filter((m) => m.marketName.includes(keyword) || m.mainBusiness.includes(keyword));
  const items = markets.map((m) => marketItem(m, p.location));
  items.slice().sort(MARKET_SORTS[5]).forEach((m, i) => { m.marketRank = String(i + 1); });
  if (MARKET_SORTS[Number(p.odst)]) items.sort(MARKET_SORTS[Number(p.odst)]);
  const page = pager(p, 10);
  return ok({
    count: items.length,
    list: page.slice(items).map(({ km, sales, ...market }) => Object.assign(market, { marketDistance: distanceText(km) })),
  });
});

route('market/indexV2', (request) => {
  const market = findMarket(request.params.marketId);
  if (!market) return fail(300001, '市场不存在');
  const extra = marketExtra(market);
  const location = request.params.location;
  const stores = sortBy(shopsOfMarket(market.marketId), (s) => shopExtra(s).storeScore || 0, true).map((s) => {
    const item = shopItem(s, location);
    return {
      storeId: item.storeId, storeName: item.storeName, storeScore: item.storeScore, mainBusiness: item.mainBusiness,
      storeLogo: item.storeLogo, storeCredit: String(item.storeCredit), storeCreditIcon: item.storeCreditIcon,
      avgPrice: Number(item.avgPrice), goodsCount: item.goodsCount, newGoodsCount: item.newGoodsCount,
      followCount: item.followCount, isBaoXiao: item.isBaoXiao,
    };
  });
  const goods = sortBy(goodsOfMarket(market.marketId), (g) => g.sales, true).map((g) => {
    const item = goodsItem(g, location);
    return {
      goodsId: item.goodsId, goodsImage: item.goodsImage, goodsName: item.goodsName, goodsPrice: item.goodsPrice,
      followCount: Number(item.followCount), limitNumber: item.limitNumber, isBaoXiao: item.isBaoXiao,
    };
  });
  return ok({
    marketId: market.marketId,
    marketLogo: market.marketLogo,
    marketName: market.marketName,
    followCount: followCount(FOLLOW_MARKET, market.marketId),
    marketScore: extra.marketScore || 0,
    impressionCount: (extra.impressions || []).reduce((sum, i) => sum + i.count, 0),
    mainBusiness: market.mainBusiness,
    marketAddress: market.marketAddress,
    isFollowed: isFollowed(currentUser(request), FOLLOW_MARKET, market.marketId),
    marketDistance: distanceText(distanceKm(location, market.location)),
    goodsList: goods,
    storeList: stores,
  });
});

route('market/archives', (request) => {
  const market = findMarket(request.params.marketId);
  if (!market) return fail(300001, '市场不存在');
  const extra = marketExtra(market);
  return ok({
    marketId: market.marketId,
    marketName: market.marketName,
    marketRank: Number(extra.marketRank) || 0,
    mainBusiness: market.mainBusiness,
    marketAddress: market.marketAddress,
    businessHours: extra.businessHours || '',
    avgPrice: extra.avgPrice || '0',
    floorCount: (market.floors || []).length,
    storeCount: shopsOfMarket(market.marketId).length,
    occupancyRate: extra.occupancyRate || '',
    businessCall: extra.businessCall || '',
    complaintCall: extra.complaintCall || '',
    marketComment: extra.comment || null,
  });
});

route('market/floorInfo', (request) => {
  const market = findMarket(request.params.marketId);
  if (!market) return fail(300001, '市场不存在');
  return ok((market.floors || []).map((f) => ({
    floorId: f.floorId, floorName: f.floorName,
    storeCount: shopsOfMarket(market.marketId).filter((s) => s.floorId === f.floorId).length,
  })));
});

// the impressions buyers give markets most, with how often
route('market/get_shortcut_impression_list', () => {
  const counts = new Map();
  for (const market of getDb().markets) {
    for (const impression of marketExtra(market).impressions || []) {
      counts.set(impression.content, (counts.get(impression.content) || 0) + impression.count);
    }
  }
  return ok(sortBy([...counts].map(([content, count]) => ({ content, count })), (i) => i.count, true));
});

// ---------------------------------------------------------------------------------------------------
// Shops

const NEARBY_KM = 50;

// mkt, flid, keyword, city[i] (market city), sle (1 free postage, 0 7-day return), nearby=1 (within 50 km of
// location); odst: 1 sales, 7 credit, 9 distance, 11 popularity, 13 price descending, 14 price ascending,
// otherwise score
route('search/searchStore', (request) => {
  const p = request.params;
  let list = getDb().shops.slice();
  if (Number(p.mkt)) list = list.filter((s) => s.marketId === Number(p.mkt));
  if (Number(p.flid)) list = list.filter((s) => s.floorId === Number(p.flid));
  if (p.keyword) {
    list = list.filter((s) => s.storeName.includes(p.keyword) || s.mainCategory.includes(p.keyword)
      || goodsOfShop(s.storeId).some((g) => g.goodsName.includes(p.keyword)));
  }
  const cities = indexed(p, 'city').map(Number);
  if (cities.length) list = list.filter((s) => cities.includes((findMarket(s.marketId) || {}).cityId));
  if (p.sle === '1') list = list.filter((s) => shopExtra(s).isBaoYou);
  if (p.sle === '0') list = list.filter((s) => shopExtra(s).isBaoXiao);
  const km = (s) => distanceKm(p.location, shopLocation(s));
  if (p.nearby === '1') list = list.filter((s) => km(s) !== null && km(s) <= NEARBY_KM);
  let items = list.map((s) => shopItem(s, p.location));
  const distanceOf = (item) => {
    const d = km(findShop(item.storeId));
    return d === null ? Infinity : d;
  };
  switch (Number(p.odst)) {
    case 1: items = sortBy(items, (s) => s.hotSalesCount, true); break;
    case 7: items = sortBy(items, (s) => s.storeCredit, true); break;
    case 9: items = sortBy(items, distanceOf, false); break;
    case 11: items = sortBy(items, (s) => s.followCount, true); break;
    case 13: items = sortBy(items, (s) => Number(s.avgPrice), true); break;
    case 14: items = sortBy(items, (s) => Number(s.avgPrice), false); break;
    default: items = p.nearby === '1' ? sortBy(items, distanceOf, false) : sortBy(items, (s) => s.storeScore, true); break;
  }
  const page = pager(p, 10);
  return ok({ count: items.length, list: page.slice(items) });
});

route('store/indexV2', (request) => {
  const shop = findShop(request.params.storeId);
  if (!shop) return fail(300002, '店铺不存在');
  const extra = shopExtra(shop);
  const item = shopItem(shop, '');
  const goods = sortBy(goodsOfShop(shop.storeId), (g) => seconds(g.addTime), true);
  return ok({
    storeId: shop.storeId,
    storeName: shop.storeName,
    storeLogo: shop.logo,
    storeAddress: shop.address,
    storeUrl: `${request.root}/store/${shop.storeId}.html`,
    storeCreditIcon: '',
    state: extra.state || 1,
    followCount: item.followCount,
    evalGoodAvg: String(storeScores(shop.storeId).com),
    goodsCount: String(goods.length),
    goodsListCount: goods.length,
    newGoodsCount: item.newGoodsCount,
    goodsList: goods.slice(0, 10).map((g) => goodsItem(g, '')),
    storeTel: [{ name: `电话 ${shop.phone}`, tel: shop.phone }, { name: `手机 ${extra.tel}`, tel: extra.tel }].filter((t) => t.tel),
    integrityServiceInfo: {
      isBaoXiao: extra.isBaoXiao || 0, isIntegrity: extra.isIntegrity || 0, isEnterprise: extra.isEnterprise || 0,
      isDropShip: extra.isDropShip || 0, isEntity: extra.isEntity || 0, baoxiaoDays: extra.baoXiaoDays || 0,
    },
  });
});

// storeId, cateId (goods category), keyword; pagerParams[sort]: recommend (follows), time, sales, price;
// [order] ASC or DESC (default DESC)
route('store/goodsList', (request) => {
  const p = request.params;
  let list = goodsOfShop(p.storeId);
  if (Number(p.cateId)) {
    const cate = Number(p.cateId);
    list = list.filter((g) => g.categoryId === cate || categoryParent(g.categoryId) === cate);
  }
  if (p.keyword) list = list.filter((g) => g.goodsName.includes(p.keyword));
  const descending = p['pagerParams[order]'] !== 'ASC';
  const keys = {
    recommend: (g) => followCount(FOLLOW_GOODS, g.goodsId),
    time: (g) => seconds(g.addTime),
    sales: (g) => g.sales,
    price: (g) => Number(g.price),
  };
  const key = keys[p['pagerParams[sort]']];
  list = key ? sortBy(list, key, descending) : sortBy(list, (g) => g.goodsId, false);
  const page = pager(p, 10);
  return ok({ count: list.length, list: page.slice(list).map((g) => goodsItem(g, p.location)) });
});

function categoryParent(categoryId) {
  return ((getDb().categories || []).find((c) => c.categoryId === categoryId) || {}).parentId || 0;
}

// the categories of a shop's goods: top categories with their sub-categories
route('store/storeGoodsCate', (request) => {
  const used = new Set(goodsOfShop(request.params.storeId).map((g) => g.categoryId));
  const categories = getDb().categories || [];
  const tops = categories.filter((c) => c.parentId === 0 && categories.some((s) => s.parentId === c.categoryId && used.has(s.categoryId)));
  return ok(tops.map((top) => ({
    cateId: top.categoryId,
    cateName: top.categoryName,
    children: categories.filter((s) => s.parentId === top.categoryId && used.has(s.categoryId))
      .map((s) => ({ cateId: s.categoryId, cateName: s.categoryName, children: [] })),
  })));
});

route('store/storeArchive', (request) => {
  const shop = findShop(request.params.storeId);
  if (!shop) return fail(300002, '店铺不存在');
  const extra = shopExtra(shop);
  const entity = extra.entityInfo || {};
  const enterprise = extra.enterpriseInfo || {};
  return ok({
    storeName: shop.storeName,
    streetAddr: shop.address,
    storeLogo: shop.logo,
    creditInfo: '',
    tel: extra.tel || '',
    dealIn: shop.mainCategory,
    addTime: extra.addTime || '',
    goodsCount: String(goodsOfShop(shop.storeId).length),
    storeDesc: extra.storeDesc || '',
    isBaoXiao: extra.isBaoXiao || 0,
    cautionMoney: extra.cautionMoney || '0',
    realShot: extra.realShot || 0,
    returnGoodsStatus: extra.returnGoodsStatus || 0,
    authAll: { isEntity: extra.isEntity || 0, isEnterprise: extra.isEnterprise || 0, isTimeShipping: 0, isBehalfof: extra.isDropShip || 0 },
    entity: Object.assign({ entBunkName: '', time: '', entType: '', entAddr: '', entArea: '', entName: '', entityPicArr: [] }, entity),
    enterprise: Object.assign({ entName: '', legalName: '', time: '', entLicense: '', entType: '', entScope: '', entAddress: '', enterPicArr: [] }, enterprise),
    ImagAndDesc: extra.pictures || [],
  });
});

function goodsEvaluationsOf(storeId) {
  return sortBy((getDb().goodsEvaluations || []).filter((e) => e.storeId === Number(storeId)), (e) => seconds(e.time), true)
    .map((e) => ({
      userName: e.userName, nickname: e.nickname, goodsImage: (findGoods(e.goodsId) || {}).goodsImage || '', price: e.price,
      lastupdatetime: e.time, goodsComment: e.comment, evaluation: e.evaluation,
    }));
}

// store scores against all stores' means, and the first page of buyers' goods comments
route('store/storesEvaluation', (request) => {
  const shop = findShop(request.params.storeId);
  if (!shop) return fail(300002, '店铺不存在');
  const extra = shopExtra(shop);
  const scores = storeScores(shop.storeId);
  return ok(Object.assign(scores, {
    storeId: shop.storeId,
    storeName: shop.storeName,
    storeLogo: shop.logo,
    streetAddr: shop.address,
    addTime: extra.addTime || '',
    tel: extra.tel || '',
    isPromise: extra.isIntegrity || 0,
    creditValue: extra.storeCredit || 0,
    praiseRateComOrg: scores.avgCom ? round1((scores.com / scores.avgCom) * 100) : 0,
    creditInfo: [String(extra.storeCredit || 0), '1', '', ''],
    list: goodsEvaluationsOf(shop.storeId).slice(0, 10),
  }));
});

route('store/getGoodsEvaluation', (request) => {
  const page = pager(request.params, 10);
  return ok(page.slice(goodsEvaluationsOf(request.params.storeId)));
});

// store reviews, newest first; sort = the id of the last review shown (the next ones are older)
route('store/evaluation', (request) => {
  const shop = findShop(request.params.storeId);
  if (!shop) return fail(300002, '店铺不存在');
  const reviews = sortBy(reviewsOf(shop.storeId), (r) => r.id, true);
  const after = Number(request.params.sort) || 0;
  const scores = storeScores(shop.storeId);
  const signed = (own, all) => `${own >= all ? '+' : '-'}${own}`;
  return ok({
    evalAvgScore: scores.com,
    evalNum: String(reviews.length),
    zg: signed(scores.zg, scores.avgZg),
    bx: signed(scores.bx, scores.avgBx),
    ml: signed(scores.ml, scores.avgMl),
    evalList: reviews.filter((r) => !after || r.id < after).slice(0, 10).map((r) => ({
      evalId: r.id, evalContent: r.content, evalScore: String(round1(mean(r.scores))), evalTime: seconds(r.time),
      nickName: r.nickname, userId: Number(r.uid),
    })),
  });
});

// a buyer's review: scores "做工,款式,面料,服务" (1-5 each), content
route('store/createAssess', (request) => {
  const user = currentUser(request);
  if (!user) return fail(231501, '请先登录');
  const shop = findShop(request.params.storeID);
  if (!shop) return fail(300002, '店铺不存在');
  const scores = String(request.params.scores || '').split(',').map(Number);
  if (scores.length !== 4 || scores.some((s) => !(s >= 1 && s <= 5))) return fail(300003, '请为每一项打分');
  const content = String(request.params.content || '').trim();
  if (!content) return fail(300004, '请填写评价内容');
  const db = getDb();
  if (!db.shopReviews) db.shopReviews = [];
  const id = db.shopReviews.reduce((max, r) => Math.max(max, r.id), 0) + 1;
  const now = new Date(Date.now() + 8 * 3600 * 1000).toISOString().slice(0, 19).replace('T', ' ');
  db.shopReviews.push({ id, storeId: shop.storeId, uid: String(user.uid), nickname: user.nickname || user.userName, scores, content, time: now });
  return ok({ success: '1', id: String(id), info: { storeId: shop.storeId, score: round1(mean(scores)) }, time: now });
});

// shops selling the same main category, best score first, without the shop itself
route('store/similarStore', (request) => {
  const shop = findShop(request.params.storeId);
  if (!shop) return fail(300002, '店铺不存在');
  const list = sortBy(getDb().shops.filter((s) => s.storeId !== shop.storeId && s.mainCategory === shop.mainCategory),
    (s) => shopExtra(s).storeScore || 0, true);
  const page = pager(request.params, 10);
  return ok(page.slice(list).map((s) => shopItem(s, request.params.location)));
});

// ---------------------------------------------------------------------------------------------------
// Goods

// filters: keyword, category / category[i] (also a top category's children), style, level, city[i], mkt, flid,
// price "min-max" ("*" open), sle (try-sell), ngs (new), nearby (within 50 km of location);
// odst (GoodsFilter.Sort): 1/2 sales, 3/4 price, 5/6 time, 7/8 credit, 9/10 distance, 17 free postage first
route('search/searchGoods', (request) => {
  const p = request.params;
  let list = getDb().goods.slice();
  const shopOf = (g) => findShop(g.storeId) || {};
  if (p.keyword) list = list.filter((g) => g.goodsName.includes(p.keyword) || (shopOf(g).storeName || '').includes(p.keyword));
  const categories = (p.category ? [p.category] : indexed(p, 'category')).map(Number).filter(Boolean);
  if (categories.length) list = list.filter((g) => categories.includes(g.categoryId) || categories.includes(categoryParent(g.categoryId)));
  if (Number(p.style)) list = list.filter((g) => g.styleId === Number(p.style));
  if (Number(p.level)) list = list.filter((g) => g.levelId === Number(p.level));
  const cities = indexed(p, 'city').map(Number);
  if (cities.length) list = list.filter((g) => cities.includes((findMarket(shopOf(g).marketId) || {}).cityId));
  if (Number(p.mkt)) list = list.filter((g) => shopOf(g).marketId === Number(p.mkt));
  if (Number(p.flid)) list = list.filter((g) => shopOf(g).floorId === Number(p.flid));
  if (p.price) {
    const [low, high] = String(p.price).split('-').map((v) => (v === '*' || v === '' ? null : Number(v)));
    list = list.filter((g) => (low === null || Number(g.price) >= low) && (high === null || Number(g.price) <= high));
  }
  if (p.sle === '1') list = list.filter((g) => goodsExtra(g).isBaoXiao);
  if (p.ngs === '1') list = list.filter(isNew);
  const km = (g) => distanceKm(p.location, shopLocation(shopOf(g)));
  if (p.nearby === '1') list = list.filter((g) => km(g) !== null && km(g) <= NEARBY_KM);
  const credit = (g) => shopExtra(shopOf(g)).storeCredit || 0;
  const distance = (g) => (km(g) === null ? Infinity : km(g));
  const sorts = {
    1: [(g) => g.sales, true], 2: [(g) => g.sales, false], 3: [(g) => Number(g.price), true], 4: [(g) => Number(g.price), false],
    5: [(g) => seconds(g.addTime), true], 6: [(g) => seconds(g.addTime), false], 7: [credit, true], 8: [credit, false],
    9: [distance, false], 10: [distance, true], 17: [(g) => (goodsExtra(g).isBaoYou ? 1 : 0), true],
  };
  const sort = sorts[Number(p.odst)];
  if (sort) list = sortBy(list, sort[0], sort[1]);
  const page = pager(p, 20);
  return ok({ count: list.length, list: page.slice(list).map((g) => goodsItem(g, p.location)) });
});

// goods categories with their sub-categories, styles and levels
route('seekGoods/home', () => {
  const db = getDb();
  const categories = db.categories || [];
  const styles = (db.styles || []).map((s) => ({ styleId: String(s.styleId), styleName: s.styleName, styleImageUrl: '' }));
  const levels = (db.levels || []).map((l) => ({ levelId: String(l.levelId), levelName: l.levelName, levelImageUrl: '' }));
  return ok(categories.filter((c) => c.parentId === 0).map((top) => ({
    categoryId: String(top.categoryId),
    categoryName: top.categoryName,
    categoryImageUrl: '',
    subCategories: categories.filter((c) => c.parentId === top.categoryId)
      .map((c) => ({ subCateId: String(c.categoryId), subCateName: c.categoryName, subCateImage: '' })),
    styles,
    levels,
  })));
});

// cities of origin (goods / shop filters)
route('seekGoods/getCity', () => ok((getDb().cities || []).map((c) => ({ cityId: String(c.cityId), cityName: c.cityName, cityImage: c.cityImage || '' }))));

/** A small one-colour PNG standing in for a goods photo: <root>/goods/<id>.png. */
function goodsPicture(goodsId) {
  const crcTable = [];
  for (let n = 0; n < 256; n++) {
    let c = n;
    for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
    crcTable.push(c >>> 0);
  }
  const crc = (buffer) => {
    let c = 0xffffffff;
    for (const byte of buffer) c = crcTable[(c ^ byte) & 0xff] ^ (c >>> 8);
    return (c ^ 0xffffffff) >>> 0;
  };
  const chunk = (type, data) => {
    const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
    const head = Buffer.alloc(4);
    head.writeUInt32BE(data.length);
    const tail = Buffer.alloc(4);
    tail.writeUInt32BE(crc(body));
    return Buffer.concat([head, body, tail]);
  };
  const size = 64;
  const header = Buffer.alloc(13);
  header.writeUInt32BE(size, 0);
  header.writeUInt32BE(size, 4);
  header.set([8, 2, 0, 0, 0], 8);
  const row = Buffer.alloc(1 + size * 3);
  for (let x = 0; x < size; x++) row.set([(goodsId * 37) & 0xff, (goodsId * 73) & 0xff, (goodsId * 151) & 0xff], 1 + x * 3);
  return Buffer.concat([Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]), chunk('IHDR', header),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(size).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}

/** The photos of a goods item: its own picture, or the stand-in picture. */
const goodsImages = (request, goods) => [goods.goodsImage || `${request.root}/goods/${goods.goodsId}.png`];

route('goods/goodsInfo', (request) => {
  const goods = findGoods(request.params.goodsID);
  if (!goods) return fail(300005, '商品不存在');
  const extra = goodsExtra(goods);
  const shop = findShop(goods.storeId) || {};
  const url = `${request.root}/goods/${goods.goodsId}.html`;
  return ok({
    goodsID: goods.goodsId,
    storeID: goods.storeId,
    goodsName: goods.goodsName,
    logoImage: goodsImages(request, goods)[0],
    images: goodsImages(request, goods),
    IfShow: goods.deleted ? '5' : '1',
    closed: extra.closed ? '1' : '0',
    follow: isFollowed(currentUser(request), FOLLOW_GOODS, goods.goodsId) ? '1' : '0',
    followCount: String(followCount(FOLLOW_GOODS, goods.goodsId)),
    priceRange: goods.prices.map((p) => ({ lower: p.min, price: Number(p.price) })),
    goodsShare: { content: `${shop.storeName || ''}: ${goods.goodsName} ¥${goods.price}`, image: goodsImages(request, goods)[0], url },
  });
});

const html = (text) => String(text).replace(/[&<>"']/g, (c) => `&#${c.charCodeAt(0)};`);

// the goods detail page shown in the app's WebView (<id>.html; its script calls the app's "Android" bridge),
// and the goods' stand-in picture (<id>.png)
route('goods/*', (request) => {
  const match = /^(\d+)\.(html|png)$/.exec(request.segments[1] || '');
  const goods = match && findGoods(match[1]);
  if (!goods) return raw('no such goods', 'text/plain; charset=utf-8', 404);
  if (match[2] === 'png') return raw(goodsPicture(goods.goodsId), 'image/png');
  const shop = findShop(goods.storeId) || {};
  const market = findMarket(shop.marketId) || {};
  const user = request.params.userId ? (getDb().users || []).find((u) => String(u.uid) === String(request.params.userId)) : null;
  const followed = isFollowed(user, FOLLOW_GOODS, goods.goodsId);
  const images = goodsImages(request, goods);
  const prices = goods.prices.map((p) => `<li>${p.min}件起 ¥${html(p.price)}</li>`).join('');
  const specs = goods.specs.map((s) => {
    const color = goods.colors.find((c) => c.colorId === s.colorId) || {};
    const size = goods.sizes.find((z) => z.sizeId === s.sizeId) || {};
    return `<li>${html(color.colorName)} ${html(size.sizeName)} 库存${s.stock}</li>`;
  }).join('');
  const page = `<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>${html(goods.goodsName)}</title></head>
<body>
<h1 id="name">${html(goods.goodsName)}</h1>
<div id="images">${images.map((src, i) => `<img src="${html(src)}" onclick="showImg(${i})">`).join('')}</div>
<ul id="prices">${prices}</ul>
<ul id="specs">${specs}</ul>
<p id="store"><a href="javascript:Android.gotoStore()">${html(shop.storeName)}</a> ${html(market.marketName)} ${html(shop.address)}</p>
<p><a href="javascript:Android.phoneCall('${html(shop.phone)}')">${html(shop.phone)}</a></p>
<p><a id="follow" href="javascript:Android.follow('{}')">${followed ? '已收藏' : '收藏'}</a>
 <a href="javascript:Android.share()">分享</a> <a href="javascript:Android.addToCart()">加入进货车</a></p>
<script>
var images = ${JSON.stringify(images)};
function showImg(i) { Android.showImg(images.join('|'), String(i)); }
if (window.Android) Android.setGoodsInfo('${goods.storeId}', '${html(shop.phone)}', ${JSON.stringify(goods.goodsName)});
// events from the app: Shell.event(name, value...)
window.Shell = {
  event: function (name, value) {
    if (name === 'FOLLOW_STATE_CHANGE') document.getElementById('follow').textContent = value === 'true' ? '已收藏' : '收藏';
  },
  done: function () {}
};
</script>
</body></html>`;
  return raw(page, 'text/html; charset=utf-8');
});

// ---------------------------------------------------------------------------------------------------
// Follows: type 1 goods, 2 shop, 3 market; op_type 1 follow, -1 unfollow. Answers result "1" on success.

function followTarget(type, itemId) {
  if (type === FOLLOW_GOODS) return findGoods(itemId);
  if (type === FOLLOW_SHOP) return findShop(itemId);
  if (type === FOLLOW_MARKET) return findMarket(itemId);
  return null;
}

route('follow/op_follow', (request) => {
  const user = currentUser(request);
  if (!user) return fail(231501, '请先登录');
  const type = Number(request.params.type);
  const itemId = Number(request.params.item_id);
  if (!followTarget(type, itemId)) return fail(300006, '关注的对象不存在');
  const list = follows();
  const index = list.findIndex((f) => String(f.uid) === String(user.uid) && sameFollow(f, type, itemId));
  if (Number(request.params.op_type) === -1) {
    if (index < 0) return ok({ result: '0' }, '尚未关注');
    list.splice(index, 1);
  } else {
    if (index >= 0) return ok({ result: '0' }, '已经关注');
    list.push({ uid: String(user.uid), type, item_id: itemId, time: Date.now() });
  }
  return ok({ result: '1' });
});

route('follow/check_follow', (request) => {
  const user = currentUser(request);
  if (!user) return fail(231501, '请先登录');
  return ok({ result: isFollowed(user, Number(request.params.type), request.params.item_id) ? '1' : '0' });
});

module.exports = {
  follows, isFollowed, followCount, FOLLOW_GOODS, FOLLOW_SHOP, FOLLOW_MARKET,
  findMarket, findShop, findGoods, goodsExtra, shopExtra, seconds,
};
