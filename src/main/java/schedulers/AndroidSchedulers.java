/*
 * Exposes a single scheduler that runs work on the Android main thread through a Handler bound to
 * the main Looper.
 */
package schedulers;

import android.os.Handler;
import android.os.Looper;

import pd.e_2;

public final class AndroidSchedulers {

  public static final HandlerScheduler MAIN_THREAD;

  static {
    HandlerScheduler scheduler;
    try {
      // Reading MainHolder.DEFAULT loads the nested class, and that is when the main-thread
      // Handler gets created.
      scheduler = MainHolder.DEFAULT;
      // A null value from the holder is turned into an exception rather than being stored in
      // MAIN_THREAD.
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
    } catch (Throwable t) {
      throw e_2.c(t);
    }
    MAIN_THREAD = scheduler;
  }

  /** Lazy loaded main thread scheduler. */
  public static final class MainHolder {
    public static final HandlerScheduler DEFAULT = new HandlerScheduler(new Handler(Looper.getMainLooper()));
  }
}
