/*
 * Stand-in of the app's backend: medications and tasks (reminders). A task keeps its name, app,
 * first start and UTC schedules ({hour[], minute[], dayOfWeek[], date[], month[]}, as
 * Reminder.generateFinalized writes them); the list replies expand it into occurrences (one per
 * schedule time on each matching UTC day, from the start until the end or a week ahead), each
 * in the shape JsonMapper.parseReminder reads. An occurrence is addressed by the task id and its
 * start text: done and deleted occurrences are kept per task. A medication carries one task made
 * from its first reminder. The list is {schedules: [...]}, as ReminderViewModel.fetchReminders reads
 * it; the socket pushes carry the bare array that JsonMapper.parseReminders reads. Changes are pushed to the owner's sockets (tasks:updated, task:created,
 * task:deleted, medications:created/edited/deleted).
 */
'use strict';

module.exports = ({state, route, emitTo, ok, fail, newId, user}) => {
  const DAY = 24 * 60 * 60 * 1000;
  const WINDOW = 7 * DAY;

  // The user may read and change their own items and their friends' (a carer and their senior).
  const reachable = (ctx, userId) => {
    const owner = user(userId || ctx.user.id);
    if (!owner) return null;
    return owner.id === ctx.user.id || (ctx.user.friends || []).includes(owner.id) || (owner.friends || []).includes(ctx.user.id) ? owner : null;
  };
  const tasksOf = (u) => {
    u.tasks = (u.tasks || []).map((t) => (t.start ? t : Object.assign({}, t, {name: t.name || t.title, start: t.date, schedules: []})));
    return u.tasks;
  };
  const schedulesOf = (r) => {
    if (Array.isArray(r.schedules) && r.schedules.length) return r.schedules;
    if (r.recurring && Array.isArray(r.recurring.schedules)) return r.recurring.schedules;
    try { return JSON.parse(r.repetition || '[]'); } catch (e) { return []; }
  };
  // A date as the server sends it, the form the app's DateTypeAdapter reads (UTC, milliseconds, Z),
  // whatever form it came in.
  const wire = (v) => (v && !Number.isNaN(Date.parse(v)) ? new Date(Date.parse(v)).toISOString() : v);
  const list = (v) => (Array.isArray(v) && v.length ? v : null);
  const matchesDay = (s, day) => (!list(s.dayOfWeek) || s.dayOfWeek.includes(day.getUTCDay()))
      && (!list(s.date) || s.date.includes(day.getUTCDate())) && (!list(s.month) || s.month.includes(day.getUTCMonth()));

  // The occurrence times of a task: its start alone when it has no schedules, else every schedule
  // time of each matching day from the start's day up to the end (or a week from now).
  function occurrenceTimes(task, now) {
    const start = Date.parse(task.start);
    const schedules = task.schedules || [];
    if (!schedules.length) return [start];
    const until = Math.min(task.end ? Date.parse(task.end) : Infinity, now + WINDOW);
    const times = [];
    for (let day = new Date(start - start % DAY); day.getTime() <= until; day = new Date(day.getTime() + DAY)) {
      for (const s of schedules) {
        if (!matchesDay(s, day)) continue;
        for (const h of s.hour || []) for (const m of s.minute || []) {
          const t = day.getTime() + h * 3600000 + m * 60000;
          if (t >= start && t <= until) times.push(t);
        }
      }
    }
    return times.sort((a, b) => a - b);
  }

  const occurrences = (task, now) => occurrenceTimes(task, now || Date.now())
      .map((t) => new Date(t).toISOString())
      .filter((start) => !(task.deleted || {})[start])
      .map((start) => {
        const finishedAt = (task.done || {})[start];
        const o = {id: task.id, name: task.name, app: task.app || null, start, finished: !!finishedAt, schedules: task.schedules || [],
          repetition: JSON.stringify(task.schedules || [])};
        if (finishedAt) o.finishedAt = finishedAt;
        if (task.time) o.time = task.time;
        return o;
      });
  const allOccurrences = (u) => [].concat(...tasksOf(u).map((t) => occurrences(t)));

  function newTask(body, extra) {
    return Object.assign({id: newId(), name: body.name, app: body.app || null, start: body.start || new Date().toISOString(),
      schedules: schedulesOf(body), end: (body.recurring && body.recurring.end) || body.finishDate || null, time: body.time || null,
      done: {}, deleted: {}}, extra);
  }

  function pushTasks(owner, event, data) {
    emitTo(owner.id, event, data);
    emitTo(owner.id, 'tasks:updated', allOccurrences(owner));
  }

  route('GET', '/api/v2/tasks', (ctx) => {
    const owner = reachable(ctx, ctx.query.userId);
    return owner ? ok({schedules: allOccurrences(owner)}) : fail(403);
  });

  route('POST', '/api/v2/tasks/create', (ctx) => {
    const owner = reachable(ctx, ctx.body.userId);
    if (!owner) return fail(403);
    if (!ctx.body.name) return fail(400);
    const task = newTask(ctx.body);
    tasksOf(owner).push(task);
    pushTasks(owner, 'task:created', occurrences(task));
    return ok(occurrences(task));
  });

  // An edit names the occurrence by its start text: a deleted one is dropped from the series, a
  // finished one marked done (or undone); otherwise name, time and schedules change for the task.
  route('POST', '/api/v2/tasks/:taskId/edit', (ctx) => {
    const owner = reachable(ctx, ctx.body.userId);
    const task = owner && tasksOf(owner).find((t) => t.id === ctx.params.taskId);
    if (!task) return fail(404);
    const b = ctx.body;
    const occurrence = b.start && !Number.isNaN(Date.parse(b.start)) ? new Date(Date.parse(b.start)).toISOString() : null;
    if (b.deleted) {
      task.deleted = Object.assign(task.deleted || {}, {[occurrence]: true});
    } else if (occurrence && (task.schedules || []).length && occurrenceTimes(task, Date.now()).includes(Date.parse(occurrence))) {
      task.done = task.done || {};
      if (b.finished) task.done[occurrence] = wire(b.finishedAt) || new Date().toISOString(); else delete task.done[occurrence];
    } else {
      Object.assign(task, {name: b.name || task.name, start: occurrence || task.start, time: b.time || task.time});
      if (b.schedules || b.recurring || b.repetition) task.schedules = schedulesOf(b);
      task.done = b.finished ? {[task.start]: wire(b.finishedAt) || new Date().toISOString()} : {};
    }
    pushTasks(owner, 'task:created', occurrences(task));
    return ok(occurrences(task));
  });

  // With an occurrenceId (a start text) only that occurrence goes; without, the whole task.
  route('POST', '/api/v2/tasks/:taskId/delete', (ctx) => {
    const owner = [ctx.user].concat((ctx.user.friends || []).map(user).filter(Boolean))
        .find((u) => tasksOf(u).some((t) => t.id === ctx.params.taskId));
    if (!owner) return fail(404);
    const task = tasksOf(owner).find((t) => t.id === ctx.params.taskId);
    const occurrence = ctx.body.occurrenceId;
    if (occurrence && !Number.isNaN(Date.parse(occurrence))) {
      task.deleted = Object.assign(task.deleted || {}, {[new Date(Date.parse(occurrence)).toISOString()]: true});
      emitTo(owner.id, 'tasks:updated', allOccurrences(owner));
    } else {
      owner.tasks = owner.tasks.filter((t) => t !== task);
      pushTasks(owner, 'task:deleted', {id: task.id});
    }
    return ok();
  });

  // Medications: stored per owner, each with the task of its first reminder.
  const medicationsOf = (u) => (u.medications = u.medications || []);
  const withReminders = (m, owner) => {
    const task = tasksOf(owner).find((t) => t.id === m.reminderID);
    return Object.assign({}, m, {reminders: task ? occurrences(task).slice(0, 1) : []});
  };

  function saveMedication(ctx, owner, medication, body) {
    const reminder = (body.reminders || [])[0];
    owner.tasks = tasksOf(owner).filter((t) => t.id !== medication.reminderID);
    medication.reminderID = null;
    if (reminder) {
      const task = newTask(Object.assign({}, reminder, {start: reminder.start || body.start, name: reminder.name || body.name}),
          {end: body.expiration || null});
      owner.tasks.push(task);
      medication.reminderID = task.id;
    }
    return withReminders(medication, owner);
  }

  route('GET', '/api/v2/medications/get', (ctx) => {
    const owner = reachable(ctx, ctx.query.userId);
    return owner ? ok({medications: medicationsOf(owner).map((m) => withReminders(m, owner))}) : fail(403);
  });

  route('POST', '/api/v2/medications/create', (ctx) => {
    const b = ctx.body;
    const owner = reachable(ctx, b.userId || b.user);
    if (!owner) return fail(403);
    if (!b.name) return fail(400);
    const {reminders, _id, ...fields} = b;
    for (const k of ['start', 'expiration']) if (k in fields) fields[k] = wire(fields[k]);
    const medication = Object.assign(fields, {_id: newId(), userId: owner.id, createdBy: ctx.user.id, createdAt: new Date().toISOString()});
    medicationsOf(owner).push(medication);
    const reply = saveMedication(ctx, owner, medication, b);
    emitTo(owner.id, 'medications:created', reply);
    emitTo(owner.id, 'tasks:updated', allOccurrences(owner));
    return ok({medication: reply});
  });

  route('POST', '/api/v2/medications/:medicationId/edit', (ctx) => {
    const owner = reachable(ctx, ctx.body.userId || ctx.body.user);
    const medication = owner && medicationsOf(owner).find((m) => m._id === ctx.params.medicationId);
    if (!medication) return fail(404);
    const {reminders, _id, createdBy, createdAt, reminderID, ...fields} = ctx.body;
    for (const k of ['start', 'expiration']) if (k in fields) fields[k] = wire(fields[k]);
    Object.assign(medication, fields, {userId: owner.id});
    const reply = saveMedication(ctx, owner, medication, ctx.body);
    emitTo(owner.id, 'medications:edited', reply);
    emitTo(owner.id, 'tasks:updated', allOccurrences(owner));
    return ok({medication: reply});
  });

  route('POST', '/api/v2/medications/:medicationId/delete', (ctx) => {
    const owner = [ctx.user].concat((ctx.user.friends || []).map(user).filter(Boolean))
        .find((u) => medicationsOf(u).some((m) => m._id === ctx.params.medicationId));
    if (!owner) return fail(404);
    const medication = owner.medications.find((m) => m._id === ctx.params.medicationId);
    owner.medications = owner.medications.filter((m) => m !== medication);
    owner.tasks = tasksOf(owner).filter((t) => t.id !== medication.reminderID);
    emitTo(owner.id, 'medications:deleted', medication);
    if (medication.reminderID) emitTo(owner.id, 'task:deleted', {id: medication.reminderID});
    return ok();
  });
};
