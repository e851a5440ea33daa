/*
 * Stand-in of the app's backend: the mail it sends. The backend mails password-recovery links;
 * here they land in an outbox that the person (or a test) reads at /outbox?to=EMAIL.
 */
'use strict';

module.exports = ({state, route, ok}) => {
  route('GET', '/outbox', (ctx) => ok((state.outbox || []).filter((mail) => mail.to === ctx.query.to)), {open: true});
};
