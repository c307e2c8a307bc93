/*
 * Runs one of five jobs chosen by taskKind, with first and second as untyped arguments cast to
 * whatever that kind expects. Kind 0 applies a worker run outcome to the stored work spec and
 * dependent specs, and returns whether the runner was resolved or the spec re-enqueued. Kind 1
 * lets only the first caller per ConnectionHolder continue, and chains a new kind 2 task into a
 * connect step. Kind 2 wires a ConnectionComponent's providers, submits a ConnectOperation to the
 * builder's operation queue, and returns a stream that merges connection events with that
 * operation on the builder's scheduler. Kind 3 turns a GATT with no services into an error and
 * otherwise wraps it with a 5 second ConnectTimeoutWrap, while any other kind passes its arguments
 * to ReactiveBleClient.I.
 */
package app.work

import adapters.SetAction
import adapters.TripleFactory
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import androidx.appcompat.widget.G1_2
import bindings.PairFactory
import bluetooth.AdapterErrors
import checks.NullChecks
import com.signify.hue.flutterreactiveble.ble.EstablishConnectionResult
import com.signify.hue.flutterreactiveble.ble.ReactiveBleClient
import component.ComposedFactory
import component.ConnectDependency
import component.ConnectionComponent
import component.IndexedFactory
import component.SwitchingFactory
import connection.ConnectStepWrapper
import connection.ConnectionHolder
import connection.ConnectionTracker
import connector.ConnectBuilder
import connector.ConnectionOperationsFactory
import connector.ConnectionStateFactory
import connector.ConnectionSubscriber
import connector.DeferredSource
import connector.GattCallback
import connector.GattFactory
import connector.ProviderSelector
import connector.StateHolder
import content.ContextHolder
import core.StringFormats
import errors.UnmatchedBranchException
import factories.WrapperFactory
import gatt.ConnectError
import gatt.GattServiceResult
import gatt.GattStatus
import io.reactivex.Observable
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import merging.CombinedStream
import model.IdQuery
import operations.ConnectOperation
import operations.TimeoutConfig
import params.ConnectParams
import providers.MultiFactory
import reactive.ConnectScheduler
import reactive.SingleGatt
import schedulers.SchedulerDefaults
import scoping.CachedProvider
import scoping.InstanceProvider
import singles.ConnectTimeout
import singles.ConnectTimeoutWrap
import steps.ConnectStep
import streams.ConnectChain
import streams.ConnectDeferred
import streams.ScheduledStream
import stubs.StubFactory
import tasks.DaoAction
import util.DatabaseUtil
import util.Preconditions
import wiring.QuadFactory
import worker.FailureResult
import worker.Logger
import worker.SuccessResult
import worker.WorkInfoState

/**
 * Each instance holds one kind and its two arguments. The casts in call assume the argument types
 * belong to that kind, so a mismatched pair fails with a ClassCastException when call runs, not
 * when the task is built.
 */
class BleConnectTask(val taskKind: Int,
                     val first   : Any?,
                     val second  : Any?) : Callable<Any?> {

    /**
     * The return type depends on the kind (a Boolean for kind 0, stream objects for kinds 1 to 3),
     * so a caller has to know which kind it built.
     */
    override fun call() : Any? {
        when (taskKind) {
            0 -> {
                // A null outcome matches none of the type checks below and reaches the throwing
                // branch.
                val outcome = first  as WorkRunOutcome?
                val runner  = second as WorkerRunner

                // Stays false unless a branch resolves the runner or puts a stopped spec back to
                // ENQUEUED, and is the value kind 0 returns.
                var isCompleted = false
                val workSpecId = runner.workSpecId
                val workSpecDao = runner.workSpecDao
                val workSpec = runner.workSpec

                when (outcome) {
                    is WorkFinished -> {
                        val result = outcome.result

                        // The state is read before the system id is dropped. A null state skips
                        // all of the handling below, so kind 0 then returns false.
                        val state = workSpecDao.getState(workSpecId)

                        // Drop the system id stored for this work spec.
                        val systemIdInfoDao = runner.workDatabase.systemIdInfoDao()
                        DatabaseUtil.performBlocking(systemIdInfoDao.db, false, true, IdQuery(workSpecId, 6))

                        if (state != null) {
                            // Only a RUNNING spec has its result applied. Any other state for
                            // which isFinished() is false is resolved with -512 and counts as
                            // completed, while a finished state leaves everything unchanged and
                            // returns false.
                            if (state == WorkInfoState.RUNNING) {
                                if (result is SuccessResult) {
                                    Logger.get()
                                    // A periodic spec is retried on success, so this branch never
                                    // marks it SUCCEEDED and never releases its dependents.
                                    if (workSpec.isPeriodic()) {
                                        runner.retry()
                                    } else {
                                        // Marks the work as SUCCEEDED and stores its output
                                        workSpecDao.setState(WorkInfoState.SUCCEEDED, workSpecId)
                                        val output = result.outputData
                                        DatabaseUtil.performBlocking(workSpecDao.db, false, true, DaoAction(6, output, workSpecId))

                                        // Enqueue dependents that are no longer blocked
                                        val currentTimeMillis = System.currentTimeMillis()
                                        val dependencyDao = runner.dependencyDao
                                        for (dependentId in dependencyDao.getDependentIds(workSpecId)) {
                                            // A dependent is enqueued only when it is BLOCKED and
                                            // the blocking IdQuery(dependentId, 2) call returns
                                            // true. That result is cast to Boolean, so any other
                                            // return type throws.
                                            if (workSpecDao.getState(dependentId) == WorkInfoState.BLOCKED &&
                                                    DatabaseUtil.performBlocking(dependencyDao.db, true, false, IdQuery(dependentId, 2)) as Boolean) {
                                                Logger.get()
                                                workSpecDao.setState(WorkInfoState.ENQUEUED, dependentId)
                                                workSpecDao.setPeriodStartTime(dependentId, currentTimeMillis)
                                            }
                                        }
                                    }
                                } else if (result is FailureResult) {
                                    Logger.get()
                                    // A FailureResult is resolved with -256 and counts as
                                    // completed, whereas every other non-success result only
                                    // retries or fails the spec and leaves isCompleted false.
                                    runner.resolve(-256)
                                    isCompleted = true
                                } else {
                                    // Reached by any result that is neither SuccessResult nor
                                    // FailureResult: periodic specs retry and one-time specs fail
                                    // with that result.
                                    Logger.get()
                                    if (workSpec.isPeriodic()) {
                                        runner.retry()
                                    } else {
                                        runner.fail(result)
                                    }
                                }
                            } else if (!state.isFinished()) {
                                runner.resolve(-512)
                                isCompleted = true
                            }
                        }
                    }
                    is WorkFailed -> {
                        // Handled like the last RUNNING case, without reading the stored state,
                        // and isCompleted stays false.
                        val result = outcome.result
                        Logger.get()
                        if (workSpec.isPeriodic()) {
                            runner.retry()
                        } else {
                            runner.fail(result)
                        }
                    }
                    is WorkStopped -> {
                        val stopReason = outcome.reason
                        // expedited is a nullable Boolean, so both null and false take the else
                        // path. An expedited spec is resolved with the stop reason directly,
                        // without checking its stored state.
                        isCompleted = if (workSpec.expedited == true) {
                            Logger.get()
                            runner.resolve(stopReason)

                            true
                        } else {
                            val state = workSpecDao.getState(workSpecId)
                            // A missing or finished spec is left untouched and the stop does not
                            // count as completed.
                            if (state == null || state.isFinished()) {
                                Logger.get()
                                false
                            } else {
                                Logger.get()
                                workSpecDao.setState(WorkInfoState.ENQUEUED, workSpecId)
                                // The outcome's reason is stored as the stop reason and the schedule
                                // request time reset to -1, the same value EnqueueWorkRunnable
                                // writes outside restarts.
                                workSpecDao.setStopReason(stopReason, workSpecId)
                                workSpecDao.setScheduleRequestedAt(workSpecId, -1L)
                                true
                            }
                        }
                    }
                    else -> {
                        // Reached by a null outcome or any other outcome type.
                        throw UnmatchedBranchException(3)
                    }
                }

                // The Boolean is returned boxed through the Any? result of call.
                return isCompleted
            }

            1 -> {
                // second is cast only after compareAndSet succeeds, so a rejected caller never has
                // its params checked.
                val holder = first as ConnectionHolder

                // compareAndSet flips connected from false to true atomically, so of two
                // concurrent calls on the same holder only one builds the connect chain and the
                // other gets the error stream.
                return if (holder.connected.compareAndSet(false, true)) {
                    val builder = holder.builder
                    // params may be null here, but kind 2 casts second to a non-null
                    // ConnectParams, so a null value fails only when that inner task runs.
                    val params  = second as ConnectParams?
                    ConnectChain(
                        ConnectStep(4, BleConnectTask(2, builder, params)),
                        ConnectStepWrapper(0, holder),
                        0
                    )
                } else {
                    // The error is returned as a stream instead of thrown, so the caller sees it
                    // as an emitted error, with the message ending in the device's address.
                    Observable.error<Any>(
                        ConnectError(
                            StringFormats.concat(
                                "Already connected to device with MAC address ",
                                holder.device.address
                            )
                        )
                    )
                }
            }

            2 -> {
                val builder       = first  as ConnectBuilder
                val connectParams = second as ConnectParams

                val componentBuilder = builder.componentBuilder
                // The builder fields are written before the precondition checks so that
                // checkBuilderRequirement sees them. checkEnabled is always true here, and a null
                // dependency from the params fails the second check or the null test further down.
                componentBuilder.autoConnect  = connectParams.autoConnect
                componentBuilder.checkEnabled = true
                componentBuilder.dependency   = connectParams.dependency as ConnectDependency?
                Preconditions.checkBuilderRequirement(java.lang.Boolean::class.java, componentBuilder.checkEnabled)
                Preconditions.checkBuilderRequirement(ConnectDependency::class.java, componentBuilder.dependency)
                val autoConnect  = componentBuilder.autoConnect
                val checkEnabled = componentBuilder.checkEnabled
                val dependency   = componentBuilder.dependency

                // Wire the connection component's providers.
                val component = ConnectionComponent()
                // Providers are assigned in dependency order: the state and callback providers
                // must exist before the gatt callback and mtu providers that take them, and the
                // later factories read these fields back.
                component.stateProvider = CachedProvider.of(ConnectionStateFactory.INSTANCE)
                val deviceModule    = componentBuilder.deviceModule
                val deviceComponent = componentBuilder.deviceComponent
                component.callbackProvider = CachedProvider.of(
                    TripleFactory(deviceModule.deviceInstance, deviceComponent.clientState, deviceComponent.serviceFactory, 12)
                )
                component.gattCallbackProvider = CachedProvider.of(
                    ComposedFactory(deviceComponent.connectionStateProvider, component.stateProvider, component.callbackProvider, 1)
                )
                component.mtuProvider = CachedProvider.of(
                    QuadFactory(deviceModule.deviceInstance, component.callbackProvider, deviceComponent.timeoutProvider, deviceComponent.schedulerProvider, 14)
                )
                // This one SwitchingFactory is shared by the operation, service and descriptor
                // factories, so they all draw state from the same provider.
                val stateFactory = SwitchingFactory(component.stateProvider, 3)
                component.stateFactory = stateFactory
                val stubFactory = StubFactory(12)
                if (dependency == null) {
                    throw NullPointerException("instance cannot be null")
                }
                // The dependency is wrapped as an InstanceProvider only after the null check
                // above, which throws with the same message InstanceProvider-style checks use.
                val dependencyFactory = IndexedFactory(InstanceProvider(dependency), 7)
                val gattCallbackProvider = component.gattCallbackProvider
                val dependencyCallback = TripleFactory(gattCallbackProvider, stateFactory, dependencyFactory, 16)
                val operationFactory = MultiFactory(gattCallbackProvider, stateFactory, stubFactory, dependencyFactory,
                                                    deviceComponent.schedulerProvider, dependencyCallback, 2)
                component.operationFactory = operationFactory
                component.serviceProvider = CachedProvider.of(
                    TripleFactory(component.mtuProvider, stateFactory, operationFactory, 14)
                )
                component.notificationProvider = CachedProvider.of(
                    PairFactory(component.mtuProvider, component.operationFactory, 1, false)
                )
                component.descriptorProvider = CachedProvider.of(
                    TripleFactory(component.stateFactory, component.gattCallbackProvider, component.notificationProvider, 13)
                )
                component.disconnectProvider = CachedProvider.of(SwitchingFactory(component.gattCallbackProvider, 4))
                // Created with no delegate and handed to wrappedConnection and connectionSource
                // first. Its delegate is filled in below, once connectionOperations exists, which
                // closes the cycle between the two.
                val connectionFactory = SwitchingFactory()
                component.connectionFactory = connectionFactory
                val wrappedConnection = CachedProvider.of(WrapperFactory(14, connectionFactory))
                val mtuProvider = component.mtuProvider
                val operations  = component.operationFactory
                val connectionSource = QuadFactory(mtuProvider, wrappedConnection, connectionFactory, operations, 9)
                if (checkEnabled == null) {
                    throw NullPointerException("instance cannot be null")
                }
                val checkInstance = InstanceProvider(checkEnabled)
                val selectorStub = StubFactory(11)
                val firstSelector  = ProviderSelector(selectorStub, 0)
                val secondSelector = ProviderSelector(selectorStub, 1)
                val checkSelector = TripleFactory(checkInstance, firstSelector, secondSelector, 10)
                val checkWrapper = WrapperFactory(13, checkSelector)
                val connectionOperations = CachedProvider.of(
                    ConnectionOperationsFactory(
                        mtuProvider,
                        component.gattCallbackProvider,
                        component.stateFactory,
                        component.serviceProvider,
                        component.descriptorProvider,
                        component.disconnectProvider,
                        component.notificationProvider,
                        operations,
                        connectionSource,
                        deviceComponent.schedulerProvider,
                        checkWrapper
                    )
                )
                // Assigning a delegate twice is rejected. Because the factory was created just
                // above, the field is still null at this point.
                if (connectionFactory.delegate != null) {
                    throw IllegalStateException()
                }
                connectionFactory.delegate = connectionOperations
                val priorityFactory = G1_2(
                    component.gattCallbackProvider,
                    component.stateProvider,
                    deviceModule.deviceInstance,
                    deviceComponent.deviceFactory,
                    deviceComponent.schedulerProvider,
                    deviceModule.connectionHandler,
                    deviceModule.connectionTrackerProvider
                )
                // The priority provider must be set before the subscriber collection below calls
                // get on it.
                component.priorityProvider = CachedProvider.of(
                    PairFactory(deviceComponent.callbackSchedulerProvider, priorityFactory, 2, false)
                )

                // Collect the connection subscribers into a set.
                val subscribers = ArrayList<ConnectionSubscriber>(3)
                val disconnectSubscriber = component.disconnectProvider.get() as ConnectionSubscriber?
                if (disconnectSubscriber == null) {
                    throw NullPointerException("Set contributions cannot be null")
                }
                subscribers.add(disconnectSubscriber)
                val prioritySubscriber = component.priorityProvider.get() as ConnectionSubscriber?
                if (prioritySubscriber == null) {
                    throw NullPointerException("Set contributions cannot be null")
                }
                subscribers.add(prioritySubscriber)
                val mtuSubscriber = component.mtuProvider.get() as ConnectionSubscriber?
                if (mtuSubscriber == null) {
                    throw NullPointerException("Set contributions cannot be null")
                }
                subscribers.add(mtuSubscriber)
                // With three entries the HashSet branch is always taken, and a subscriber equal to
                // another collapses into it, so the set can hold fewer than three.
                val subscriberSet: Set<*> = if (subscribers.isEmpty()) {
                    Collections.EMPTY_SET
                } else if (subscribers.size == 1) {
                    Collections.singleton(subscribers[0])
                } else {
                    Collections.unmodifiableSet(HashSet(subscribers))
                }

                val deferredComponent = ConnectDeferred(DeferredSource(0, component))
                // Connection events are the deferred component merged with the gatt callback's
                // status stream, so status errors reach the same subscriber as the component.
                val statusStream = (component.gattCallbackProvider.get() as GattCallback).statusSource.observable
                NullChecks.requireNonNull("other is null", statusStream)
                val connectionEvents = Observable.merge(deferredComponent, statusStream)

                val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                // getDefaultAdapter returns null on a device without Bluetooth, which ends the
                // build before any connection is attempted.
                if (defaultAdapter == null) {
                    throw AdapterErrors.MISSING_ADAPTER
                }
                // getRemoteDevice throws IllegalArgumentException for a malformed MAC address
                // string.
                val remoteDevice = defaultAdapter.getRemoteDevice(deviceModule.macAddress)
                Preconditions.checkNotNull(remoteDevice)
                val contextHolder = ContextHolder(deviceComponent.context, false)
                val gattCallback = component.gattCallbackProvider.get() as GattCallback
                val stateHolder  = component.stateProvider.get() as StateHolder
                val scheduler = SchedulerDefaults.DEFAULT
                Preconditions.checkNotNull(scheduler)
                val timeoutConfig = TimeoutConfig(35L, scheduler)
                // A null autoConnect in the params throws a NullPointerException here, after all
                // of the wiring above has already run.
                val autoConnectValue = autoConnect!!
                val connectionTracker = deviceModule.connectionTrackerProvider.get() as ConnectionTracker
                val connectOperation = ConnectOperation(remoteDevice, contextHolder, gattCallback, stateHolder,
                                                        timeoutConfig, autoConnectValue, connectionTracker)
                // The connect operation goes through the builder's operation queue instead of
                // running inline, and its result is combined with the connection events below.
                val connection = builder.operationQueue.submit(connectOperation)

                // The stream is layered in order: combined events and connection, then SetAction
                // over the subscriber set, then ConnectStepWrapper(1) over the same set, then a
                // ScheduledStream on the builder's scheduler.
                val combined   = CombinedStream(connectionEvents, connection, 3)
                val subscribed = ConnectChain(combined, SetAction(10, subscriberSet), 1)
                val finished   = ConnectChain(subscribed, ConnectStepWrapper(1, subscriberSet), 0)
                val connectScheduler = builder.scheduler
                NullChecks.requireNonNull("scheduler is null", connectScheduler)
                return ScheduledStream(finished, connectScheduler, 1).u(connectScheduler)
            }

            3 -> {
                val gatt = first as BluetoothGatt
                // The service count is checked before the scheduler cast, so an empty GATT returns
                // the error with -1 and SERVICE_DISCOVERY even when second is null.
                return if (gatt.services.size == 0) {
                    SingleGatt.error(GattServiceResult(gatt, -1, GattStatus.SERVICE_DISCOVERY))
                } else {
                    val unit = TimeUnit.SECONDS
                    NullChecks.requireNonNull("unit is null", unit)
                    // The scheduler is required only on this path. For example, a GATT with four
                    // services and a null scheduler throws from requireNonNull instead of
                    // returning a stream.
                    val scheduler = second as ConnectScheduler?
                    NullChecks.requireNonNull("scheduler is null", scheduler)
                    ConnectTimeout(
                        ConnectTimeoutWrap(
                            5L,
                            unit,
                            scheduler
                        ),
                        GattFactory(3, gatt),
                        0
                    )
                }
            }

            else -> {
                // Any taskKind other than 0 to 3, for example 4 or -1, lands here, and first must
                // then be a String and second an EstablishConnectionResult.
                val result = second as EstablishConnectionResult
                return ReactiveBleClient.I(first as String, result)
            }
        }
    }
}
