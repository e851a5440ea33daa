/*
 * Stand-in of the app's backend: video calls and call requests. A call (OpenTok provider, or
 * Amazon Chime when the caller's or the seed config's callProvider is 'amazon'; its session id for the media relay
 * in opentok.js) has a caller and invitees; each participant
 * moves CALLING -> RINGING -> ACCEPTED (or REJECTED, BUSY when already in an active call, UNREACHABLE
 * when a ping of the call finds them still CALLING with no socket connected, TIMEOUT
 * when the call's timeout passes unanswered, ENDED); the call is RINGING until someone accepts,
 * ACTIVE while two or more are in it, then ENDED (TIMEOUT when nobody answered). Invitees get
 * "call:created" with the call, everyone in the call gets "call" on every change. Participants
 * ping the call while in it and report its stats at the end. phone/token
 * gives the user's token for the conversation service. Call requests are opened by a user and
 * assigned to, unassigned from or closed by a carer, with their socket events.
 */
'use strict';

module.exports = ({io, state, route, emitTo, ok, fail, newId, user, publicUser}) => {
  state.calls = state.calls || [];
  state.callRequests = state.callRequests || [];
  state.callReports = state.callReports || [];
  const TIMEOUT_MS = 60000;

  const participant = (u, caller) => ({userId: u.id, first: u.first, last: u.last, avatarUrl: u.avatarUrl, role: u.role || null,
    status: caller ? 'ACCEPTED' : 'CALLING', caller});
  const response = (call) => ({call, token: newId(), attendeeId: null, isPush: false});
  const findCall = (id) => state.calls.find((c) => c.id === id);
  const mine = (call, u) => call.participants.find((p) => p.userId === u.id);
  const inActiveCall = (userId) => state.calls.some((c) => c.status !== 'ENDED' && c.status !== 'TIMEOUT'
    && c.participants.some((p) => p.userId === userId && p.status === 'ACCEPTED'));
  const online = (userId) => Object.keys((io.sockets.adapter.rooms['user:' + userId] || {}).sockets || {}).length > 0;
  const broadcast = (call) => call.participants.forEach((p) => emitTo(p.userId, 'call', response(call)));

  // Recomputes the call's status from its participants after a change, then tells everyone.
  function settle(call) {
    const accepted = call.participants.filter((p) => p.status === 'ACCEPTED').length;
    const waiting = call.participants.some((p) => p.status === 'CALLING' || p.status === 'RINGING');
    if (call.status === 'ACTIVE' && accepted < 2 && !waiting) call.status = 'ENDED';
    else if (accepted >= 2) call.status = 'ACTIVE';
    else if (!waiting) call.status = call.status === 'ACTIVE' ? 'ENDED' : (call.participants.some((p) => p.status === 'REJECTED') ? 'REJECTED' : 'ENDED');
    broadcast(call);
  }

  function invite(call, userIds) {
    for (const id of userIds) {
      const u = user(id);
      if (!u || mine(call, u)) continue;
      const p = participant(u, false);
      if (inActiveCall(u.id)) p.status = 'BUSY';
      call.participants.push(p);
      if (p.status === 'CALLING') emitTo(u.id, 'call:created', response(call));
    }
  }

  route('POST', '/api/v2/calls/create', (ctx) => {
    const ids = ctx.body.participantIds || [];
    if (!ids.length && !ctx.body.remoteUserId) return fail(400);
    // A call to one user who is already in an active call is refused as busy.
    const single = ctx.body.remoteUserId || (ids.length === 1 ? ids[0] : null);
    if (single && inActiveCall(single)) return fail(409);
    // A caller whose plan has expired (paidUntil a past date; '-' is the free plan) must pay first (402);
    // a call to one whose plan has expired is refused (403).
    const expired = (u) => !!u && Date.parse(u.paidUntil) < Date.now();
    if (expired(ctx.user)) return fail(402);
    if (single && expired(user(single))) return fail(403);
    // The provider is the caller's account's callProvider, else the seed config's ('opentok' unless set to 'amazon'); an amazon
    // meeting's media URLs point at this server, whose /opentok relay carries the meeting too.
    const provider = ctx.user.callProvider || (state.config && state.config.callProvider) || 'opentok';
    const origin = 'http://' + (ctx.req.headers.host || '127.0.0.1');
    const mediaPlacement = provider === 'amazon'
      ? {audioHostUrl: origin, audioFallbackUrl: origin, signalingUrl: origin, turnControlUrl: origin} : null;
    const call = {id: newId(), type: 'call', callProvider: {provider, sessionId: newId(), mediaPlacement},
      instant: !!ctx.body.instant, remoteUserId: ctx.body.remoteUserId || null, participants: [participant(ctx.user, true)],
      pingInterval: 10000, status: 'RINGING', timeout: TIMEOUT_MS, name: ctx.body.name || null};
    state.calls.push(call);
    invite(call, ctx.body.remoteUserId ? [ctx.body.remoteUserId] : ids);
    setTimeout(() => {
      if (call.status !== 'RINGING') return;
      call.participants.forEach((p) => { if (p.status === 'CALLING' || p.status === 'RINGING') p.status = 'TIMEOUT'; });
      call.status = 'TIMEOUT';
      broadcast(call);
    }, TIMEOUT_MS).unref();
    return ok(response(call));
  });

  // The participant's own moves: ringing, accept, reject, end.
  const move = (status) => (ctx) => {
    const call = findCall(ctx.params.callId);
    const p = call && mine(call, ctx.user);
    if (!p) return fail(404);
    if (call.status === 'ENDED' || call.status === 'TIMEOUT') return fail(410, response(call));
    p.status = status;
    settle(call);
    return ok(response(call));
  };
  route('POST', '/api/v2/calls/:callId/ringing', move('RINGING'));
  route('POST', '/api/v2/calls/:callId/accept', move('ACCEPTED'));
  route('POST', '/api/v2/calls/:callId/reject', move('REJECTED'));
  route('POST', '/api/v2/calls/:callId/end', move('ENDED'));

  route('GET', '/api/v2/calls/active', (ctx) => ok({calls: state.calls
    .filter((c) => c.status !== 'ENDED' && c.status !== 'TIMEOUT' && mine(c, ctx.user)).map(response)}));

  route('POST', '/api/v2/calls/:callId/invite', (ctx) => {
    const call = findCall(ctx.params.callId);
    if (!call || !mine(call, ctx.user)) return fail(404);
    invite(call, ctx.body.userIds || []);
    broadcast(call);
    return ok(null);
  });

  // A ping of a call that is over is refused as a bad request (400), as the app counts it. At each
  // ping, invitees still CALLING with no connected socket (nothing to ring them) become UNREACHABLE.
  route('POST', '/api/v2/calls/:callId/ping', (ctx) => {
    const call = findCall(ctx.params.callId);
    const p = call && mine(call, ctx.user);
    if (!p) return fail(404);
    p.lastPing = Date.now();
    const unreachable = call.participants.filter((x) => x.status === 'CALLING' && !online(x.userId));
    unreachable.forEach((x) => { x.status = 'UNREACHABLE'; });
    if (unreachable.length) broadcast(call);
    return call.status === 'ENDED' || call.status === 'TIMEOUT' ? fail(400) : ok(null);
  });

  route('POST', '/api/v2/calls/:callId/report', (ctx) => {
    if (!findCall(ctx.params.callId)) return fail(404);
    state.callReports.push({callId: ctx.params.callId, userId: ctx.user.id, report: ctx.body});
    return ok(null);
  });

  // The reports the participants sent for the call (what the backend keeps of them).
  route('GET', '/api/v2/calls/:callId/report', (ctx) => ok({reports: state.callReports.filter((r) => r.callId === ctx.params.callId)}));

  // A token of the user for the conversation service (obrenor client), which names the user.
  route('GET', '/api/v2/phone/token', (ctx) => ok({token: 'vc.' + Buffer.from(JSON.stringify({sub: ctx.user.id, iat: Date.now()})).toString('base64')}));

  const requestData = (r) => Object.assign({}, r, {user: publicUser(user(r.user) || {id: r.user}),
    assignedTo: r.assignedTo ? publicUser(user(r.assignedTo) || {id: r.assignedTo}) : null});
  const carersOf = (userId) => state.users.filter((u) => (u.friends || []).includes(userId)).map((u) => u.id);

  route('GET', '/api/v2/callrequests/list', (ctx) => {
    const finished = ctx.query.finished === 'true';
    return ok({callRequests: state.callRequests.filter((r) => !!r.finishedAt === finished
      && (r.user === ctx.user.id || carersOf(r.user).includes(ctx.user.id))).map(requestData)});
  });

  route('POST', '/api/v2/callrequests/create', (ctx) => {
    const r = {_id: newId(), user: ctx.user.id, createdAt: new Date().toISOString(), finishedAt: null, assignedTo: null,
      reason: ctx.body.reason || null, clickedAt: ctx.body.clickedAt || null};
    state.callRequests.push(r);
    carersOf(ctx.user.id).forEach((id) => emitTo(id, 'callrequest', {callRequest: requestData(r)}));
    return ok({callRequest: requestData(r)});
  });

  function change(r, event) {
    [r.user].concat(carersOf(r.user)).forEach((id) => emitTo(id, event, {callRequest: requestData(r)}));
    return ok({callRequest: requestData(r)});
  }

  route('POST', '/api/v2/callrequests/close', (ctx) => {
    const r = state.callRequests.find((x) => x._id === ctx.body.callRequestId);
    if (!r) return fail(404);
    r.finishedAt = new Date().toISOString();
    return change(r, 'callrequest:closed');
  });

  route('POST', '/api/v2/callrequests/:callRequestId/assign', (ctx) => {
    const r = state.callRequests.find((x) => x._id === ctx.params.callRequestId);
    if (!r) return fail(404);
    if (r.assignedTo && r.assignedTo !== ctx.user.id) return fail(409);
    r.assignedTo = ctx.user.id;
    return change(r, 'callrequest:assigned');
  });

  route('POST', '/api/v2/callrequests/:callRequestId/unassign', (ctx) => {
    const r = state.callRequests.find((x) => x._id === ctx.params.callRequestId);
    if (!r || r.assignedTo !== ctx.user.id) return fail(404);
    r.assignedTo = null;
    return change(r, 'callrequest:unassigned');
  });
};
