'use strict';
// Home and browsing area of the stand-in back end: the home feed (banners, flash sale, hot and featured
// markets, try-sale categories, recommended goods, visit statistics), hot search categories, new real-shot
// goods and their pictures, the dynamics feeds (hot, and the shops a user follows), the "mine" tab summary,
// the user's followed goods, shops and markets, and a scanned user's card.
//
// Seed (seed/home.json): banners [{bannerId, bannerType market|goods|store|other, bannerTypeId (other: a page
// path on this server), bannerName}],
// flashSales [{goodsId, promotionPrice, hours}] (the sale ends that many hours after the server starts),
// featuredMarkets [{cateId, cateName, marketId, categoryId}], trySales [category ids], realShots [{goodsId,
// photos, description}]. Everything else is computed from the markets, shops, goods, follows and orders.

const zlib = require('zlib');
const { route, ok, fail, raw, getDb, currentUser } = require('../server');
const {
  follows, isFollowed, followCount, FOLLOW_GOODS, FOLLOW_SHOP, FOLLOW_MARKET,
  findMarket, findShop, findGoods, goodsExtra, shopExtra, seconds,
} = require('./market');
const { creditSummary } = require('./credit');

const started = Date.now();
const RECOMMEND_PAGE = 6;

function notLoggedIn() {
  return fail(231501, '请先登录');
}

const findCategory = (id) => (getDb().categories || []).find((c) => c.categoryId === Number(id));

/** Page and size of a list request (pagerParams[page], pagerParams[limit]). */
function pageOf(params, limit) {
  const page = Math.max(1, Number(params['pagerParams[page]']) || 1);
  const size = Math.max(1, Number(params['pagerParams[limit]']) || limit);
  return (list) => list.slice((page - 1) * size, page * size);
}

function marketOfGoods(goods) {
  return findMarket((findShop(goods.storeId) || {}).marketId) || {};
}

function limitNumber(goods) {
  return String(Math.min(...(goods.prices || [{ min: 1 }]).map((p) => p.min)));
}

/** Goods as the app's goods lists read them (model.market.Goods). */
function goodsRow(goods) {
  const extra = goodsExtra(goods);
  const market = marketOfGoods(goods);
  return {
    goodsId: goods.goodsId,
    goodsName: goods.goodsName,
    goodsImage: goods.goodsImage || '',
    goodsPrice: goods.price,
    addGoodsTime: String(seconds(goods.addTime)),
    sales: String(goods.sales || 0),
    followCount: String(followCount(FOLLOW_GOODS, goods.goodsId)),
    limitNumber: limitNumber(goods),
    isBaoXiao: extra.isBaoXiao ? '1' : '0',
    BaoXiaoDays: extra.baoXiaoDays || 0,
    isBaoYou: extra.isBaoYou ? '1' : '0',
    isActivity: extra.isActivity ? '1' : '0',
    goodsAddress: market.marketName || '',
    addressMarket: market.marketName || '',
  };
}

function goodsOfShop(storeId) {
  return (getDb().goods || []).filter((g) => g.storeId === storeId);
}

/** A shop as the app's shop lists read them (ShopInfo.Shop). */
function shopRow(shop) {
  const extra = shopExtra(shop);
  const goods = goodsOfShop(shop.storeId);
  const prices = goods.map((g) => Number(g.price));
  const newest = Math.max(0, ...goods.map((g) => seconds(g.addTime)));
  return {
    storeId: shop.storeId,
    storeName: shop.storeName,
    storeLogo: shop.logo || '',
    storeAddress: shop.address,
    storeScore: extra.storeScore || 0,
    storeCredit: extra.storeCredit || 0,
    storeCreditIcon: '',
    mainBusiness: shop.mainCategory,
    followCount: String(followCount(FOLLOW_SHOP, shop.storeId)),
    goodsCount: String(goods.length),
    newGoodsCount: String(goods.filter((g) => newest - seconds(g.addTime) <= 7 * 24 * 3600).length),
    minPrice: prices.length ? Math.min(...prices).toFixed(2) : '0.00',
    avgPrice: prices.length ? (prices.reduce((a, b) => a + b, 0) / prices.length).toFixed(2) : '0.00',
    isBaoXiao: extra.isBaoXiao ? '1' : '0',
    state: extra.state || 1,
  };
}

/** A market as the app's market lists read them (MarketInfo.Market); its rank is by followers. */
function marketRow(market) {
  const shops = (getDb().shops || []).filter((s) => s.marketId === market.marketId);
  const goods = shops.reduce((all, s) => all.concat(goodsOfShop(s.storeId)), []);
  const prices = goods.map((g) => Number(g.price));
  const newest = Math.max(0, ...goods.map((g) => seconds(g.addTime)));
  const followers = followCount(FOLLOW_MARKET, market.marketId);
  const rank = 1 + (getDb().markets || []).filter((m) => followCount(FOLLOW_MARKET, m.marketId) > followers).length;
  return {
    marketId: market.marketId,
    marketName: market.marketName,
    marketLogo: market.marketLogo || '',
    marketAddress: market.marketAddress,
    mainBusiness: market.mainBusiness,
    followCount: followers,
    storeCount: shops.length,
    goodsCount: goods.length,
    newGoodsCount: goods.filter((g) => newest - seconds(g.addTime) <= 7 * 24 * 3600).length,
    avgPrice: prices.length ? (prices.reduce((a, b) => a + b, 0) / prices.length).toFixed(2) : '0',
    marketRank: String(rank),
  };
}

// ---------------------------------------------------------------------------------------------------
// Pictures: a small PNG of one colour per name (real-shot photos, banners), drawn on request

const CRC_TABLE = Array.from({ length: 256 }, (_, n) => {
  let c = n;
  for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
  return c >>> 0;
});

function crc32(buffer) {
  let c = 0xffffffff;
  for (const byte of buffer) c = CRC_TABLE[(c ^ byte) & 0xff] ^ (c >>> 8);
  return (c ^ 0xffffffff) >>> 0;
}

function pngChunk(type, data) {
  const length = Buffer.alloc(4);
  length.writeUInt32BE(data.length);
  const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
  const crc = Buffer.alloc(4);
  crc.writeUInt32BE(crc32(body));
  return Buffer.concat([length, body, crc]);
}

/** A width x height PNG in a colour taken from the name. */
function picture(name, width, height) {
  let hash = 0;
  for (const ch of name) hash = (hash * 31 + ch.charCodeAt(0)) >>> 0;
  const rgb = [0x60 + (hash & 0x7f), 0x60 + ((hash >> 8) & 0x7f), 0x60 + ((hash >> 16) & 0x7f)];
  const row = Buffer.alloc(1 + width * 3);
  for (let x = 0; x < width; x++) row.set(rgb, 1 + x * 3);
  const header = Buffer.alloc(13);
  header.writeUInt32BE(width, 0);
  header.writeUInt32BE(height, 4);
  header.set([8, 2, 0, 0, 0], 8);
  return Buffer.concat([
    Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
    pngChunk('IHDR', header),
    pngChunk('IDAT', zlib.deflateSync(Buffer.concat(Array(height).fill(row)))),
    pngChunk('IEND', Buffer.alloc(0)),
  ]);
}

// <root>/homePicture/<name>.png
route('homePicture/*', (request) => {
  const match = /^([\w-]+)\.png$/.exec(request.segments[1] || '');
  if (!match) return raw('no such picture', 'text/plain', 404);
  return raw(picture(match[1], 320, 240), 'image/png');
});

const pictureUrl = (request, name) => `${request.root}/homePicture/${name}.png`;

// <root>/homePromotion/<bannerId>: the web page a banner of type "other" links to
route('homePromotion/*', (request) => {
  const banner = (getDb().banners || []).find((b) => String(b.bannerId) === request.segments[1]);
  if (!banner) return raw('no such page', 'text/plain', 404);
  return raw(`<html><body><h1>${banner.bannerName}</h1></body></html>`, 'text/html; charset=utf-8');
});

// ---------------------------------------------------------------------------------------------------
// Home feed

/** Goods by sales, most sold first (recommended goods). */
function bestSellers() {
  return (getDb().goods || []).slice().sort((a, b) => (b.sales || 0) - (a.sales || 0) || a.goodsId - b.goodsId);
}

function recommendRow(goods) {
  const row = goodsRow(goods);
  return {
    goodsId: String(goods.goodsId), goodsName: row.goodsName, goodsImage: row.goodsImage, goodsPrice: row.goodsPrice,
    goodsAddress: row.goodsAddress, followCount: row.followCount, limitNumber: row.limitNumber,
  };
}

/** One page of recommended goods; past the last page it starts again from the first ("换一批"). */
function recommendPage(page) {
  const list = bestSellers();
  const pages = Math.max(1, Math.ceil(list.length / RECOMMEND_PAGE));
  const index = (Math.max(1, page) - 1) % pages;
  return list.slice(index * RECOMMEND_PAGE, (index + 1) * RECOMMEND_PAGE).map(recommendRow);
}

function categoryFilter(categoryId, marketId) {
  const filter = { category: String(categoryId) };
  if (marketId) filter.mkt = String(marketId);
  return filter;
}

route('index/buyerIndex', (request) => {
  const db = getDb();
  db.homeViews = (db.homeViews || 0) + 1;
  const banner = (db.banners || []).map((b) => ({
    // a banner of type "other" names a web page (on this server) instead of an id
    bannerTypeId: b.bannerType === 'other' ? `${request.root}/${b.bannerTypeId}` : String(b.bannerTypeId),
    bannerType: b.bannerType, bannerName: b.bannerName,
    bannerImage: pictureUrl(request, `banner-${b.bannerId}`),
  }));
  const flashSale = (db.flashSales || []).map((sale) => {
    const goods = findGoods(sale.goodsId);
    if (!goods) return null;
    const left = Math.max(0, Math.floor((started + sale.hours * 3600 * 1000 - Date.now()) / 1000));
    return {
      goodsId: String(goods.goodsId), goodsName: goods.goodsName, goodsImage: goods.goodsImage || '',
      goodsPrice: goods.price, goodsPromotionPrice: sale.promotionPrice, goodsAddress: marketOfGoods(goods).marketName || '',
      deadline: String(left),
    };
  }).filter((sale) => sale && Number(sale.deadline) > 0).slice(0, 2);
  const hotMarkets = (db.markets || []).map(marketRow)
    .sort((a, b) => b.followCount - a.followCount || b.storeCount - a.storeCount || a.marketId - b.marketId)
    .slice(0, 3)
    .map((m) => ({ marketId: m.marketId, marketName: m.marketName, marketImage: m.marketLogo, marketDescription: m.mainBusiness }));
  const characteristicMarkets = (db.featuredMarkets || []).filter((f) => findMarket(f.marketId)).slice(0, 8).map((f) => ({
    cateId: f.cateId, cateName: f.cateName, cateImage: '', marketId: String(f.marketId),
    cateKeyArr: categoryFilter(f.categoryId, f.marketId),
  }));
  const shimai = (db.trySales || []).map(findCategory).filter(Boolean).slice(0, 4).map((c) => ({
    cateId: c.categoryId, cateName: c.categoryName, cateImage: '', cateUrl: '', cateKeyArr: categoryFilter(c.categoryId),
  }));
  return ok({ banner, flashSale, hotMarkets, characteristicMarkets, shimai, recommendGoods: recommendPage(1) });
});

// "访问量" = home feeds served, "新款" = goods put on sale in the last 7 days of the data
route('index/getStatisticsData', () => {
  const db = getDb();
  const times = (db.goods || []).map((g) => seconds(g.addTime));
  const newest = Math.max(0, ...times);
  return ok({ viewsCount: db.homeViews || 0, NewGoodsCount: times.filter((t) => newest - t <= 7 * 24 * 3600).length });
});

route('index/getRecommendGoods', (request) => ok(recommendPage(Number(request.params['pagerParams[page]']) || 1)));

// ---------------------------------------------------------------------------------------------------
// Search: top categories, their sub-categories by goods sold (the hottest first)

route('seekGoods/indexV2', () => {
  const db = getDb();
  const categories = db.categories || [];
  const sold = (categoryId) => (db.goods || []).filter((g) => g.categoryId === categoryId).reduce((sum, g) => sum + (g.sales || 0), 0);
  return ok(categories.filter((c) => c.parentId === 0).map((top) => ({
    cateId: top.categoryId,
    cateName: top.categoryName,
    children: [],
    subCate: categories.filter((c) => c.parentId === top.categoryId)
      .sort((a, b) => sold(b.categoryId) - sold(a.categoryId) || a.categoryId - b.categoryId)
      .map((c) => ({ cateId: c.categoryId, cateName: c.categoryName, cateImage: '', isOpend: 0 })),
  })));
});

// ---------------------------------------------------------------------------------------------------
// New real-shot goods ("新款"), newest first

route('realShot/index', (request) => {
  const rows = (getDb().realShots || []).map((shot) => {
    const goods = findGoods(shot.goodsId);
    const shop = goods && findShop(goods.storeId);
    if (!shop) return null;
    return {
      goodsId: String(goods.goodsId),
      goodsName: goods.goodsName,
      goodsDesc: shot.description,
      price: goods.price,
      isBaoXiao: goodsExtra(goods).isBaoXiao ? '1' : '0',
      storeId: String(shop.storeId),
      storeName: shop.storeName,
      storeLogo: shop.logo || '',
      address: shop.address,
      visit: String(goods.sales || 0),
      addTime: String(seconds(goods.addTime)),
      goodsImages: Array.from({ length: shot.photos }, (_, i) => pictureUrl(request, `realshot-${goods.goodsId}-${i + 1}`)),
    };
  }).filter(Boolean).sort((a, b) => Number(b.addTime) - Number(a.addTime));
  return ok(pageOf(request.params, 20)(rows));
});

// ---------------------------------------------------------------------------------------------------
// Dynamics: "好店" (type 1) = a shop putting goods on sale on one day; "爆款" (type 2) = the best sellers of a
// category. Newest first, 20 a page.

function shopDynamics(user, shops) {
  const list = [];
  for (const shop of shops) {
    const market = findMarket(shop.marketId) || {};
    const days = new Map();
    for (const goods of goodsOfShop(shop.storeId)) {
      const day = String(goods.addTime).slice(0, 10);
      days.set(day, (days.get(day) || []).concat(goods));
    }
    for (const goods of days.values()) {
      goods.sort((a, b) => seconds(b.addTime) - seconds(a.addTime));
      list.push({
        type: 1,
        storeId: shop.storeId,
        storeName: shop.storeName,
        storeImage: shop.logo || '',
        marketAddress: `${market.marketName || ''} ${shop.address}`.trim(),
        description: `上新${goods.length}款：${goods.map((g) => g.goodsName).join('、')}`,
        goodsCount: goods.length,
        goodsList: goods.slice(0, 4).map(goodsRow),
        isBaoXiao: shopExtra(shop).isBaoXiao ? '1' : '0',
        isFocus: isFollowed(user, FOLLOW_SHOP, shop.storeId) ? '1' : '0',
        addTime: seconds(goods[0].addTime),
      });
    }
  }
  return list;
}

function hotStyleDynamics(user) {
  const db = getDb();
  const list = [];
  for (const category of (db.categories || []).filter((c) => c.parentId !== 0)) {
    const goods = (db.goods || []).filter((g) => g.categoryId === category.categoryId).sort((a, b) => (b.sales || 0) - (a.sales || 0));
    if (!goods.length) continue;
    const shop = findShop(goods[0].storeId) || {};
    list.push({
      type: 2,
      storeId: shop.storeId || 0,
      storeName: shop.storeName || '',
      storeImage: shop.logo || '',
      marketAddress: (findMarket(shop.marketId) || {}).marketName || '',
      description: `${category.categoryName}热销：${goods[0].goodsName}已售${goods[0].sales}件`,
      goodsCount: goods.length,
      goodsList: goods.slice(0, 4).map(goodsRow),
      isBaoXiao: goods.some((g) => goodsExtra(g).isBaoXiao) ? '1' : '0',
      isFocus: isFollowed(user, FOLLOW_SHOP, shop.storeId) ? '1' : '0',
      addTime: Math.max(...goods.map((g) => seconds(g.addTime))),
    });
  }
  return list;
}

const newestFirst = (list) => list.sort((a, b) => b.addTime - a.addTime || a.storeId - b.storeId);

route('dynamic/hot', (request) => {
  const user = currentUser(request);
  const list = newestFirst(shopDynamics(user, getDb().shops || []).concat(hotStyleDynamics(user)));
  return ok(pageOf(request.params, 20)(list));
});

// the "好店" dynamics of the shops the user follows
route('follow/myDynamic', (request) => {
  const user = currentUser(request);
  if (!user) return notLoggedIn();
  const shops = (getDb().shops || []).filter((s) => isFollowed(user, FOLLOW_SHOP, s.storeId));
  return ok(pageOf(request.params, 20)(newestFirst(shopDynamics(user, shops))));
});

// ---------------------------------------------------------------------------------------------------
// Mine tab

/** The user's follows of one type, latest first. */
function followedBy(user, type) {
  return follows().filter((f) => String(f.uid) === String(user.uid) && String(f.type) === String(type))
    .sort((a, b) => (b.time || 0) - (a.time || 0));
}

const FOLLOW_ROWS = {
  [FOLLOW_GOODS]: (id) => { const g = findGoods(id); return g && goodsRow(g); },
  [FOLLOW_SHOP]: (id) => { const s = findShop(id); return s && shopRow(s); },
  [FOLLOW_MARKET]: (id) => { const m = findMarket(id); return m && marketRow(m); },
};

function followedRows(user, type) {
  return followedBy(user, type).map((f) => FOLLOW_ROWS[type](f.item_id)).filter(Boolean);
}

// type 1 goods, 2 shops, 3 markets; 10 a page
route('follow/indexV2', (request) => {
  const user = currentUser(request);
  if (!user) return notLoggedIn();
  const type = Number(request.params.type);
  if (!FOLLOW_ROWS[type]) return fail(300007, '关注类型错误');
  return ok(pageOf(request.params, 10)(followedRows(user, type)));
});

/** Orders of the user waiting for payment (opType 1), shipping (2), receipt (3) and a review (4). */
function orderCounts(user) {
  const own = (getDb().orders || []).filter((o) => String(o.uid) === String(user.uid));
  const count = (opType) => own.filter((o) => String(o.opType) === opType).length;
  return { pending: count('1'), accepted: count('2'), shipped: count('3'), evalua: count('4') };
}

route('myInfo/indexV2', (request) => {
  const user = currentUser(request);
  if (!user) return notLoggedIn();
  const goods = followedRows(user, FOLLOW_GOODS);
  const credit = creditSummary(user);
  const info = {
    nickname: user.nickname || '',
    userName: user.userName,
    realName: user.realName || '',
    mobile: user.mobile || '',
    portrait: user.portrait || '',
    userCreditIcon: '',
    ...orderCounts(user),
    myFollow: {
      goodsCount: goods.length,
      storeCount: followedRows(user, FOLLOW_SHOP).length,
      marketCount: followedRows(user, FOLLOW_MARKET).length,
      goodsList: goods.slice(0, 10),
    },
    hasCreditCard: credit ? '1' : '0',
  };
  if (credit) {
    Object.assign(info, {
      creditCardStatus: String(credit.creditCardStatus),
      enableCreditCardMoney: credit.enableCreditCardMoney,
      creditCardLoanExpiring: credit.creditCardLoanExpiring,
      creditCardLoanExpired: credit.creditCardLoanExpired,
    });
  }
  return ok(info);
});

// ---------------------------------------------------------------------------------------------------
// A scanned user's card

route('store/userInfo', (request) => {
  const user = (getDb().users || []).find((u) => String(u.uid) === String(request.params.userId));
  if (!user) return fail(300008, '用户不存在');
  return ok({ nickname: user.nickname || '', realName: user.realName || '', mobile: user.mobile || '', portrait: user.portrait || '' });
});
