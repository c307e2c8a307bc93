package app.work

/** How a work run ended; BleConnectTask kind 0 resolves it. */
abstract class ReplyInstallUuidCoroutine

/** The worker finished with a result: success, failure or another (retry). */
class ReplyIdentifierPairErrorCoroutine(val result: Any?) : ReplyInstallUuidCoroutine()

/** The run failed with a result. */
class ReplyIdentifierPairCoroutine(val result: Any?) : ReplyInstallUuidCoroutine()

/** The run was stopped for a reason. */
class ReplyStaticIdCoroutine(val reason: Int) : ReplyInstallUuidCoroutine()
