'use strict';
// Nearby and maps area of the stand-in back end: the markets of a city for the map screen, and the market
// search (nearby, by city or keyword) with distances from the position the app sends and the sort it asks for.

const { route, ok, fail, getDb } = require('../server');

/** "lng,lat" text as [lng, lat], or null. */
function parseLngLat(text) {
  const parts = String(text || '').split(',').map(Number);
  if (parts.length !== 2 || parts.some((n) => !Number.isFinite(n)) || (parts[0] === 0 && parts[1] === 0)) return null;
  return parts;
}

/** Great-circle distance in metres between two [lng, lat] points. */
function distanceMetres(from, to) {
  const rad = (deg) => (deg * Math.PI) / 180;
  const dLat = rad(to[1] - from[1]);
  const dLng = rad(to[0] - from[0]);
  const a = Math.sin(dLat / 2) ** 2 + Math.cos(rad(from[1])) * Math.cos(rad(to[1])) * Math.sin(dLng / 2) ** 2;
  return 2 * 6371000 * Math.asin(Math.sqrt(a));
}

function distanceText(metres) {
  return metres < 1000 ? `${Math.round(metres)}m` : `${(metres / 1000).toFixed(1)}km`;
}

/** The seed's city id for the region code the app's location manager names (e.g. 4401), or the id itself. */
function cityIdOf(id) {
  const code = (getDb().cityCodes || []).find((c) => String(c.code) === String(id));
  return code ? code.cityId : Number(id);
}

/** A market as the app's market list reads it, with figures computed from its shops and goods. */
function marketSummary(market, from) {
  const db = getDb();
  const shops = (db.shops || []).filter((s) => s.marketId === market.marketId);
  const shopIds = new Set(shops.map((s) => s.storeId));
  const goods = (db.goods || []).filter((g) => shopIds.has(g.storeId));
  const prices = goods.map((g) => Number(g.price)).filter(Number.isFinite);
  const categories = db.categories || [];
  const business = [];
  for (const g of goods) {
    const category = categories.find((c) => c.categoryId === g.categoryId);
    const top = category && category.parentId ? categories.find((c) => c.categoryId === category.parentId) : category;
    if (top && !business.includes(top.categoryName)) business.push(top.categoryName);
  }
  const weekAgo = Date.now() - 7 * 24 * 3600 * 1000;
  const follows = (db.follows || []).filter((f) => String(f.type) === '3' && String(f.item_id) === String(market.marketId));
  const position = parseLngLat(market.location);
  const metres = from && position ? distanceMetres(from, position) : null;
  return {
    marketId: market.marketId,
    marketName: market.marketName,
    marketAddress: market.marketAddress,
    marketLogo: market.marketLogo || '',
    mainBusiness: business.join(','),
    avgPrice: prices.length ? (prices.reduce((a, b) => a + b, 0) / prices.length).toFixed(2) : '0',
    goodsCount: goods.length,
    storeCount: shops.length,
    newGoodsCount: goods.filter((g) => Date.parse(String(g.addTime).replace(' ', 'T')) >= weekAgo).length,
    followCount: follows.length,
    sales: goods.reduce((sum, g) => sum + (g.sales || 0), 0),
    metres,
    marketDistance: metres === null ? '' : distanceText(metres),
  };
}

// odst: 1 distance, 3 scope (shops), 5 popularity (followers, then sales), 7 price ascending, 8 price descending
const SORTS = {
  1: (a, b) => (a.metres === null) - (b.metres === null) || (a.metres || 0) - (b.metres || 0),
  3: (a, b) => b.storeCount - a.storeCount || b.goodsCount - a.goodsCount,
  5: (a, b) => b.followCount - a.followCount || b.sales - a.sales,
  7: (a, b) => Number(a.avgPrice) - Number(b.avgPrice),
  8: (a, b) => Number(b.avgPrice) - Number(a.avgPrice),
};

// MarketApi.searchMarket: nearby, city, keyword, odst, location ("lng,lat"), pagerParams[limit|page]
route('search/searchMarket', (request) => {
  const p = request.params;
  const from = parseLngLat(p.location);
  let markets = getDb().markets || [];
  if (p.city && String(p.city) !== '0') markets = markets.filter((m) => m.cityId === cityIdOf(p.city));
  const keyword = String(p.keyword || '').trim();
  if (keyword) markets = markets.filter((m) => m.marketName.includes(keyword) || String(m.marketAddress).includes(keyword));
  let list = markets.map((m) => marketSummary(m, from));
  // popularity gives the rank shown on each row
  [...list].sort(SORTS[5]).forEach((m, i) => { m.marketRank = String(i + 1); });
  const odst = Number(p.odst) || (p.nearby ? 1 : 0);
  if (SORTS[odst]) list.sort(SORTS[odst]);
  const limit = Math.max(1, Number(p['pagerParams[limit]']) || 10);
  const page = Math.max(1, Number(p['pagerParams[page]']) || 1);
  const count = list.length;
  list = list.slice((page - 1) * limit, page * limit).map(({ metres, sales, ...market }) => market);
  return ok({ count, list });
});

// MarketApi.getMarketMap: the markets of a city (id: the location manager's region code or a city id)
route('map/index', (request) => {
  if (!request.params.id) return fail(100401, '缺少城市');
  const cityId = cityIdOf(request.params.id);
  const markets = (getDb().markets || []).filter((m) => m.cityId === cityId);
  return ok(markets.map((m) => ({ market_id: m.marketId, location_name: m.marketName, address_map: m.location || '' })));
});

module.exports = { parseLngLat, distanceMetres };
