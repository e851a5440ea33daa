/*
 * Stand-in of the conversation service that the in-tree obrenor client talks to (REST under
 * /beta with "Authorization: bearer <token>", socket.io on the path /rtc): the token is the one
 * phone/token gives (it names the user). Conversations hold members (joined, invited, left; with
 * or without audio) and numbered events; every event is pushed to the users of the conversation
 * as a socket frame named by its type ({type, cid, id, from, timestamp, body}). A member invited
 * with audio is an incoming call on the invitee's client. REST replies are the bare JSON the
 * client reads. The socket answers session:login / session:logout / session:update-token by the
 * request's tid. Needs the http server in the api object (api.server) for its socket.
 * A server (phone) call: the client's media opens a prewarm leg (POST /beta/legs), then knocks
 * from it to a number (POST /beta/knocking); that makes a conversation where the caller's member
 * joins on the leg (the join carries the knocking's client_ref) and the phone network's callee is
 * a plain stand-in leg, a member with the number, which rings and answers at once and hangs up
 * when the caller leaves. A knocking to no number is refused.
 */
'use strict';

module.exports = ({state, route, newId, user, server}) => {
  const conversations = {}; // id -> {id, name, display_name, members: [], events: 0}
  const sessions = {}; // socket session id -> user id
  const raw = (status, body) => ({status, raw: body === undefined ? '' : JSON.stringify(body)});
  const userOfToken = (token) => {
    const match = /^(?:bearer )?vc\.(.+)$/.exec(token || '');
    if (!match) return null;
    try { return user(JSON.parse(Buffer.from(match[1], 'base64').toString()).sub) || null; } catch (e) { return null; }
  };
  const caller = (ctx) => userOfToken(ctx.req.headers.authorization);
  const publicUser = (u) => ({id: u.id, name: u.email || u.id, display_name: [u.first, u.last].filter(Boolean).join(' ') || null, image_url: u.avatarUrl || null});
  const memberJson = (c, m) => ({id: m.id, conversation_id: c.id, user: m.number ? {id: m.userId, name: m.number, display_name: m.number, image_url: null} : publicUser(user(m.userId)), state: m.state,
    channel: m.channel || {type: 'app', from: {type: 'app'}, to: {type: 'app', user: m.userId}}, media: {audio: m.audio}});
  const conversationJson = (c, members) => ({id: c.id, name: c.name, display_name: c.display_name, state: 'ACTIVE', timestamp: c.created, members});

  let io = null;
  if (server) {
    io = require('socket.io')(server, {path: '/rtc'});
    io.on('connection', (socket) => {
      socket.on('session:login', (req) => {
        const u = userOfToken(req && req.body && req.body.token);
        if (!u) return socket.emit('session:error', {rid: req && req.tid, body: {code: 'system:error:invalid-token', description: 'invalid token'}});
        const id = 'SES-' + newId();
        sessions[id] = u.id;
        socket.join('cs-user:' + u.id);
        socket.emit('session:success', {rid: req.tid, body: {id, user_id: u.id, name: publicUser(u).name}});
      });
      socket.on('session:logout', (req) => socket.emit('session:logged-out', {rid: req && req.tid, body: {}}));
      socket.on('session:update-token', (req) => socket.emit(userOfToken(req && req.body && req.body.token) ? 'session:update-token:success' : 'session:error',
        {rid: req && req.tid, body: {}}));
      socket.on('text:typing:on', (req) => typing(socket, req, 'text:typing:on'));
      socket.on('text:typing:off', (req) => typing(socket, req, 'text:typing:off'));
    });
  }

  function typing(socket, req, type) {
    const c = req && conversations[req.cid];
    if (c) post(c, req.body && req.body.from, type, {});
  }

  // Numbers the event in its conversation and pushes it to every user with a member in it.
  function post(c, from, type, body) {
    const event = {type, cid: c.id, id: ++c.events, from: from || null, timestamp: new Date().toISOString(), body};
    if (io) new Set(c.members.map((m) => m.userId)).forEach((id) => io.to('cs-user:' + id).emit(type, event));
    return event;
  }

  const find = (ctx) => conversations[ctx.params.cid];
  const myMember = (c, u) => c.members.find((m) => m.userId === u.id && m.state !== 'LEFT');

  route('POST', '/beta/conversations', (ctx) => {
    if (!caller(ctx)) return raw(401);
    const c = {id: 'CON-' + newId(), name: ctx.body.name || null, display_name: ctx.body.display_name || null, members: [], events: 0, created: new Date().toISOString()};
    conversations[c.id] = c;
    return raw(200, {id: c.id});
  }, {open: true});

  route('GET', '/beta/conversations/:cid', (ctx) => {
    const u = caller(ctx), c = find(ctx);
    if (!u) return raw(401);
    if (!c) return raw(404, {code: 'conversation:error:not-found'});
    return raw(200, conversationJson(c, ctx.query.members === 'all' ? c.members.map((m) => memberJson(c, m)) : []));
  }, {open: true});

  // Joins or invites a user (by id or name); with media, the member carries audio.
  route('POST', '/beta/conversations/:cid/members', (ctx) => {
    const u = caller(ctx), c = find(ctx);
    if (!u) return raw(401);
    if (!c) return raw(404, {code: 'conversation:error:not-found'});
    const target = ctx.body.user_id ? user(ctx.body.user_id) : state.users.find((x) => x.email === ctx.body.user_name || x.id === ctx.body.user_name);
    if (!target) return raw(404, {code: 'user:error:not-found'});
    const audio = !!(ctx.body.media && ctx.body.media.audio_settings && ctx.body.media.audio_settings.enabled);
    let m = c.members.find((x) => x.userId === target.id && x.state !== 'LEFT');
    if (!m) {
      m = {id: 'MEM-' + newId(), userId: target.id};
      c.members.push(m);
    }
    if (ctx.body.channel) m.channel = ctx.body.channel; // the leg's channel, e.g. a phone number it comes from
    m.state = ctx.body.action === 'invite' ? 'INVITED' : 'JOINED';
    m.audio = audio || !!m.audio;
    const from = myMember(c, u);
    post(c, from ? from.id : m.id, m.state === 'INVITED' ? 'member:invited' : 'member:joined',
      Object.assign(memberJson(c, m), {member_id: m.id, client_ref: ctx.body.client_ref || null}));
    return raw(200, {id: m.id});
  }, {open: true});

  route('GET', '/beta/conversations/:cid/members/me', (ctx) => {
    const u = caller(ctx), c = find(ctx);
    if (!u) return raw(401);
    const m = c && myMember(c, u);
    return m ? raw(200, memberJson(c, m)) : raw(404);
  }, {open: true});

  route('GET', '/beta/conversations/:cid/members/:mid', (ctx) => {
    const c = find(ctx);
    const m = c && c.members.find((x) => x.id === ctx.params.mid);
    if (!caller(ctx)) return raw(401);
    return m ? raw(200, memberJson(c, m)) : raw(404);
  }, {open: true});

  route('DELETE', '/beta/conversations/:cid/members/:mid', (ctx) => {
    const c = find(ctx);
    const m = c && c.members.find((x) => x.id === ctx.params.mid);
    if (!caller(ctx)) return raw(401);
    if (!m) return raw(404);
    const leave = (x) => {
      x.state = 'LEFT';
      x.audio = false;
      post(c, x.id, 'member:left', Object.assign(memberJson(c, x), {member_id: x.id}));
    };
    leave(m);
    // The phone leg of a server call hangs up once no caller is left on it.
    if (!c.members.some((x) => !x.number && x.state === 'JOINED')) c.members.filter((x) => x.number && x.state !== 'LEFT').forEach(leave);
    return raw(200);
  }, {open: true});

  const legs = {}; // prewarm leg's rtc id -> its user's id
  route('POST', '/beta/legs', (ctx) => {
    const u = caller(ctx);
    if (!u) return raw(401);
    if (!ctx.body.sdp) return raw(400, {code: 'rtc:error:invalid-sdp'});
    const rtcId = 'RTC-' + newId();
    legs[rtcId] = u.id;
    // Answers the offer's media as offered.
    return raw(200, {rtc_id: rtcId, sdp: ctx.body.sdp.replace(/^o=.*$/m, 'o=- ' + Date.now() + ' 1 IN IP4 127.0.0.1')});
  }, {open: true});

  route('POST', '/beta/knocking', (ctx) => {
    const u = caller(ctx);
    if (!u) return raw(401);
    const to = String(ctx.body.to || '');
    if (!/^[0-9]+$/.test(to)) return raw(400, {code: 'knocking:error:invalid-number', description: 'no number to call'});
    if (legs[ctx.body.rtc_id] !== u.id) return raw(404, {code: 'rtc:error:not-found'});
    const c = {id: 'CON-' + newId(), name: null, display_name: null, members: [], events: 0, created: new Date().toISOString()};
    conversations[c.id] = c;
    const me = {id: 'MEM-' + newId(), userId: u.id, state: 'JOINED', audio: true};
    const callee = {id: 'MEM-' + newId(), userId: 'USR-' + newId(), number: to, state: 'INVITED', audio: true,
      channel: {type: 'phone', from: {type: 'app', user: u.id}, to: {type: 'phone', number: to}}};
    c.members.push(me, callee);
    post(c, me.id, 'member:joined', Object.assign(memberJson(c, me), {member_id: me.id, client_ref: ctx.body.client_ref || null}));
    post(c, me.id, 'member:invited', Object.assign(memberJson(c, callee), {member_id: callee.id}));
    callee.state = 'JOINED';
    post(c, callee.id, 'member:joined', Object.assign(memberJson(c, callee), {member_id: callee.id}));
    return raw(200, {id: 'KNO-' + newId()});
  }, {open: true});

  // Events a member sends (text, custom:*, audio:dtmf, audio:mute:*, receipts): pushed as sent.
  route('POST', '/beta/conversations/:cid/events', (ctx) => {
    const c = find(ctx);
    if (!caller(ctx)) return raw(401);
    if (!c) return raw(404);
    const event = post(c, ctx.body.from, ctx.body.type, ctx.body.body || {});
    return raw(200, {id: event.id});
  }, {open: true});

  route('POST', '/beta/conversations/:cid/rtc', (ctx) => (caller(ctx) ? (find(ctx) ? raw(200, {rtc_id: 'RTC-' + newId()}) : raw(404)) : raw(401)), {open: true});
  route('DELETE', '/beta/conversations/:cid/rtc/:rtc', (ctx) => (caller(ctx) ? raw(200) : raw(401)), {open: true});

  route('GET', '/beta/users/:uid', (ctx) => {
    if (!caller(ctx)) return raw(401);
    const u = user(ctx.params.uid);
    return u ? raw(200, publicUser(u)) : raw(404);
  }, {open: true});

  route('PUT', '/beta/devices/:id', (ctx) => (caller(ctx) ? raw(200) : raw(401)), {open: true});
  route('DELETE', '/beta/devices/:id', (ctx) => (caller(ctx) ? raw(200) : raw(401)), {open: true});
};
