/*
 * Stand-in of the video-call media service that the OpenTok SDK stand-in (stubs/src/main/java/
 * com/opentok/android) talks to: per session id, the connections of the clients that joined and
 * the streams they publish, and an ordered event list (streamCreated/Destroyed,
 * connectionCreated/Destroyed) that each client polls for what the others do. A client sees
 * every event after the one it last saw except its own. Leaving drops the client's streams.
 */
'use strict';

module.exports = ({route, ok, fail, newId}) => {
  const sessions = {}; // session id -> {seq, connections: {id: {connectionId, data}}, streams: {id: stream}, events: []}
  const sessionOf = (id) => sessions[id] || (sessions[id] = {seq: 0, connections: {}, streams: {}, events: []});
  const post = (s, from, type, body) => s.events.push(Object.assign({seq: ++s.seq, from, type}, body));

  route('POST', '/opentok/sessions/:sessionId/connections', (ctx) => {
    const s = sessionOf(ctx.params.sessionId);
    const connection = {connectionId: newId(), data: ctx.body.token || null};
    const lastEvent = s.seq;
    s.connections[connection.connectionId] = connection;
    post(s, connection.connectionId, 'connectionCreated', {connection});
    return ok(Object.assign({lastEvent, streams: Object.values(s.streams)}, connection));
  }, {open: true});

  route('DELETE', '/opentok/sessions/:sessionId/connections/:connectionId', (ctx) => {
    const s = sessionOf(ctx.params.sessionId);
    const connection = s.connections[ctx.params.connectionId];
    if (!connection) return fail(404);
    for (const stream of Object.values(s.streams).filter((st) => st.connectionId === connection.connectionId)) {
      delete s.streams[stream.streamId];
      post(s, connection.connectionId, 'streamDestroyed', {stream});
    }
    delete s.connections[connection.connectionId];
    post(s, connection.connectionId, 'connectionDestroyed', {connection});
    return ok(null);
  }, {open: true});

  route('POST', '/opentok/sessions/:sessionId/streams', (ctx) => {
    const s = sessionOf(ctx.params.sessionId);
    const connection = s.connections[ctx.body.connectionId];
    if (!connection) return fail(404);
    const stream = {streamId: newId(), name: ctx.body.name || null, connectionId: connection.connectionId, data: connection.data,
      hasAudio: ctx.body.hasAudio !== false, hasVideo: ctx.body.hasVideo !== false, videoType: ctx.body.videoType || 'camera'};
    s.streams[stream.streamId] = stream;
    post(s, connection.connectionId, 'streamCreated', {stream});
    return ok(stream);
  }, {open: true});

  route('DELETE', '/opentok/sessions/:sessionId/streams/:streamId', (ctx) => {
    const s = sessionOf(ctx.params.sessionId);
    const stream = s.streams[ctx.params.streamId];
    if (!stream) return fail(404);
    delete s.streams[stream.streamId];
    post(s, stream.connectionId, 'streamDestroyed', {stream});
    return ok(null);
  }, {open: true});

  route('GET', '/opentok/sessions/:sessionId/events', (ctx) => {
    const s = sessionOf(ctx.params.sessionId);
    if (!s.connections[ctx.query.connectionId]) return fail(404);
    const after = Number(ctx.query.after || 0);
    return ok({events: s.events.filter((e) => e.seq > after && e.from !== ctx.query.connectionId)});
  }, {open: true});
};
