/*
 * Stand-in of the app's backend: rides, weather, browser, assistant and news. Taxi rides of a
 * driver (list, stations, passenger search, create, edit, start, end, cancel; the passenger hears
 * rides:created), weather now, by the hour and for ten days worked out from the climate data held
 * here for its cities (by name, "lat,lon" or the user's chosen city; "auto:ip" is the first city),
 * the weather city of a user, the browser's history and bookmarks (bookmarks:updated goes to the
 * user's other devices), the assistant's dialog log, and the pages, news and site logos the app
 * shows, served from here under /pages and for the logo host (echo and news:* are in user.js).
 */
'use strict';

// Climate per city: a mean temperature (deg C), a daily swing and the usual sky.
const CITIES = [
  {city: 'Prague', country: 'Czechia', lat: 50.08, lon: 14.44, mean: 9, swing: 6, sky: 'cloudy'},
  {city: 'London', country: 'United Kingdom', lat: 51.51, lon: -0.13, mean: 11, swing: 4, sky: 'rain'},
  {city: 'Madrid', country: 'Spain', lat: 40.42, lon: -3.70, mean: 16, swing: 8, sky: 'sunny'},
  {city: 'Oslo', country: 'Norway', lat: 59.91, lon: 10.75, mean: 4, swing: 5, sky: 'snow'},
];
const SKIES = ['sunny', 'cloudy', 'rain', 'snow'];

module.exports = ({state, route, emitTo, emitRaw, ok, fail, newId, user}) => {
  state.rides = state.rides || [];
  state.stations = state.stations || [
    {stopId: 'st1', name: 'Main Station', address: {street: 'Station Square', number: '1', city: 'Prague', zip: '11000', country: 'Czechia'}},
    {stopId: 'st2', name: 'Hospital', address: {street: 'Health Street', number: '12', city: 'Prague', zip: '11000', country: 'Czechia'}},
    {stopId: 'st3', name: 'Town Hall', address: {street: 'Old Square', number: '3', city: 'Prague', zip: '11000', country: 'Czechia'}},
  ];
  state.dialogs = state.dialogs || [];
  const origin = (ctx) => 'http://' + ctx.req.headers.host;
  const ride = (id) => state.rides.find((r) => r._id === id);
  const passenger = (u) => ({id: u.id, first: u.first, last: u.last, email: u.email, avatarUrl: u.avatarUrl});

  // --- rides ---
  route('GET', '/api/v2/rides/get', (ctx) => ok({rides: state.rides.filter((r) =>
    (!ctx.query.driver || r.driverID === ctx.query.driver) && (!ctx.query.customer || (r.customer && r.customer.id === ctx.query.customer)))}));
  route('GET', '/api/v2/rides/stops', () => ok({stations: state.stations}));
  route('GET', '/api/v2/rides/customers', (ctx) => {
    const q = String(ctx.query.query || '').toLowerCase();
    const found = state.users.filter((u) => u.id !== ctx.user.id && q &&
      [u.email, u.first, u.last].some((s) => String(s || '').toLowerCase().includes(q)));
    // As the app's contact rows (ContactItem) read them.
    return ok({contacts: found.map((u) => ({id: u.id, type: 'user', name: [u.first, u.last].filter(Boolean).join(' '),
      firstName: u.first, lastName: u.last, image: u.avatarUrl, email: u.email}))});
  });
  // A passenger is named by id or e-mail; the driver is the caller unless the ride names one.
  function fill(r, body) {
    const customer = body.customer && (user(body.customer.id) || state.users.find((u) => u.email && u.email === body.customer.email));
    if (customer) r.customer = passenger(customer);
    for (const key of ['from', 'destination', 'plannedStartAt', 'currency', 'estimatedPrice']) if (body[key] !== undefined) r[key] = body[key];
    return r;
  }
  route('POST', '/api/v2/rides/create', (ctx) => {
    const body = ctx.body.ride || {};
    if (!body.customer || !body.from || !body.destination) return fail(400);
    const r = fill({_id: newId(), driverID: body.driverID || ctx.user.id, createdBy: ctx.user.id,
      createdAt: new Date().toISOString(), currency: 'EUR', estimatedPrice: 12.5}, body);
    if (!r.customer) return fail(400);
    state.rides.push(r);
    emitTo(r.customer.id, 'rides:created', {ride: r});
    return ok({ride: r});
  });
  route('POST', '/api/v2/rides/:rideId/edit', (ctx) => {
    const r = ride(ctx.params.rideId);
    if (!r) return fail(404);
    if (r.startedAt || r.cancelledAt) return fail(400);
    return ok({ride: fill(r, ctx.body.ride || {})});
  });
  route('POST', '/api/v2/rides/:rideId/start', (ctx) => {
    const r = ride(ctx.params.rideId);
    if (!r) return fail(404);
    if (r.startedAt || r.cancelledAt) return fail(400);
    r.startedAt = new Date().toISOString();
    r.startedGPS = ctx.body.driverLocation || null;
    return ok({ride: r});
  });
  route('POST', '/api/v2/rides/:rideId/end', (ctx) => {
    const r = ride(ctx.params.rideId);
    if (!r) return fail(404);
    if (!r.startedAt || r.finishedAt) return fail(400);
    r.finishedAt = new Date().toISOString();
    r.stoppedGPS = ctx.body.stoppedGPS || null;
    if (ctx.body.price !== undefined) r.price = ctx.body.price;
    r.durationMins = Math.floor((Date.parse(r.finishedAt) - Date.parse(r.startedAt)) / 60000);
    return ok({ride: r});
  });
  route('POST', '/api/v2/rides/:rideId/cancel', (ctx) => {
    const r = ride(ctx.params.rideId);
    if (!r) return fail(404);
    if (r.startedAt || r.cancelledAt) return fail(400);
    if (!ctx.body.reason) return fail(400);
    r.cancelledAt = new Date().toISOString();
    r.cancelledBy = ctx.user.id;
    r.cancelReason = ctx.body.reason;
    return ok({ride: r});
  });

  // --- weather ---
  const near = (lat, lon) => CITIES.slice().sort((a, b) =>
    Math.hypot(a.lat - lat, a.lon - lon) - Math.hypot(b.lat - lat, b.lon - lon))[0];
  function findCity(q) {
    if (!q || q === 'auto:ip') return CITIES[0];
    const coords = /^(-?[\d.]+),\s*(-?[\d.]+)$/.exec(q);
    if (coords) return near(Number(coords[1]), Number(coords[2]));
    const name = q.split(',')[0].trim().toLowerCase();
    return CITIES.find((c) => c.city.toLowerCase() === name);
  }
  const round = (n) => Math.round(n * 10) / 10;
  const temps = (c) => ({tempC: round(c), tempF: round(c * 9 / 5 + 32)});
  const condition = (ctx, sky) => ({iconCode: sky, iconUrl: origin(ctx) + '/weather/icons/' + sky + '.png'});
  // Warmest at 15:00, coolest at 03:00; each day of the ten the mean drifts a little.
  const tempAt = (c, day, hour) => c.mean + Math.sin(day * 0.9) * 2 + c.swing * Math.cos((hour - 15) / 24 * 2 * Math.PI) / 2;
  function weatherFor(ctx, c) {
    const now = new Date();
    const days = [];
    for (let d = 0; d < 10; d++) {
      const date = new Date(now.getTime() + d * 86400000);
      const hours = [];
      for (let h = 0; h < 24; h++) hours.push(Object.assign({time: date.toISOString().slice(0, 10) + ' ' + String(h).padStart(2, '0') + ':00'}, temps(tempAt(c, d, h)), {condition: condition(ctx, c.sky)}));
      const sky = SKIES[(SKIES.indexOf(c.sky) + (d % 3 === 2 ? 1 : 0)) % SKIES.length];
      const min = tempAt(c, d, 3), max = tempAt(c, d, 15);
      days.push({date: date.toISOString().slice(0, 10),
        day: {minTempC: round(min), minTempF: round(min * 9 / 5 + 32), maxTempC: round(max), maxTempF: round(max * 9 / 5 + 32), condition: condition(ctx, sky)},
        hour: hours});
    }
    return {location: {city: c.city, country: c.country},
      current: Object.assign(temps(tempAt(c, 0, now.getHours())), {condition: condition(ctx, c.sky)}),
      forecast: {forecastday: days}};
  }
  route('GET', '/api/v2/weather', (ctx) => {
    const chosen = ctx.user.weatherCity && ctx.user.weatherCity.city;
    const c = findCity(ctx.query.q || chosen);
    return c ? ok(weatherFor(ctx, c)) : fail(400);
  });
  route('POST', '/api/v2/weather/:userId/city', (ctx) => {
    const u = user(ctx.params.userId);
    if (!u) return fail(400);
    if (ctx.body.city) {
      if (!findCity(ctx.body.city)) return fail(400);
      u.weatherCity = {city: ctx.body.city, country: ctx.body.country};
    } else delete u.weatherCity;
    return ok();
  });
  route('GET', '/weather/icons/:name', () => ({raw: ''}), {open: true});

  // --- browser ---
  function browserOf(u) {
    u.settings = u.settings || {};
    return (u.settings.browser = u.settings.browser || {bookmarks: [], history: []});
  }
  // every user's settings carry the browser's lists, empty until the browser fills them
  state.users.forEach(browserOf);
  route('POST', '/api/v2/browser/:userId/history/set', (ctx) => {
    const u = user(ctx.params.userId);
    if (!u) return fail(400);
    browserOf(u).history = (ctx.body.history || []).slice(-5);
    return ok();
  });
  route('POST', '/api/v2/browser/:userId/bookmarks/set', (ctx) => {
    const u = user(ctx.params.userId);
    if (!u) return fail(400);
    browserOf(u).bookmarks = ctx.body.bookmarks || [];
    emitRaw(u.id, 'bookmarks:updated', {userId: u.id, bookmarks: browserOf(u).bookmarks});
    return ok();
  });
  // Pages and site logos come from here, whatever host the app names.
  route('GET', '/pages/:name', (ctx) => ({raw: '<html><head><title>' + ctx.params.name + '</title></head><body><h1>' +
    ctx.params.name + '</h1><p>Page ' + ctx.params.name + ' of the stand-in server.</p></body></html>'}), {open: true});
  // A site's logo (a plain blue square): the app asks the logo
  // host the code names, which the test run's proxy setting sends here.
  route('GET', '/:site', (ctx) => {
    if (ctx.req.headers.host !== 'logo.clearbit.com') return fail(404);
    ctx.headers['Content-Type'] = 'image/png';
    return {raw: Buffer.from('iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGPQMJ1MEmIY1TCqYfhqAAAtkfABn6SBEwAAAABJRU5ErkJggg==', 'base64')};
  }, {open: true});

  // --- assistant ---
  route('POST', '/api/v2/dialogs/create', (ctx) => {
    state.dialogs.push(Object.assign({userId: ctx.user.id}, ctx.body));
    return ok();
  });
};
