/*
 * Queues each command inside a wrapper that starts the next queued task when the command ends, so
 * the delegate c holds at most one task from this queue at a time. f holds the task currently
 * handed to c, or null when nothing is running.
 */
package androidx.room;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs submitted tasks one at a time, in order, on the wrapped executor.
public class c0 implements Executor {
    public final ArrayDeque<Runnable> d = new ArrayDeque<>();
    public final Executor c;
    public Runnable f;

    public c0(Executor delegate) {
        this.c = delegate;
    }

    public synchronized void a() {
        Runnable runnable = d.poll();
        f = runnable;
        if (runnable != null) {
            c.execute(runnable);
        }
    }

    @Override
    public synchronized void execute(Runnable command) {
        d.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    // Placed in finally so that a command which throws still hands control on to
                    // the next queued task.
                    a();
                }
            }
        });
        // Only an idle executor starts the queue; otherwise the running task's wrapper will reach
        // this one in turn.
        if (f == null) {
            a();
        }
    }
}
