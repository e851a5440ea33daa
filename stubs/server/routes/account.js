/*
 * Stand-in of the app's backend: the account, subscription, home and carer paths (loaded by
 * server.js with the other files of routes/). Social sign-in takes the access token that the
 * sign-in stand-ins hand out, avatars upload to a URL of this server, payments answer unpaid
 * (checkout is declined, a plan stays unpaid), family members fill the owner's free slots, and the
 * apps, friends, favourites, admin requests, client list and call requests work on the in-memory
 * state, telling the users concerned over the socket.
 */
'use strict';

module.exports = ({state, route, emitTo, ok, fail, newId, user, publicUser, friendsOf, startSession}) => {
  const loginData = (u) => ({user: publicUser(u), config: state.config, friends: friendsOf(u).map((f) => Object.assign(publicUser(f), {isMyAdmin: (u.admins || []).includes(f.id), canAdmin: (f.admins || []).includes(u.id)})), favorites: u.favorites || []});
  const findByEmail = (email) => state.users.find((u) => (u.email || '').toLowerCase() === String(email || '').toLowerCase());
  const login = (ctx, u) => { ctx.headers['Set-Cookie'] = startSession(u).cookie; return ok(loginData(u)); };
  const link = (a, b) => { a.friends = (a.friends || []).filter((id) => id !== b.id).concat([b.id]); b.friends = (b.friends || []).filter((id) => id !== a.id).concat([a.id]); };
  const unlink = (a, b) => { a.friends = (a.friends || []).filter((id) => id !== b.id); b.friends = (b.friends || []).filter((id) => id !== a.id); };
  const requests = () => (state.friendRequests = state.friendRequests || []);
  const adminRequests = () => (state.adminRequests = state.adminRequests || []);
  const callRequests = () => (state.callRequests = state.callRequests || []);

  // Sign-up with email (before signup/:social, which would take its path); a new account is unpaid.
  route('POST', '/api/v2/user/signup/account', (ctx) => {
    const {email, password, first, last, phone} = ctx.body;
    if (!email || !password) return fail(400);
    if (findByEmail(email)) return fail(409);
    const u = {id: newId(), email, password, first, last, phone, paidUntil: '-', roles: ['user'], friends: [], favorites: [], settings: {}};
    state.users.push(u);
    return login(ctx, u);
  }, {open: true});

  // Social sign-in: the account is the one whose <social>Token is the access token.
  route('POST', '/api/v2/user/login/:social', (ctx) => {
    const u = state.users.find((x) => ctx.body.access_token && x[ctx.params.social + 'Token'] === ctx.body.access_token);
    return u ? login(ctx, u) : fail(401);
  }, {open: true});

  route('POST', '/api/v2/user/signup/:social', (ctx) => {
    const token = ctx.body.access_token;
    if (!token || ctx.params.social === 'account' || ctx.params.social === 'client') return fail(400);
    if (state.users.find((x) => x[ctx.params.social + 'Token'] === token)) return fail(409);
    const u = {id: newId(), [ctx.params.social + 'Token']: token, paidUntil: '-', roles: ['user'], first: ctx.params.social, last: 'user', friends: [], favorites: [], settings: {}};
    state.users.push(u);
    return login(ctx, u);
  }, {open: true});

  // A call centre operator sets up a new client, who becomes the operator's contact.
  route('POST', '/api/v2/user/signup/client', (ctx) => {
    const {email, password, first, last} = ctx.body;
    if (!email || !password) return fail(400);
    if (findByEmail(email)) return fail(409);
    const u = {id: newId(), email, password, first, last, role: 'senior', client: true, friends: [], favorites: [], settings: {}};
    state.users.push(u);
    link(ctx.user, u);
    return ok({user: publicUser(u)});
  });

  route('GET', '/api/v2/user/:userId/avataruploadurl', (ctx) => ok({uploadUrl: 'http://' + ctx.req.headers.host + '/uploads/avatar/' + ctx.params.userId + '/' + newId()}));
  route('PUT', '/uploads/avatar/:userId/:file', (ctx) => {
    const u = user(ctx.params.userId);
    if (!u) return fail(404);
    u.pendingImage = 'http://' + ctx.req.headers.host + '/uploads/avatar/' + ctx.params.userId + '/' + ctx.params.file;
    return {status: 200, raw: ''};
  }, {open: true});
  route('POST', '/api/v2/user/:userId/avatarupdated', (ctx) => {
    const u = user(ctx.params.userId);
    if (!u || !u.pendingImage) return fail(400);
    u.avatarUrl = u.pendingImage;
    delete u.pendingImage;
    for (const target of [u].concat(friendsOf(u))) emitTo(target.id, 'user:updated', publicUser(u));
    return ok({user: publicUser(u)});
  });

  route('POST', '/api/v2/user/:userId/managedgroups/set', (ctx) => {
    const u = user(ctx.params.userId);
    if (!u) return fail(400);
    u.managedGroups = ctx.body.managedGroups || ctx.body.groups || [];
    return ok({accounts: friendsOf(u).map(publicUser), managedGroups: u.managedGroups});
  });

  route('POST', '/api/v2/user/:userId/usagedata', (ctx) => {
    const u = user(ctx.params.userId);
    if (!u) return fail(400);
    u.usage = Object.assign({}, ctx.body, {date: new Date().toISOString()});
    // the senior's friends and admins with the information screen open see the report
    for (const friend of friendsOf(u)) emitTo(friend.id, 'usage:reported', u.usage);
    return ok(u.usage);
  });

  route('POST', '/api/v1/support/send', (ctx) => {
    if (!ctx.body.message) return fail(400);
    // the app URL-encodes the message before the form encodes it, so it is decoded once more;
    // the support team's mail, in the outbox (routes/auth.js)
    const message = decodeURIComponent(ctx.body.message.replace(/\+/g, ' '));
    (state.outbox = state.outbox || []).push({to: 'support', from: ctx.user.email, message});
    return ok();
  });

  // Billing answers unpaid: a token is handed out, every checkout is declined, no coupon exists.
  route('GET', '/api/v1/payments/token', () => ok({token: 'stand-in-client-token'}));
  route('POST', '/api/v1/payments/checkout', () => fail(402, {message: 'payment declined'}));
  route('POST', '/api/v1/payments/cancel', (ctx) => { ctx.user.subscriptionPlan = null; ctx.user.subscriptionId = null; return ok({paidUntil: ctx.user.paidUntil || null}); });
  route('GET', '/api/v1/coupons/request', () => fail(404));
  route('POST', '/api/v1/coupons/use', () => fail(404));

  // Family members: the owner's slots (membershipSlots, 2 unless set) less those taken.
  const membersOf = (owner) => (owner.members = owner.members || []);
  const subscription = (owner) => ({members: membersOf(owner), availableSlots: (owner.membershipSlots === undefined ? 2 : owner.membershipSlots) - membersOf(owner).length});
  route('GET', '/api/v1/payments/membership/list', (ctx) => {
    const owner = user(ctx.query.subscriptionOwnerId) || ctx.user;
    return ok(subscription(owner));
  });
  route('POST', '/api/v1/payments/membership/add', (ctx) => {
    const owner = user(ctx.body.subscriptionOwnerId) || ctx.user;
    const {first, last, email} = ctx.body;
    if (!email || !first || !last) return fail(400);
    if (subscription(owner).availableSlots <= 0) return fail(403);
    if (membersOf(owner).find((m) => m.email === email)) return fail(409);
    // a member is an account: the user with that email, or a new id for one the mail invites
    membersOf(owner).push({id: (findByEmail(email) || {id: newId()}).id, first, last, email, subscriptionRole: 'member'});
    return ok(subscription(owner));
  });
  route('POST', '/api/v1/payments/membership/remove', (ctx) => {
    const owner = user(ctx.body.subscriptionOwnerId) || ctx.user;
    owner.members = membersOf(owner).filter((m) => m.email !== ctx.body.email);
    return ok(subscription(owner));
  });

  // Apps of a user (a carer edits a senior's); every socket of that user is told. A user keeps
  // the ids of their apps; the app reads them from the user's settings as the store's app records.
  const applications = (ids) => ids.map((id) => (state.apps || []).find((a) => a._id === id)).filter(Boolean);
  const setApps = (u, ids) => { u.apps = ids; u.settings = Object.assign({}, u.settings, {applications: applications(ids)}); };
  for (const u of state.users) if (u.apps) setApps(u, u.apps);
  route('GET', '/api/v2/apps/:userId/list', (ctx) => {
    const u = user(ctx.params.userId);
    return u ? ok({userID: u.id, apps: state.apps || []}) : fail(400);
  });
  route('POST', '/api/v2/apps/:userId/set', (ctx) => {
    const u = user(ctx.params.userId);
    if (!u) return fail(400);
    // The app store can't be removed: a user who has it keeps it (the app never sends its id).
    const ids = ctx.body.apps || ctx.body.appIds || [];
    setApps(u, ids.concat((u.apps || []).includes('appstore') && !ids.includes('appstore') ? ['appstore'] : []));
    emitTo(u.id, 'appList:updated', {seniorId: u.id, apps: u.settings.applications});
    return {status: 200, body: {success: true, http_code: 200, userID: u.id, apps: u.settings.applications}};
  });

  // Friends: a request waits for the other user's confirm or deny.
  // Users other than the owner (the carer's senior or the caller) and the owner's friends, found
  // by name or email, as the app's contact items, marked when the owner's request waits on them.
  route('GET', '/api/v2/contact/search', (ctx) => {
    const q = String(ctx.query.query || '').toLowerCase();
    const owner = user(ctx.query.userId) || ctx.user;
    if (!q) return fail(400);
    const found = state.users.filter((u) => u.id !== owner.id && !(owner.friends || []).includes(u.id)
      && [u.email, u.first, u.last, u.first + ' ' + u.last].some((v) => (v || '').toLowerCase().includes(q)));
    const contacts = found.map((u) => ({id: u.id, type: 'oscar', name: u.first + ' ' + u.last, firstName: u.first, lastName: u.last,
      image: u.avatarUrl || null, userStatus: u.userStatus || 0, hasWaitingFriendRequest: !!requests().find((r) => r.from === owner.id && r.to === u.id)}));
    return {status: 200, body: {success: true, http_code: 200, contacts}};
  });
  // A request's events carry both users (usersData) and its id; the one asked also gets a
  // notification of it, which the request's answer or cancel takes away.
  const requestData = (r) => ({usersData: {originator: publicUser(user(r.from)), contact: publicUser(user(r.to))}, friendRequestId: r.id});
  const dropNotification = (r) => {
    const gone = (state.notifications || []).filter((n) => n.owner === r.to && n.modelId === r.id);
    state.notifications = (state.notifications || []).filter((n) => !gone.includes(n));
    for (const n of gone) emitTo(r.to, 'notification:removed', {id: n.id});
  };
  const invite = (ctx, friend) => {
    const from = user(ctx.query.userId) || ctx.user;
    if (!friend || friend.id === from.id) return fail(400);
    if ((from.friends || []).includes(friend.id) || requests().find((r) => r.from === from.id && r.to === friend.id)) return fail(409);
    const r = {id: newId(), from: from.id, to: friend.id};
    requests().push(r);
    const n = {id: newId(), owner: friend.id, model: 'friendRequest', event: 'created', modelId: r.id, text: from.first + ' ' + from.last,
      seen: false, createdAt: new Date().toISOString(), showInFullscreen: false, modelData: {from: publicUser(from), to: publicUser(friend)}};
    (state.notifications = state.notifications || []).push(n);
    const {owner, ...sent} = n;
    emitTo(friend.id, 'notification', sent);
    emitTo(friend.id, 'friend:requested', requestData(r));
    return ok({id: r.id});
  };
  route('GET', '/api/v2/friend/request', (ctx) => invite(ctx, user(ctx.query.friendId)));
  route('GET', '/api/v2/friend/invite', (ctx) => invite(ctx, findByEmail(ctx.query.email)));
  route('GET', '/api/v2/friend/cancel', (ctx) => {
    const from = ctx.query.userId || ctx.user.id;
    const r = requests().find((x) => x.from === from && x.to === ctx.query.friendId);
    if (!r) return fail(400);
    state.friendRequests = requests().filter((x) => x !== r);
    dropNotification(r);
    emitTo(r.to, 'friendrequest:removed', {from: r.from, to: r.to, friendRequestId: r.id});
    return ok();
  });
  const answer = (ctx, confirmed) => {
    const r = requests().find((x) => (x.id === ctx.query.id || x.from === ctx.query.id) && x.to === ctx.user.id);
    if (!r) return fail(400);
    state.friendRequests = requests().filter((x) => x !== r);
    dropNotification(r);
    if (confirmed) link(user(r.from), ctx.user);
    for (const id of confirmed ? [r.from, r.to] : [r.from]) emitTo(id, confirmed ? 'friend:confirmed' : 'friend:denied', requestData(r));
    return ok();
  };
  route('GET', '/api/v2/friend/confirm', (ctx) => answer(ctx, true));
  route('GET', '/api/v2/friend/deny', (ctx) => answer(ctx, false));
  route('GET', '/api/v2/friend/block', (ctx) => answer(ctx, false));
  route('GET', '/api/v2/friend/remove', (ctx) => {
    const owner = user(ctx.query.userId) || ctx.user;
    const friend = user(ctx.query.friendId);
    if (!friend) return fail(400);
    unlink(owner, friend);
    owner.favorites = (owner.favorites || []).filter((f) => f.id !== friend.id);
    emitTo(friend.id, 'friend:removed', {id: owner.id});
    emitTo(owner.id, 'contactList:updated', {userId: owner.id});
    return ok();
  });

  // Favourites of a user (the carer's senior or the user itself); each change tells the owner's
  // apps the whole list.
  const setFavorites = (owner, ids) => {
    owner.favorites = ids.map((id) => ({id}));
    emitTo(owner.id, 'favorites:set', {userId: owner.id, favorites: owner.favorites});
    return ok(owner.favorites);
  };
  route('POST', '/api/v2/favorites/add', (ctx) => {
    const owner = user(ctx.body.userId) || ctx.user;
    if (!ctx.body.favoriteId) return fail(400);
    return setFavorites(owner, (owner.favorites || []).map((f) => f.id).filter((id) => id !== ctx.body.favoriteId).concat([ctx.body.favoriteId]));
  });
  route('POST', '/api/v2/favorites/remove', (ctx) => {
    const owner = user(ctx.body.userId) || ctx.user;
    return setFavorites(owner, (owner.favorites || []).map((f) => f.id).filter((id) => id !== ctx.body.favoriteId));
  });
  route('POST', '/api/v2/favorites/set', (ctx) => {
    const owner = user(ctx.body.userId) || ctx.user;
    return setFavorites(owner, (ctx.body.favorites || []).map((f) => f.favoriteId));
  });

  // Admin rights over a friend: requested by the carer, confirmed or rejected by the senior.
  route('POST', '/api/v2/user/admin/request', (ctx) => {
    const senior = user(ctx.body.friendId);
    if (!senior || !(ctx.user.friends || []).includes(senior.id)) return fail(400);
    if (adminRequests().find((r) => r.admin === ctx.user.id && r.senior === senior.id)) return fail(409);
    const r = {id: newId(), admin: ctx.user.id, senior: senior.id};
    adminRequests().push(r);
    emitTo(senior.id, 'notification', {id: r.id, model: 'adminRequest', event: 'created', modelId: r.id, text: '', seen: false, showInFullscreen: false,
      createdAt: new Date().toISOString(), modelData: {from: publicUser(ctx.user), to: publicUser(senior)}});
    emitTo(senior.id, 'admin:requested', {id: r.id, user: publicUser(ctx.user)});
    return ok({id: r.id});
  });
  const adminAnswer = (ctx, confirmed) => {
    const r = adminRequests().find((x) => x.id === ctx.query.id && x.senior === ctx.user.id);
    if (!r) return fail(400);
    state.adminRequests = adminRequests().filter((x) => x !== r);
    if (confirmed) ctx.user.admins = (ctx.user.admins || []).filter((id) => id !== r.admin).concat([r.admin]);
    for (const id of confirmed ? [r.admin, r.senior] : [r.admin]) emitTo(id, confirmed ? 'admin:confirmed' : 'admin:rejected', {seniorId: r.senior, adminId: r.admin});
    return ok({id: r.id, user: publicUser(ctx.user)});
  };
  route('GET', '/api/v2/user/admin/confirm', (ctx) => adminAnswer(ctx, true));
  route('GET', '/api/v2/user/admin/reject', (ctx) => adminAnswer(ctx, false));
  // Either side ends it: the admin gives up a senior (or a waiting request), or the senior takes
  // an admin's rights away.
  route('GET', '/api/v2/user/admin/delete', (ctx) => {
    const friend = user(ctx.query.friendId);
    if (!friend) return fail(400);
    const [senior, admin] = (ctx.user.admins || []).includes(friend.id) ? [ctx.user, friend] : [friend, ctx.user];
    senior.admins = (senior.admins || []).filter((id) => id !== admin.id);
    state.adminRequests = adminRequests().filter((r) => !(r.admin === admin.id && r.senior === senior.id));
    for (const id of [senior.id, admin.id]) emitTo(id, 'admin:removed', {seniorId: senior.id, adminId: admin.id});
    return ok();
  });

  // A call centre's clients: the users of the asked projects or users (the caller's contacts without either).
  route('GET', '/api/v2/accounts', (ctx) => {
    const projects = [].concat(ctx.query.projects || []);
    // The app asks with its user's own id: that user's contacts are the clients too.
    const asked = projects.map(user).filter(Boolean);
    const clients = projects.length ? state.users.filter((u) => projects.includes(u.project) || asked.some((a) => (a.friends || []).includes(u.id))) : friendsOf(ctx.user);
    // canAdmin: the caller administers the client (the client list shows its remote admin).
    return ok({clients: clients.map((c) => Object.assign(publicUser(c), {canAdmin: (c.admins || []).includes(ctx.user.id)}))});
  });

  // Call requests: a senior asks for a call, operators assign, unassign and close them.
  const callRequestData = (r) => ({_id: r.id, user: publicUser(user(r.user) || {}), createdAt: r.createdAt, finishedAt: r.finishedAt || null,
    assignedTo: r.assignedTo ? publicUser(user(r.assignedTo) || {}) : null, reason: r.reason || null});
  const operators = () => state.users.filter((u) => [u.role].concat(u.roles || []).some((role) => role === 'operator' || role === 'admin'));
  const tell = (event, r) => { for (const op of operators().concat([user(r.user)]).filter(Boolean)) emitTo(op.id, event, {callRequest: callRequestData(r)}); };
  route('GET', '/api/v2/callrequests/list', (ctx) => {
    const finished = String(ctx.query.finished) === 'true';
    return ok({callRequests: callRequests().filter((r) => finished || !r.finishedAt).map(callRequestData)});
  });
  route('POST', '/api/v2/callrequests/create', (ctx) => {
    if (callRequests().find((r) => r.user === ctx.user.id && !r.finishedAt)) return fail(409);
    const r = {id: newId(), user: ctx.user.id, reason: ctx.body.reason || null, createdAt: new Date().toISOString()};
    callRequests().push(r);
    tell('new:callRequest', r);
    return ok({_id: r.id, user: ctx.user.id, createdAt: r.createdAt, reason: r.reason});
  });
  const changeRequest = (id, change, event) => {
    const r = callRequests().find((x) => x.id === id);
    if (!r || r.finishedAt) return fail(400);
    change(r);
    tell(event, r);
    return ok({callRequest: callRequestData(r)});
  };
  route('POST', '/api/v2/callrequests/:id/assign', (ctx) => changeRequest(ctx.params.id, (r) => { r.assignedTo = ctx.user.id; }, 'callrequest:assigned'));
  route('POST', '/api/v2/callrequests/:id/unassign', (ctx) => changeRequest(ctx.params.id, (r) => { r.assignedTo = null; }, 'callrequest:unassigned'));
  route('POST', '/api/v2/callrequests/close', (ctx) => changeRequest(ctx.body.callRequestId, (r) => { r.finishedAt = new Date().toISOString(); }, 'callrequest:closed'));

  route('POST', '/api/v2/devices/register', (ctx) => {
    if (!ctx.body.deviceUUID && !ctx.body.token) return fail(400);
    ctx.user.devices = (ctx.user.devices || []).filter((d) => d.deviceUUID !== ctx.body.deviceUUID).concat([ctx.body]);
    return ok();
  });

  route('POST', '/api/v2/events/create', (ctx) => {
    if (!ctx.body.type) return fail(400);
    (ctx.user.logs = ctx.user.logs || []).push(Object.assign({}, ctx.body, {date: ctx.body.startedAt || new Date().toISOString()}));
    return ok();
  });
};
