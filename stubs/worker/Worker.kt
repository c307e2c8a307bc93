/* Stand-ins for WorkManager's work states, worker results and logger (not served). */
package worker

enum class WorkInfoState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED;

    fun isFinished() = this == SUCCEEDED || this == FAILED || this == CANCELLED
}

class SuccessResult(val outputData: Any?)

class FailureResult(val outputData: Any? = null)

object Logger {
    @JvmStatic
    fun get(): Logger = this
}
