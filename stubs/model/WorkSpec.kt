/* Stand-in for WorkManager's WorkSpec (not served): one stored unit of work. */
package model

import worker.WorkInfoState

/**
 * Has no worker class name or constraints, which WorkManager's WorkSpec carries.
 */
data class WorkSpec(
    val id: String,
    val state: WorkInfoState = WorkInfoState.ENQUEUED,
    val input: Any? = null,
    val initialDelay: Long = 0,
    val intervalDuration: Long = 0,
    val runAttemptCount: Int = 0,
    var lastEnqueueTime: Long = 0,
    var periodCount: Int = 0,
    val expedited: Boolean? = null,
    val periodStartTime: Long = 0,
    val stopReason: Int = 0,
    val scheduleRequestedAt: Long = 0,
    val output: Any? = null,
    val schedulers: List<String> = emptyList(),
) {
    fun isPeriodic() = intervalDuration != 0L
}
