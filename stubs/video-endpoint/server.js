// Stands in for the video-storage endpoint of the app maker's own server (not to be had), the URL that
// Services/Auth.sendJSONRequest POSTs to. It hands out Azurite (local Azure Blob storage) URLs and SAS
// tokens, signed for real with Azurite's well-known dev account key. Node only, no dependencies.
//
//   POST /sas/upload   -> container SAS with create+write ("cw")  (Auth condition "upload")
//   POST /sas/download -> container SAS with read ("r")           (any other Auth condition)
//   body: Auth's user object, JSON: {sessionToken, objectId, username, email, ..., sessionStartTime}
//   The sessionToken is checked with parse-server (GET /parse/users/me); invalid or missing -> 401.
//   200 reply: {"blobUrl": "http://127.0.0.1:10000/devstoreaccount1/swingvideos", "sas": "sv=...&sig=..."}
//   The app then PUTs / GETs {blobUrl}/{sessionEpochSeconds}/{swingNum}.mp4?{sas}.
//   GET /health -> {"status":"ok"}. The container is created at start (account SAS) when missing.
const http = require('http');
const crypto = require('crypto');

const env = process.env;
const HOST = env.VIDEO_HOST || '127.0.0.1';
const PORT = Number(env.VIDEO_PORT || 3001);
const BLOB = env.BLOB_ENDPOINT || 'http://127.0.0.1:10000';
const ACCOUNT = env.AZ_ACCOUNT || 'devstoreaccount1';
const KEY = env.AZ_KEY || 'Eby8vdM02xNOcqFlqUwJPLlmEtlCDXJ1OUzFT50uSRZ6IFsuFq2UVErCz4I6tq/K1SZFPTOtr/KBHBeksoGMGw==';
const CONTAINER = env.VIDEO_CONTAINER || 'swingvideos';
const PARSE = env.PARSE_URL || 'http://127.0.0.1:1337/parse';
const APP_ID = env.APP_ID || 'myAppId';
const MINUTES = Number(env.SAS_MINUTES || 60);
const PERMS = { upload: 'cw', download: 'r' };
const SV = '2021-08-06'; // string-to-sign layouts below hold for sv >= 2020-12-06

const iso = d => d.toISOString().replace(/\.\d{3}Z$/, 'Z');
const sign = s => crypto.createHmac('sha256', Buffer.from(KEY, 'base64')).update(s, 'utf8').digest('base64');
const qs = o => Object.entries(o).map(([k, v]) => `${k}=${encodeURIComponent(v)}`).join('&');
const times = () => [iso(new Date(Date.now() - 5 * 60e3)), iso(new Date(Date.now() + MINUTES * 60e3))];

function accountSas(sp) {
  const [st, se] = times(), ss = 'b', srt = 'sco', spr = 'https,http';
  const sig = sign([ACCOUNT, sp, ss, srt, st, se, '', spr, SV, '', ''].join('\n'));
  return qs({ sv: SV, ss, srt, sp, st, se, spr, sig });
}

function containerSas(sp) {
  const [st, se] = times(), spr = 'https,http', sr = 'c';
  const canon = `/blob/${ACCOUNT}/${CONTAINER}`;
  const sig = sign([sp, st, se, canon, '', '', spr, SV, sr, '', '', '', '', '', '', ''].join('\n'));
  return qs({ sv: SV, st, se, sr, sp, spr, sig });
}

async function ensureContainer() {
  const url = `${BLOB}/${ACCOUNT}/${CONTAINER}?restype=container&${accountSas('rwdlac')}`;
  for (let i = 0; ; i++) {
    let r;
    try { r = await fetch(url, { method: 'PUT' }); } catch (e) { // Azurite not up yet
      if (i >= 100) throw e;
      await new Promise(ok => setTimeout(ok, 200));
      continue;
    }
    if (r.status === 201 || r.status === 409) return r.status;
    throw new Error(`container create: HTTP ${r.status} ${await r.text()}`);
  }
}

async function userOf(body) {
  if (typeof body.sessionToken !== 'string' || !body.sessionToken) return null;
  const r = await fetch(`${PARSE}/users/me`, {
    headers: { 'X-Parse-Application-Id': APP_ID, 'X-Parse-Session-Token': body.sessionToken },
  });
  if (r.status !== 200) return null;
  const me = await r.json();
  return !body.objectId || body.objectId === me.objectId ? me : null;
}

function reply(res, status, obj) {
  res.writeHead(status, { 'Content-Type': 'application/json' });
  res.end(JSON.stringify(obj));
}

async function handle(req, res) {
  const path = req.url.split('?')[0];
  if (req.method === 'GET' && path === '/health') return reply(res, 200, { status: 'ok' });
  const condition = path.startsWith('/sas/') ? path.slice(5) : '';
  if (req.method !== 'POST' || !PERMS[condition]) return reply(res, 404, { error: 'not found' });
  let text = '';
  for await (const chunk of req) {
    text += chunk;
    if (text.length > 65536) return reply(res, 413, { error: 'body too large' });
  }
  let body;
  try { body = JSON.parse(text); } catch { return reply(res, 400, { error: 'body must be JSON' }); }
  if (!body || !(await userOf(body))) return reply(res, 401, { error: 'invalid session token' });
  reply(res, 200, { blobUrl: `${BLOB}/${ACCOUNT}/${CONTAINER}`, sas: containerSas(PERMS[condition]) });
}

ensureContainer().then(status => {
  http.createServer((req, res) => handle(req, res).catch(e => reply(res, 500, { error: String(e.message) })))
    .listen(PORT, HOST, () => console.log(`video endpoint on http://${HOST}:${PORT}/sas/{upload,download}, ` +
      `container ${CONTAINER} (${status === 201 ? 'created' : 'exists'})`));
}).catch(e => { console.error(e); process.exit(1); });
