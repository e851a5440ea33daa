/*
 * Stand-in of the app's backend: group chats and the notification centre. Groups with their
 * participants, messages with seen and delivered receipts, picture messages through an upload URL,
 * and each user's notifications (a new chat message notifies the other members; friend and admin
 * requests waiting for an answer are listed among them). Pushes go over
 * the socket: "groupchat" (a group made or changed), "groupchat:message", "groupchat:leave",
 * "notification" and "notification:removed", all in the reply envelope.
 */
'use strict';

module.exports = ({state, route, emitTo, ok, fail, newId, user, publicUser}) => {
  const groups = () => (state.groups = state.groups || []);
  const messages = () => (state.messages = state.messages || []);
  const notifications = () => (state.notifications = state.notifications || []);
  const uploads = () => (state.uploads = state.uploads || {}); // picture URL -> {groupId, owner, body}
  const PAGE = 20;

  const memberIds = (g) => g.participants.map((p) => p.user);
  const isMember = (g, u) => memberIds(g).includes(u.id);
  const groupOf = (ctx) => groups().find((g) => g.id === ctx.params.groupId && isMember(g, ctx.user));
  // A participant as the app reads it (GroupParticipant), named from the user it stands for.
  const participant = (id, admin) => {
    const u = user(id) || {};
    return {user: id, admin: !!admin, first: u.first, last: u.last,
      name: [u.first, u.last].filter(Boolean).join(' '), avatarUrl: u.avatarUrl || ''};
  };
  const pushGroup = (g) => { for (const id of memberIds(g)) emitTo(id, 'groupchat', g); };

  // Newest first; a cursor is the offset of the next page, null when there is none.
  function page(list, cursor, size) {
    const sorted = list.slice().sort((a, b) => (a.createdAt < b.createdAt ? 1 : -1));
    const from = Number(cursor) || 0;
    const next = from + size < sorted.length ? String(from + size) : null;
    return {items: sorted.slice(from, from + size), next};
  }

  function notify(toId, model, modelId, text, modelData) {
    const n = {id: newId(), owner: toId, model, event: 'created', modelId, text, seen: false,
      createdAt: new Date().toISOString(), showInFullscreen: false, modelData};
    notifications().push(n);
    const {owner, ...sent} = n;
    emitTo(toId, 'notification', sent);
    return n;
  }

  route('GET', '/api/v2/chat/group/list', (ctx) => {
    const mine = groups().filter((g) => isMember(g, ctx.user));
    const p = page(mine, ctx.query.cursor, Number(ctx.query.limit) || mine.length || 1);
    return ok({groups: p.items, cursor: p.next});
  });

  route('POST', '/api/v2/chat/group/create', (ctx) => {
    const ids = (ctx.body.participants || []).map((p) => p.user).filter((id) => user(id));
    if (!ids.includes(ctx.user.id)) ids.unshift(ctx.user.id);
    const unique = [...new Set(ids)];
    if (unique.length < 2) return fail(400);
    const isOneToOne = !!ctx.body.isOneToOne || (unique.length === 2 && !ctx.body.name);
    // A one-to-one chat between the same two users is the one that exists already.
    if (isOneToOne) {
      const same = groups().find((g) => g.isOneToOne && memberIds(g).length === 2 && unique.every((id) => memberIds(g).includes(id)));
      if (same) return ok(same);
    }
    const g = {id: newId(), name: ctx.body.name || '', createdBy: ctx.user.id, createdAt: new Date().toISOString(), isOneToOne,
      participants: unique.map((id) => participant(id, id === ctx.user.id))};
    groups().push(g);
    pushGroup(g);
    return ok(g);
  });

  route('POST', '/api/v2/chat/group/:groupId/update', (ctx) => {
    const g = groupOf(ctx);
    if (!g) return fail(404);
    if (ctx.body.name !== undefined) g.name = ctx.body.name || '';
    if (Array.isArray(ctx.body.participants)) {
      const before = memberIds(g);
      const ids = [...new Set(ctx.body.participants.map((p) => p.user).filter((id) => user(id)))];
      if (!ids.includes(ctx.user.id)) ids.unshift(ctx.user.id);
      g.participants = ids.map((id) => participant(id, (g.participants.find((p) => p.user === id) || {}).admin));
      // Adding members to a one-to-one chat makes it a group chat.
      if (ids.length > 2) g.isOneToOne = false;
      for (const id of before.filter((x) => !ids.includes(x))) emitTo(id, 'groupchat:leave', g);
    }
    pushGroup(g);
    return ok(g);
  });

  route('POST', '/api/v2/chat/group/:groupId/leave', (ctx) => {
    const g = groupOf(ctx);
    if (!g) return fail(404);
    g.participants = g.participants.filter((p) => p.user !== ctx.user.id);
    emitTo(ctx.user.id, 'groupchat:leave', g);
    pushGroup(g);
    return ok();
  });

  // All messages of the user's groups, paged backwards with prevCursor.
  route('GET', '/api/v2/chat/group/message/list', (ctx) => {
    const mine = new Set(groups().filter((g) => isMember(g, ctx.user)).map((g) => g.id));
    const p = page(messages().filter((m) => mine.has(m.groupId)), ctx.query.prevCursor, Number(ctx.query.limit) || PAGE);
    return ok({messages: p.items, prevCursor: p.next, cursor: null});
  });

  route('GET', '/api/v2/chat/group/:groupId/message/list', (ctx) => {
    const g = groupOf(ctx);
    if (!g) return fail(404);
    const p = page(messages().filter((m) => m.groupId === g.id), ctx.query.cursor, PAGE);
    return ok({messages: p.items, cursor: p.next});
  });

  route('POST', '/api/v2/chat/group/:groupId/message/create', (ctx) => {
    const g = groupOf(ctx);
    const text = ctx.body.message;
    if (!g) return fail(404);
    if (!text) return fail(400);
    // A message whose text is a picture uploaded for this group is that picture.
    const upload = uploads()[text];
    const picture = upload && upload.groupId === g.id && upload.owner === ctx.user.id;
    const m = {id: newId(), groupId: g.id, sender: ctx.user.id, message: picture ? '' : text, createdAt: new Date().toISOString(),
      attachments: picture ? [{type: 'picture', url: text}] : [], delivered: [], seen: []};
    messages().push(m);
    const from = publicUser(ctx.user);
    for (const id of memberIds(g).filter((x) => x !== ctx.user.id)) {
      emitTo(id, 'groupchat:message', m);
      notify(id, g.isOneToOne ? 'groupmessage_oneToOne' : 'groupmessage', m.id, m.message,
        {from: from, groupId: g.id, title: g.name});
    }
    return ok(m);
  });

  route('DELETE', '/api/v2/chat/group/:groupId/message/:messageId/remove', (ctx) => {
    const g = groupOf(ctx);
    const m = g && messages().find((x) => x.id === ctx.params.messageId && x.groupId === g.id);
    if (!m) return fail(404);
    if (m.sender !== ctx.user.id) return fail(403);
    state.messages = messages().filter((x) => x !== m);
    return ok();
  });

  // Delivered and seen receipts of the current user for the given messages of the group.
  route('POST', '/api/v2/chat/group/:groupId/message/acknowledge', (ctx) => {
    const g = groupOf(ctx);
    if (!g) return fail(404);
    const ids = ctx.body.messageIds || [];
    const at = new Date().toISOString();
    const changed = [];
    for (const m of messages().filter((x) => x.groupId === g.id && ids.includes(x.id) && x.sender !== ctx.user.id)) {
      if (ctx.body.delivered && !m.delivered.find((d) => d.user === ctx.user.id)) m.delivered.push({user: ctx.user.id, deliveredAt: at});
      if (ctx.body.seen && !m.seen.find((s) => s.user === ctx.user.id)) { m.seen.push({user: ctx.user.id, seenAt: at}); changed.push(m); }
    }
    // The sender learns of the receipt through the message it sent; the reader's notifications of it are done with.
    for (const m of changed) emitTo(m.sender, 'groupchat:message', m);
    const done = notifications().filter((n) => n.owner === ctx.user.id && changed.some((m) => m.id === n.modelId));
    state.notifications = notifications().filter((n) => !done.includes(n));
    for (const n of done) emitTo(ctx.user.id, 'notification:removed', {id: n.id});
    return ok();
  });

  // An upload URL for a chat picture; the app PUTs the JPEG there and then sends the URL as the message.
  route('GET', '/api/v2/picture/url', (ctx) => {
    const g = groups().find((x) => x.id === ctx.query.chatGroupId && isMember(x, ctx.user));
    if (!g) return fail(404);
    const url = 'http://' + ctx.req.headers.host + '/uploads/chat/' + g.id + '/' + newId() + '.jpg';
    uploads()[url] = {groupId: g.id, owner: ctx.user.id, body: null};
    return ok({url});
  });
  route('PUT', '/uploads/chat/:groupId/:file', (ctx) => {
    const url = 'http://' + ctx.req.headers.host + '/uploads/chat/' + ctx.params.groupId + '/' + ctx.params.file;
    const upload = uploads()[url];
    if (!upload) return fail(404);
    upload.body = ctx.raw;
    return {status: 200, raw: ''};
  }, {open: true});
  route('GET', '/uploads/chat/:groupId/:file', (ctx) => {
    const upload = uploads()['http://' + ctx.req.headers.host + '/uploads/chat/' + ctx.params.groupId + '/' + ctx.params.file];
    if (!upload || upload.body === null) return fail(404);
    ctx.headers['Content-Type'] = 'image/jpeg';
    return {status: 200, raw: upload.body};
  }, {open: true});

  // Friend and admin requests waiting for the user's answer (kept by account.js) stand in the
  // centre as notifications of their own, with the request's id; they leave once answered. So does
  // a call (calls.js) whose caller hung up, or that timed out, before the user answered: a missed
  // call. Acknowledged ones stay away.
  const done = () => (state.notificationsDone = state.notificationsDone || []);
  const pending = (u) => (state.friendRequests || []).filter((r) => r.to === u.id)
    .map((r) => ({id: r.id, model: 'friendRequest', event: 'created', from: r.from}))
    .concat((state.adminRequests || []).filter((r) => r.senior === u.id).map((r) => ({id: r.id, model: 'adminRequest', event: 'created', from: r.admin})))
    .concat((state.calls || []).filter((c) => c.participants.some((p) => p.userId === u.id && ['CALLING', 'RINGING', 'TIMEOUT'].includes(p.status))
      && c.participants.some((p) => p.caller && (p.status === 'ENDED' || c.status === 'TIMEOUT')))
      .map((c) => ({id: 'missed-' + c.id, modelId: c.id, model: 'call', event: 'missed', from: c.participants.find((p) => p.caller).userId})))
    .filter((r) => user(r.from) && !done().includes(r.id))
    .map((r) => ({id: r.id, model: r.model, event: r.event, modelId: r.modelId || r.id, text: '', seen: false, showInFullscreen: false,
      createdAt: new Date().toISOString(), modelData: {from: publicUser(user(r.from)), to: publicUser(u)}}));

  // The notification centre: the user's notifications, newest first.
  route('GET', '/api/v2/notifications/recent', (ctx) => {
    const mine = notifications().filter((n) => n.owner === ctx.user.id).sort((a, b) => (a.createdAt < b.createdAt ? 1 : -1));
    return ok({notifications: pending(ctx.user).concat(mine.map(({owner, ...n}) => n))});
  });

  // Acknowledged notifications are done with: they leave the centre on every device of the user.
  route('POST', '/api/v2/notifications/acknowledge', (ctx) => {
    const ids = ctx.body.ids || [];
    const gone = notifications().filter((n) => n.owner === ctx.user.id && ids.includes(n.id));
    for (const n of pending(ctx.user).filter((x) => ids.includes(x.id))) done().push(n.id);
    state.notifications = notifications().filter((n) => !gone.includes(n));
    for (const n of gone) emitTo(ctx.user.id, 'notification:removed', {id: n.id});
    return ok();
  });

  route('POST', '/api/v2/notifications/:notificationId/clientData', (ctx) => {
    const n = notifications().find((x) => x.id === ctx.params.notificationId && x.owner === ctx.user.id);
    if (!n) return fail(404);
    n.clientData = [ctx.body];
    return ok();
  });
};
