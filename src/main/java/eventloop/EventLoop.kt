package eventloop

import queue.ArrayQueue

internal abstract class EventLoop : EventLoopBase() {
    var useCount = 0L
    var shutdownRequested = false

    // unconfined uses are counted in the upper 32 bits
    private fun delta(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L

    fun incrementUseCount(cancelOnRejection: Boolean) {
        // cancelOnRejection adds 1 shl 32, one unit in the upper 32 bits. Otherwise 1 is added to
        // the lower count.
        useCount += if (cancelOnRejection) delta(unconfined = true) else delta(unconfined = false)
        if (!cancelOnRejection) shutdownRequested = true // ensure shutdown is called
    }

    fun decrementUseCount() {
        useCount -= delta(unconfined = false)
        // Shutdown runs only when the count is zero or below, and only after an increment without
        // cancelOnRejection set the flag.
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }

    var unconfinedQueue: ArrayQueue<Task>? = null


    fun enqueueUnconfined(task: Task) {
        // The queue is created on the first enqueue, so runUnconfinedTask returns false until
        // then.
        val queue = unconfinedQueue ?: ArrayQueue<Task>().also {
            unconfinedQueue = it
        }
        queue.addLast(task)
    }

    open fun shutdown() {

    }

    // returns true if an unconfined task was taken from the queue and run
    fun runUnconfinedTask(): Boolean {
        val queue = unconfinedQueue ?: return false
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }
}
