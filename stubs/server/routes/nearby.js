'use strict';
// Nearby and maps area of the stand-in back end: the markets of a city for the map screen (MapActivity).
// The nearby market list itself is the market search of routes/market.js (odst, location).

const { route, ok, fail, getDb } = require('../server');

/**
 * The seed's city id for the id the map screen sends: the location manager's region code (4401 for 广州, by
 * cityCodes) or a city id itself.
 */
function cityIdOf(id) {
  const code = (getDb().cityCodes || []).find((c) => String(c.code) === String(id));
  return code ? code.cityId : Number(id);
}

// MarketApi.getMarketMap: id -> [{market_id, location_name, address_map: "lng,lat"}]
route('map/index', (request) => {
  if (!request.params.id) return fail(100401, '缺少城市');
  const cityId = cityIdOf(request.params.id);
  const markets = (getDb().markets || []).filter((m) => m.cityId === cityId);
  return ok(markets.map((m) => ({ market_id: m.marketId, location_name: m.marketName, address_map: m.location || '' })));
});
