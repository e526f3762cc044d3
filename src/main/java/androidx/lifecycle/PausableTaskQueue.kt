/*
 * Holds Runnables that drain runs in FIFO order only while canRun is true. The queue starts
 * paused; resume lets it run until pause is called, and finish makes it run for good.
 */
package androidx.lifecycle

import java.util.ArrayDeque
import java.util.Queue

class PausableTaskQueue {

    private val queue: Queue<Runnable> = ArrayDeque()

    private var isDraining = false

    private var finished = false

    private var paused = true

    val canRun: Boolean
        get() = finished || !paused

    fun drain() {
        // A task that calls drain during a drain returns here, and the outer loop then runs any
        // remaining tasks.
        if (isDraining) {
            return
        }
        try {
            isDraining = true
            while (queue.isNotEmpty() && canRun) {
                queue.poll()?.run()
            }
        } finally {
            isDraining = false
        }
    }

    fun finish() {
        finished = true
        drain()
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        if (!paused) return
        check(!finished) { "Cannot resume a finished dispatcher" }
        paused = false
        drain()
    }
}
