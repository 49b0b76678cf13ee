'use strict';
// Stand-in for the buyer app's back end: the HTTP API that the app's BaseApi classes call, uploads,
// downloads and the socket.io 0.9 chat server (chat.js, attached in start()). Data lives in memory, loaded
// at start from seed.json; every answer is computed from that data and the request. API answers use the
// one envelope {"code": 0, "msg": "...", "data": ...}: code 0 = success, "data" = the payload the app's
// parsers read; any other code is a business error whose "msg" the app shows.
//
//   node server.js [port] [seed file]      (or env PORT, SEED; default port 8380, ./seed.json)
//
// It listens on 127.0.0.1 only and logs every request to stdout.

const http = require('http');
const fs = require('fs');
const path = require('path');

const HOST = '127.0.0.1';

function log(...args) {
  console.log(new Date().toISOString(), ...args);
}

// ---------------------------------------------------------------------------------------------------
// Data

/** Adds an area's seed to the data: arrays are joined, objects merged key by key. */
function mergeSeed(into, from) {
  for (const [key, value] of Object.entries(from)) {
    if (Array.isArray(value) && Array.isArray(into[key])) into[key] = into[key].concat(value);
    else if (value && typeof value === 'object' && !Array.isArray(value) && into[key] && typeof into[key] === 'object') mergeSeed(into[key], value);
    else into[key] = value;
  }
  return into;
}

// seed.json, then each area's seed/<area>.json
function loadSeed(file) {
  const db = JSON.parse(fs.readFileSync(file, 'utf8'));
  const areaDir = path.join(path.dirname(file), 'seed');
  if (fs.existsSync(areaDir)) {
    for (const name of fs.readdirSync(areaDir).filter((n) => n.endsWith('.json')).sort()) {
      mergeSeed(db, JSON.parse(fs.readFileSync(path.join(areaDir, name), 'utf8')));
    }
  }
  db.files = new Map(); // uploaded files by stored name: {type, data}
  db.appStarts = []; // app-start statistics reports
  return db;
}

let db = null;

// ---------------------------------------------------------------------------------------------------
// Answers

function ok(data, msg) {
  return { code: 0, msg: msg || '', data: data === undefined ? null : data };
}

function fail(code, msg) {
  return { code, msg, data: null };
}

/** An answer that is not the envelope: a body sent as is. */
class Raw {
  constructor(body, type, status) {
    this.body = body;
    this.type = type || 'application/json; charset=utf-8';
    this.status = status || 200;
  }
}

function raw(body, type, status) {
  return new Raw(typeof body === 'string' || Buffer.isBuffer(body) ? body : JSON.stringify(body), type, status);
}

/** Text made safe to put into an HTML page. */
function escapeHtml(text) {
  return String(text).replace(/[&<>"]/g, (c) => `&#${c.charCodeAt(0)};`);
}

// ---------------------------------------------------------------------------------------------------
// Router: handler key "ctrl/action" (lower case, action "index" when absent), reached from
//   <root>/index.php?m=api/ctrl/action[?x=y]   <root>/index.php?m=api&c=ctrl&a=action   <root>/ctrl/action
// A request that also names app= and act= (HubApi style) first tries "ctrl/action/app/act".
// "ctrl/*" catches any action of a controller (static files).

const routes = new Map();

function route(key, handler) {
  routes.set(key.toLowerCase(), handler);
}

function handlerKeys(pathname, params) {
  let segments;
  if (/^\/index\.php$/i.test(pathname)) {
    const m = params.m || '';
    if (m.startsWith('api/')) {
      let rest = m.slice(4);
      const q = rest.indexOf('?');
      if (q >= 0) {
        Object.assign(params, Object.fromEntries(new URLSearchParams(rest.slice(q + 1))));
        rest = rest.slice(0, q);
      }
      segments = rest.split('/').filter(Boolean);
    } else {
      segments = [params.c || '', params.a || ''];
    }
  } else {
    segments = pathname.split('/').filter(Boolean).map(decodeURIComponent);
  }
  const ctrl = (segments[0] || '').toLowerCase();
  const action = (segments[1] || 'index').toLowerCase();
  const keys = [];
  if (params.app && params.act) {
    keys.push(`${ctrl}/${action}/${params.app}/${params.act}`.toLowerCase());
  }
  keys.push(`${ctrl}/${action}`, `${ctrl}/*`);
  return { keys, segments };
}

// ---------------------------------------------------------------------------------------------------
// Request bodies: form fields (query and urlencoded body) and multipart files

function parseMultipart(body, boundary) {
  const fields = {};
  const files = [];
  const delimiter = Buffer.from('--' + boundary);
  let pos = body.indexOf(delimiter);
  while (pos >= 0) {
    pos += delimiter.length;
    if (body.slice(pos, pos + 2).toString() === '--') break;
    const headEnd = body.indexOf('\r\n\r\n', pos);
    if (headEnd < 0) break;
    const head = body.slice(pos, headEnd).toString('utf8');
    const next = body.indexOf(delimiter, headEnd + 4);
    if (next < 0) break;
    const data = body.slice(headEnd + 4, next - 2);
    const name = (/name="([^"]*)"/i.exec(head) || [])[1] || '';
    const filename = (/filename="([^"]*)"/i.exec(head) || [])[1];
    if (filename !== undefined) {
      const type = (/content-type:\s*([^\r\n]+)/i.exec(head) || [])[1] || 'application/octet-stream';
      files.push({ name, filename, type, data });
    } else {
      fields[name] = data.toString('utf8');
    }
    pos = next;
  }
  return { fields, files };
}

function readRequest(req, body) {
  const url = new URL(req.url, `http://${req.headers.host || HOST}`);
  const params = Object.fromEntries(url.searchParams);
  let files = [];
  const type = req.headers['content-type'] || '';
  if (/^application\/x-www-form-urlencoded/i.test(type)) {
    Object.assign(params, Object.fromEntries(new URLSearchParams(body.toString('utf8'))));
  } else if (/^multipart\/form-data/i.test(type)) {
    const boundary = (/boundary=(?:"([^"]+)"|([^;]+))/i.exec(type) || []).slice(1).find(Boolean);
    if (boundary) {
      const parts = parseMultipart(body, boundary);
      Object.assign(params, parts.fields);
      files = parts.files;
    }
  }
  return {
    method: req.method,
    url: req.url,
    pathname: url.pathname,
    params,
    files,
    headers: req.headers,
    root: `http://${req.headers.host || HOST}`,
  };
}

// ---------------------------------------------------------------------------------------------------
// Uploads and files

let uploadCount = 0;

/** Keeps the first uploaded file of a request; returns its URL, or null without a file. */
function storeUpload(request) {
  const file = request.files[0];
  if (!file) return null;
  uploadCount += 1;
  const name = `${Date.now()}-${uploadCount}-${file.filename.replace(/[^\w.-]/g, '_') || 'file'}`;
  db.files.set(name, { type: file.type, data: file.data });
  log('upload', file.name, file.filename, file.data.length, 'bytes ->', name);
  return `${request.root}/files/${name}`;
}

// ---------------------------------------------------------------------------------------------------
// Endpoints: app start

route('statistic/appStartoverStatistic', (request) => {
  db.appStarts.push({
    time: Date.now(),
    appVersion: request.headers.appversion || '',
    uid: request.params._user_cacheid || '',
  });
  return ok(null);
});

// type 1: app version check; type 3: chat server list
route('preferences/version_detection', (request) => {
  if (String(request.params.type) === '3') {
    return ok({ update_path: db.chatServers.map((server) => server.replace('{root}', request.root)) });
  }
  // forced when the asking app (header appVersion) is older than the oldest version still supported
  const version = db.appVersion;
  const asking = Number(request.headers.appversion) || 0;
  return ok({
    version: String(version.version),
    isForced: asking < version.minVersion ? '1' : '0',
    update_path: `${request.root}/download/${version.file}`,
  });
});

// the update file
route('download/*', (request) => {
  const name = request.segments[1] || '';
  if (name !== db.appVersion.file) return raw('no such file', 'text/plain', 404);
  return raw(Buffer.from(db.appVersion.content, 'utf8'), 'application/vnd.android.package-archive');
});

// ---------------------------------------------------------------------------------------------------
// Endpoints: uploads (multipart, file part "file" or as the caller names it)

// order comment pictures: data is a JSON string
route('Upfile/upFile', (request) => {
  const url = storeUpload(request);
  if (!url) return raw({ statusCode: 1, msg: 'no file', data: '' });
  return raw({ statusCode: 0, data: JSON.stringify({ url }) });
});

// chat pictures and voice, cloud store pictures (HttpUtil.getUploadUrl)
route('upload/index', (request) => {
  const url = storeUpload(request);
  if (!url) return fail(100001, '没有上传文件');
  return ok({ url });
});

// uploaded files
route('files/*', (request) => {
  const file = db.files.get(request.segments[1] || '');
  if (!file) return raw('no such file', 'text/plain', 404);
  return raw(file.data, file.type);
});

// ---------------------------------------------------------------------------------------------------
// Server

function send(res, answer) {
  const reply = answer instanceof Raw ? answer : raw(answer);
  res.writeHead(reply.status, { 'Content-Type': reply.type });
  res.end(reply.body);
}

function handle(req, res, body) {
  let request;
  try {
    request = readRequest(req, body);
  } catch (e) {
    log(req.method, req.url, 'bad request:', e.message);
    send(res, raw(fail(400, 'bad request'), undefined, 400));
    return;
  }
  const { keys, segments } = handlerKeys(request.pathname, request.params);
  request.segments = segments;
  const key = keys.find((k) => routes.has(k));
  const shown = JSON.stringify(request.params);
  log(request.method, request.url, '->', key || `UNHANDLED (${keys[keys.length - 2]})`,
    shown.length > 500 ? shown.slice(0, 500) + '...' : shown);
  if (!key) {
    send(res, raw(fail(404, 'no such endpoint'), undefined, 404));
    return;
  }
  try {
    send(res, routes.get(key)(request));
  } catch (e) {
    log('handler error', key, e.stack);
    send(res, raw(fail(500, 'server error'), undefined, 500));
  }
}

function start(port, seedFile) {
  db = loadSeed(seedFile);
  const server = http.createServer((req, res) => {
    const chunks = [];
    req.on('data', (chunk) => chunks.push(chunk));
    req.on('end', () => handle(req, res, Buffer.concat(chunks)));
  });
  require('./chat')(server);
  server.listen(port, HOST, () => log(`stand-in server on http://${HOST}:${server.address().port} (seed ${seedFile})`));
  return server;
}

/**
 * The signed-in user of a request: the token the app sends in the AndroidAuthorization header (issued at
 * login into db.tokens: token -> uid), or null.
 */
function currentUser(request) {
  const token = request.headers.androidauthorization;
  const uid = token && db.tokens && db.tokens[token];
  return uid === undefined || uid === null ? null : (db.users || []).find((user) => String(user.uid) === String(uid)) || null;
}

module.exports = { start, route, ok, fail, raw, escapeHtml, log, currentUser, getDb: () => db };

// each area's endpoints: routes/<area>.js, which require('../server') for route, ok, fail, raw, log, getDb
const routesDir = path.join(__dirname, 'routes');
if (fs.existsSync(routesDir)) {
  for (const name of fs.readdirSync(routesDir).filter((n) => n.endsWith('.js')).sort()) {
    require(path.join(routesDir, name));
  }
}

if (require.main === module) {
  const port = Number(process.argv[2] || process.env.PORT || 8380);
  const seedFile = process.argv[3] || process.env.SEED || path.join(__dirname, 'seed.json');
  start(port, seedFile);
}
