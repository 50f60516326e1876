package app.tasks

import java.util.concurrent.Executor

// Runs the listener on the thread that completes the task
internal object DirectExecutor : Executor {

    /**
     * The runnable finishes before execute returns.
     */
    override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
