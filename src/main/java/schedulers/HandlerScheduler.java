/*
 * Schedules Runnables onto an Android Handler, either directly through c or through HandlerWorker
 * instances. Each task is wrapped in a ScheduledRunnable, which runs the task and, when disposed,
 * removes itself from the handler. A worker tags its messages with itself as the token, so
 * disposing the worker removes all of its pending tasks at once, and after disposal it accepts no
 * new work.
 */
package schedulers;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import wc.o_2;

public final class HandlerScheduler extends o_2 {

  public final Handler handler;

  public HandlerScheduler(Handler handler) {
    this.handler = handler;
  }

  @Override
  public final yc.b_2 c(Runnable run, TimeUnit unit) {
    if (run == null) throw new NullPointerException("run == null");
    if (unit == null) throw new NullPointerException("unit == null");
    // The wrapper is both what the handler runs and the handle given back to the caller, so
    // disposing the handle removes this exact callback.
    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
    handler.postDelayed(scheduled, unit.toMillis(0L));
    return scheduled;
  }

  @Override
  public final o_2.b_2 a() {
    return new HandlerWorker(handler);
  }

  public static final class HandlerWorker extends o_2.b_2 {
    public final Handler handler;
    /**
     * Volatile because dispose may race with scheduling on another thread, as the re-check in a
     * relies on.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
      this.handler = handler;
    }

    @Override
    public final yc.b_2 a(Runnable run, TimeUnit unit) {
      // Returned in place of a real handle when the worker is disposed, so callers always get a
      // non-null result.
      cd.c_2 empty = cd.c_2.INSTANCE;
      if (run == null) throw new NullPointerException("run == null");
      if (unit == null) throw new NullPointerException("unit == null");

      if (disposed) {
        return empty;
      }

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

      // Message.obtain is used rather than post so that the message's obj field can carry the
      // worker as a token.
      Message message = Message.obtain(handler, scheduled);
      message.obj = HandlerWorker.this; // Used as token for batch disposal of this worker's runnables.

      handler.sendMessageDelayed(message, unit.toMillis(0L));

      // Re-check disposed state for removing in case we were racing a call to dispose().
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return empty;
      }

      return scheduled;
    }

    @Override
    public final void g() {
      disposed = true;
      // Removes every pending message whose obj is this worker, which covers all runnables queued
      // through a and not yet run.
      handler.removeCallbacksAndMessages(this /* token */);
    }
  }

  public static final class ScheduledRunnable implements Runnable, yc.b_2 {
    public final Handler handler;
    public final Runnable delegate;

    public ScheduledRunnable(Handler handler, Runnable delegate) {
      this.handler = handler;
      this.delegate = delegate;
    }

    @Override
    public final void run() {
      try {
        delegate.run();
      } catch (Throwable t) {
        qd.a_2.b(t);
      }
    }

    @Override
    public final void g() {
      // Removes only this wrapper's callback; if it has already run, nothing is removed.
      handler.removeCallbacks(this);
    }
  }
}
