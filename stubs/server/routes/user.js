/*
 * Stand-in of the app's backend: the user core. Login, signup and logout with the cookie session,
 * the user's data, profile edits, password change, push tokens, and the socket events of the
 * user's own state (status, location, settings, news, friends list, activity logs, update checks).
 */
'use strict';

module.exports = ({state, route, on, emitTo, emitRaw, ok, fail, newId, user, publicUser, friendsOf, startSession, endSessionsOf}) => {
  // the config of the user's project, if the backend holds one; each friend marked as the user's
  // admin (isMyAdmin) or as a senior the user administers (canAdmin)
  const loginData = (u) => ({user: publicUser(u), config: (state.projects || {})[u.project] || state.config, friends: friendsOf(u).map((f) => Object.assign(publicUser(f),
    {isMyAdmin: (u.admins || []).includes(f.id), canAdmin: (f.admins || []).includes(u.id)})), favorites: u.favorites || []});
  const findByEmail = (email) => state.users.find((u) => (u.email || '').toLowerCase() === String(email || '').toLowerCase());

  // A user's own data, and that of the users they are friends with (a carer and their senior).
  const mayReach = (ctx, u) => u.id === ctx.user.id || (ctx.user.friends || []).includes(u.id);

  function login(ctx, u) {
    const session = startSession(u);
    ctx.headers['Set-Cookie'] = session.cookie;
    return ok(loginData(u));
  }

  route('POST', '/api/v2/user/login', (ctx) => {
    const u = findByEmail(ctx.body.email);
    if (!u || u.password !== ctx.body.password) return fail(401);
    return u.deactivated ? fail(403) : login(ctx, u);
  }, {open: true});

  route('POST', '/api/v2/user/logout', (ctx) => {
    const token = ctx.body.token && (ctx.body.token.id || ctx.body.token);
    ctx.user.pushTokens = (ctx.user.pushTokens || []).filter((t) => t !== token);
    endSessionsOf(ctx.req.headers.cookie);
    return ok();
  });

  // With an email: mails that user a recovery link (to the stand-in's outbox); with the link's
  // code and a new password: sets it.
  route('POST', '/api/v2/user/recoverpassword', (ctx) => {
    if (ctx.body.recoveryCode) {
      const u = state.users.find((x) => x.recoveryCode && x.recoveryCode === ctx.body.recoveryCode);
      if (!u || !ctx.body.password) return fail(400);
      u.password = ctx.body.password;
      delete u.recoveryCode;
      return ok();
    }
    const u = findByEmail(ctx.body.email);
    if (!u) return fail(400);
    u.recoveryCode = newId();
    (state.outbox = state.outbox || []).push({to: u.email,
      link: 'oscar://auth/en/auth/password_recovery?code=' + u.recoveryCode + '&email=' + encodeURIComponent(u.email)});
    return ok();
  }, {open: true});

  route('POST', '/api/v2/user/changepassword', (ctx) => {
    const oldPassword = ctx.body.oldPassword || ctx.body.old_password || ctx.body.old;
    const newPassword = ctx.body.newPassword || ctx.body.new_password || ctx.body.password;
    if (oldPassword !== undefined && oldPassword !== ctx.user.password) return fail(401);
    if (!newPassword) return fail(400);
    ctx.user.password = newPassword;
    ctx.user.changePasswordNeeded = false;
    return ok();
  });

  route('GET', '/api/v2/user/:userId/data', (ctx) => {
    const u = user(ctx.params.userId);
    if (!u) return fail(400);
    if (!mayReach(ctx, u)) return fail(403);
    return ok(Object.assign(loginData(u), {logs: u.logs || []}));
  });

  route('POST', '/api/v2/user/:userId/edit', (ctx) => {
    const u = user(ctx.params.userId);
    if (!u) return fail(400);
    if (!mayReach(ctx, u)) return fail(403);
    const {id, password, friends, pushTokens, ...changes} = ctx.body;
    Object.assign(u, changes);
    for (const target of [u].concat(friendsOf(u))) emitTo(target.id, 'user:updated', publicUser(u));
    return ok({user: publicUser(u)});
  });

  route('DELETE', '/api/v2/user/:userId/delete', (ctx) => {
    if (ctx.params.userId !== ctx.user.id) return fail(403);
    state.users = state.users.filter((u) => u.id !== ctx.params.userId);
    return ok();
  });

  route('POST', '/api/v2/user/push_token', (ctx) => {
    const token = ctx.body.token && (ctx.body.token.id || ctx.body.token);
    if (!token) return fail(400);
    ctx.user.pushTokens = (ctx.user.pushTokens || []).filter((t) => t !== token).concat([token]);
    return ok();
  });

  route('POST', '/api/v2/user/onesignal_id', (ctx) => {
    ctx.user.oneSignalId = ctx.body.id || ctx.body.oneSignalId || ctx.body.token;
    return ok();
  });

  route('GET', '/api/v2/echo', () => ok(), {open: true});
  route('GET', '/api/v2/projects/config', (ctx) => ok({project: (state.projects || {})[ctx.query.project] || state.config}), {open: true});

  // Socket events the app emits; each handler's result is the ack's argument.
  on('status:change', ({user: u}, payload) => {
    u.userStatus = payload && payload.status;
    for (const friend of friendsOf(u)) emitTo(friend.id, 'status:change', {id: u.id, userStatus: u.userStatus});
    return ok({id: u.id, userStatus: u.userStatus}).body;
  });

  on('location:report', ({user: u}, payload) => {
    u.location = {userId: u.id, lat: payload.lat, lon: payload.lon, date: new Date().toISOString()};
    for (const friend of friendsOf(u)) emitTo(friend.id, 'location:reported', u.location);
    return ok(u.location).body;
  });

  on('location:request', ({user: u}, payload) => {
    const senior = user(payload && payload.seniorId);
    if (!senior || !mayReach({user: u}, senior)) return fail(403).body;
    emitTo(senior.id, 'location:requested', {adminId: u.id});
    // The app reads data as the location object; before any report it holds only the user.
    return ok(senior.location || {userId: senior.id}).body;
  });

  on('settings:change', ({user: u}, payload) => {
    const senior = user(payload && payload.seniorId);
    if (!senior) return fail(400).body;
    if (!mayReach({user: u}, senior)) return fail(403).body;
    senior.settings = Object.assign(senior.settings || {}, {[payload.option]: payload.value});
    emitTo(senior.id, 'settings:changed', {seniorId: senior.id, option: payload.option, value: payload.value});
    return ok(senior.settings).body;
  });

  on('news:get', (ctx, payload) => {
    const u = user(payload && payload.id);
    return u ? ok({id: u.id, URL: u.newsUrl || ''}).body : fail(400).body;
  });

  on('news:set', (ctx, payload) => {
    const u = user(payload && payload.id);
    if (!u) return fail(400).body;
    if (!mayReach(ctx, u)) return fail(403).body;
    u.newsUrl = payload.URL;
    u.settings = Object.assign(u.settings || {}, {newsPage: u.newsUrl});
    emitRaw(u.id, 'news:updated', {id: u.id, URL: u.newsUrl});
    return ok({id: u.id, URL: u.newsUrl}).body;
  });

  on('friends:header', ({user: u}) => ok(friendsOf(u).map(publicUser)).body);

  on('logs:load', (ctx, payload) => {
    const u = user(payload && payload.userId);
    if (!u) return fail(400).body;
    const since = new Date(payload.since || 0).getTime() || 0;
    return ok((u.logs || []).filter((log) => new Date(log.timestamp).getTime() > since)).body;
  });

  // Asks the senior's app whether the version the backend holds is newer, and hands its y/n
  // answer back to the asking admin.
  on('update:request', (ctx, payload, ack) => {
    const senior = user(payload && payload.seniorId);
    const sockets = [];
    const room = senior && ctx.socket.server.sockets.adapter.rooms['user:' + senior.id];
    for (const id of Object.keys((room && room.sockets) || {})) sockets.push(ctx.socket.server.sockets.connected[id]);
    if (!sockets.length || !sockets[0]) { if (ack) ack({newVersionAvailable: 'n'}); return undefined; }
    sockets[0].emit('update:requested', ok({versions: state.versions}).body, (answer) => {
      if (ack) ack({newVersionAvailable: answer === 'y' ? 'y' : 'n'});
    });
    return undefined;
  });

  on('user:updated:ack', () => ok().body);
};
