/*
 * Stand-in of the app's backend, for tests and the start command on 127.0.0.1 (the real backend
 * cannot be had). One origin serves the REST paths of network/ApiService (under /api/v2 and
 * /api/v1, every reply in the envelope {success, http_code, data}) and socket.io 2 (engine.io 3,
 * the protocol of socket.io-client-java 1.0.2). Login answers with a Set-Cookie session that later
 * calls and the socket send back. State lives in memory, seeded from a JSON file.
 * Usage: node server.js <port, 0 = a free one> [seed.json]; prints the port it listens on.
 * Each file in routes/ extends the table: module.exports = (api) => { api.route(...); api.on(...) };
 * api.server is the http server, for a route file that serves a socket of its own.
 */
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

const state = JSON.parse(fs.readFileSync(process.argv[3] || path.join(__dirname, 'seed.json'), 'utf8'));
const sessions = {}; // session id -> user id
const routes = []; // {method, parts, handler, open}
const socketEvents = {}; // event name -> handler(ctx, payload, ack)

// Reply helpers: a route returns ok(data) or fail(code); a raw reply (no envelope) as {raw: body}.
const ok = (data) => ({status: 200, body: {success: true, http_code: 200, data: data === undefined ? null : data}});
const fail = (code, data) => ({status: code, body: {success: false, http_code: code, data: data === undefined ? null : data}});
const newId = () => crypto.randomBytes(12).toString('hex');

// Adds a path to the table; ":name" segments become params. Routes need a session unless open.
function route(method, pattern, handler, options) {
  routes.push({method, parts: pattern.split('/').filter(Boolean), handler, open: !!(options && options.open)});
}

// Adds a socket event the app emits; the handler's return value is the ack's argument.
function on(event, handler) {
  socketEvents[event] = handler;
}

const user = (id) => state.users.find((u) => u.id === id);
// The user as the app reads it (FullUser), without what the backend keeps for itself.
// changePasswordNeeded: false unless set (the app reads it as a boolean); gender 0 (not chosen) unless set (the app reads it as an int).
const publicUser = (u) => { const {password, pushTokens, friends, favorites, logs, tasks, location, ...rest} = u; return Object.assign({changePasswordNeeded: false, managedGroups: [], gender: 0}, rest); };
const friendsOf = (u) => (u.friends || []).map(user).filter(Boolean);

let io;
// Sends an event to every socket of a user: emitTo in the envelope most handlers read, emitRaw as is.
function emitRaw(userId, event, payload) {
  io.to('user:' + userId).emit(event, payload);
}
function emitTo(userId, event, data) {
  emitRaw(userId, event, {success: true, http_code: 200, data});
}

function sessionUser(cookieHeader) {
  const match = /(?:^|[;,]\s*)sid=([0-9a-f]+)/.exec(cookieHeader || '');
  const id = match && sessions[match[1]];
  return id ? user(id) : null;
}

function startSession(u) {
  const sid = newId();
  sessions[sid] = u.id;
  return {sid, cookie: 'sid=' + sid + '; Path=/; HttpOnly'};
}

function endSessionsOf(cookieHeader) {
  const match = /(?:^|[;,]\s*)sid=([0-9a-f]+)/.exec(cookieHeader || '');
  if (match) delete sessions[match[1]];
}

function parseBody(req, text) {
  if (!text) return {};
  const type = req.headers['content-type'] || '';
  if (type.includes('application/x-www-form-urlencoded')) return Object.fromEntries(new URLSearchParams(text));
  try { return JSON.parse(text); } catch (e) { return {text}; }
}

function match(r, method, parts) {
  if (r.method !== method || r.parts.length !== parts.length) return null;
  const params = {};
  for (let i = 0; i < parts.length; i++) {
    if (r.parts[i].startsWith(':')) params[r.parts[i].slice(1)] = decodeURIComponent(parts[i]);
    else if (r.parts[i] !== parts[i]) return null;
  }
  return params;
}

const server = http.createServer((req, res) => {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    const url = new URL(req.url, 'http://127.0.0.1');
    if (url.pathname.startsWith('/socket.io/')) return;
    const parts = url.pathname.split('/').filter(Boolean);
    let reply = fail(404);
    let found = null, params = null;
    for (const r of routes) { if ((params = match(r, req.method, parts))) { found = r; break; } }
    // raw keeps the request's bytes for routes that store them as they came (picture uploads).
    const raw = Buffer.concat(chunks);
    const ctx = {req, params, query: Object.fromEntries(url.searchParams), body: parseBody(req, raw.toString()), raw,
      user: sessionUser(req.headers.cookie), headers: {}};
    if (found && !found.open && !ctx.user) reply = fail(401);
    else if (found) {
      try { reply = found.handler(ctx); } catch (e) { console.error(e); reply = fail(500); }
    }
    const headers = Object.assign({'Content-Type': 'application/json'}, ctx.headers);
    res.writeHead(reply.status || 200, headers);
    res.end(reply.raw !== undefined ? (Buffer.isBuffer(reply.raw) ? reply.raw : String(reply.raw)) : JSON.stringify(reply.body));
  });
});

io = require('socket.io')(server);
io.on('connection', (socket) => {
  const u = sessionUser(socket.handshake.headers.cookie);
  if (!u) {
    // The app signs out on a connect_error whose message is AuthorizationFailed.
    socket.emit('connect_error', {message: 'AuthorizationFailed'});
    socket.disconnect(true);
    return;
  }
  // A newer connection of the same user takes over: the older sockets are told and dropped.
  const room = io.sockets.adapter.rooms['user:' + u.id];
  for (const id of Object.keys((room && room.sockets) || {})) {
    const old = io.sockets.connected[id];
    if (old) { old.emit('connection:taken', {success: true, http_code: 200, data: null}); old.disconnect(true); }
  }
  socket.join('user:' + u.id);
  for (const event of Object.keys(socketEvents)) {
    socket.on(event, (...args) => {
      const ack = typeof args[args.length - 1] === 'function' ? args.pop() : null;
      if (!user(u.id)) return; // the account was deleted while its socket stayed open
      const result = socketEvents[event]({socket, user: user(u.id)}, args[0], ack);
      if (ack && result !== undefined) ack(result);
    });
  }
});

const api = {server, io, state, route, on, emitTo, emitRaw, ok, fail, newId, user, publicUser, friendsOf, startSession, endSessionsOf, sessionUser};
for (const file of fs.readdirSync(path.join(__dirname, 'routes')).sort()) {
  require(path.join(__dirname, 'routes', file))(api);
}

server.listen(Number(process.argv[2] || 0), '127.0.0.1', () => {
  console.log(server.address().port);
});
