package app.work

/** How a work run ended; BleConnectTask kind 0 resolves it. */
abstract class WorkRunOutcome

/** The worker finished with a result: success, failure or another (retry). */
class WorkFinished(val result: Any?) : WorkRunOutcome()

/** The run failed with a result. */
class WorkFailed(val result: Any?) : WorkRunOutcome()

/** The run was stopped for a reason. */
class WorkStopped(val reason: Int) : WorkRunOutcome()
