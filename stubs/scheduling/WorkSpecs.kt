/* Stand-in for WorkManager's enqueue helper that fits a spec to the schedulers. */
package scheduling

import model.WorkSpec

object WorkSpecs {
    @JvmStatic
    fun assignSchedulers(schedulers: List<*>, spec: WorkSpec): WorkSpec = spec.copy(schedulers = schedulers.map { it.toString() })
}
