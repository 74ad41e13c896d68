/*
 * Contract for starting a task on a given Executor with a callback, and cancelling it by that
 * callback.
 */
package tasks;

import java.util.concurrent.Executor;

public interface TaskRunner {

    void runTask(Executor executor,TaskCallback taskCallback);
    void cancelTask(TaskCallback taskCallback);
}
