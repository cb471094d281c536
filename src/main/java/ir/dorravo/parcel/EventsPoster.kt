/*
 * Stores analytics events and sends them to the backend in stamped parcels, with retries on
 * failure. Each stored event pushes a trigger onto a relay, and three subscriptions split triggers
 * by send priority: immediate ones start a send at once, buffered ones are debounced by the
 * configured throttle time, and when-needed ones go through emitEvery with the configured trigger
 * count. A send checks the server config, waits for referrer data, reads a batch from the store,
 * converts it to parcel events, stamps it and hands it to the network courier. Success removes the
 * sent events and resets a persisted retry count. Failure schedules a WorkManager job with
 * exponential backoff until the configured maximum is reached.
 */
package ir.dorravo.parcel

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ir.dorravo.UserInfoHolder
import ir.dorravo.courier.NetworkCourier
import ir.dorravo.internal.MetrixGlobalLifecycle
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.utils.common.rx.PublishRelay
import ir.dorravo.internal.utils.common.rx.justDo
import ir.dorravo.internal.utils.common.secondsExponentialBackoff
import ir.dorravo.messaging.CustomEvent
import ir.dorravo.messaging.CustomParcelEvent
import ir.dorravo.messaging.EventsPosterTask
import ir.dorravo.messaging.ParcelRevenue
import ir.dorravo.messaging.Revenue
import ir.dorravo.messaging.SessionStartEvent
import ir.dorravo.messaging.SessionStartParcelEvent
import ir.dorravo.messaging.SessionStopEvent
import ir.dorravo.messaging.SessionStopParcelEvent
import ir.dorravo.messaging.SystemEvent
import ir.dorravo.messaging.SystemParcelEvent
import ir.dorravo.network.ResponseModel
import ir.dorravo.referrer.internal.ReferrerLifecycle
import java.util.concurrent.TimeUnit

/**
 * Decides when and how to send events to the backend.
 */
internal class EventsPoster(
    private val eventStore: EventStore,
    private val parcelStamper: ParcelStamper,
    private val serverConfig: ServerConfig,
    private val networkCourier: NetworkCourier,
    private val userInfoHolder: UserInfoHolder,
    private val context: Context,
    private val globalLifecycle: MetrixGlobalLifecycle,
    private val referrerLifecycle: ReferrerLifecycle,
    metrixStorage: MetrixStorage,
    moshi: MetrixMoshi
) {
    private val moshiLazy by lazy { moshi.adapter(StoredEvent::class.java) }

    /**
     * Every send trigger passes through this relay, and the filters set up in
     * subscribeToPostTriggers decide when a trigger turns into a send.
     */
    private val sendRelay = PublishRelay<SendTrigger>()

    /**
     * Persisted under this key with a default of 0, so the count carries across restarts; it sets
     * the backoff delay and is checked against the maximum retries.
     */
    private var parcelPostRetryCount by metrixStorage.storedInt("parcel-post-retry-count", 0)

    /**
     * The subscriptions are attached before the pending priority is pushed below, so that trigger
     * reaches the priority filters and any events left in the store start a send.
     */
    init {
        subscribeToPostTriggers()
        globalLifecycle.waitForPreInit {
            eventStore.getPendingSendPriority()?.also {
                sendRelay.accept(SendTrigger(it))
            }
        }
    }

    class SendTrigger(val sendPriority: SendPriority)

    /**
     * A trigger is pushed only when the store returns true for the event, and the trigger carries
     * that event's send priority.
     */
    fun storeEvent(event: StoredEvent, newEvent: Boolean = true) {
        if (eventStore.storeEvent(event, newEvent)) {
            sendRelay.accept(SendTrigger(event.sendPriority))
        }
    }

    /**
     * The delay comes from exponential backoff with base 10 and the current retry count;
     * onParcelFailed calls this before it increments the count, so the first retry uses a count of
     * 0.
     */
    private fun scheduleEventsPost() {
        val delay = secondsExponentialBackoff(
            base = 10,
            failCount = parcelPostRetryCount
        )
        val delayInSeconds = delay.toSeconds()
        val workRequest = OneTimeWorkRequest.Builder(EventsPosterTask::class.java)
            .setInitialDelay(delayInSeconds, TimeUnit.SECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag("metrix_events_sender_task")
            .addTag("metrix")
            .build()
        // Unique work with REPLACE keeps at most one pending retry job, so a newer schedule
        // replaces an earlier one, and the job runs only when the network is connected.
        WorkManager.getInstance(context)
            .beginUniqueWork("metrix_events_sender_task", ExistingWorkPolicy.REPLACE, workRequest)
            .enqueue()
    }

    private fun subscribeToPostTriggers() {
        sendRelay
            .filter { it.sendPriority == SendPriority.IMMEDIATE }.justDo { onPostStartup() }

        sendRelay
            .filter { it.sendPriority == SendPriority.BUFFER }
            .debounce(serverConfig.config.eventsPostThrottleTime)
            .justDo { onPostStartup() }

        sendRelay
            .filter { it.sendPriority == SendPriority.WHEN_NEEDED }
            .emitEvery(serverConfig.config.eventsPostTriggerCount)
            .justDo { onPostStartup() }
    }

    /**
     * The config is checked before the wait, and the parcel is prepared only once referrer data is
     * passed to the callback.
     */
    private fun onPostStartup() {
        serverConfig.checkConfigStatus()
        // Events are posted once referrer data is available
        referrerLifecycle.waitForReferrerData { prepareAndSendParcel(it) }
    }

    private fun prepareAndSendParcel(referrerData: ReferrerData) {
        // The batch size comes from the server config; an empty batch returns without sending and
        // leaves the retry count unchanged.
        val storedEvents = eventStore.getBatchOfEvents(serverConfig.config.eventsPostBatchCount)

        if (storedEvents.isEmpty()) {
            return
        }

        val parcelEvents = storedEvents.toParcelEvents()

        // The stamper gets the set of send priorities in the batch; if it returns null, nothing is
        // sent, neither handler runs and the retry count stays the same.
        parcelStamper.stamp(parcelEvents, storedEvents.map { it.sendPriority }.toSet())?.let { stampedParcels ->
            networkCourier.sendParcels(stampedParcels, referrerData, successHandler = { model: ResponseModel ->
                onParcelSent(parcelEvents, model)
            }, failureHandler = ::onParcelFailed)
        }
    }

    private fun onParcelSent(events: List<ParcelEvent>, model: ResponseModel) {
        Mlog.info("Event", "Parcel successfully sent with ${events.size} events. Types: ${events.groupBy { it.type }.map { it.key to it.value.size }.toMap()}")

        userInfoHolder.updateUserInfo(model.userInfo)

        // Only the events that were sent are passed to the store, as id and type pairs.
        eventStore.handleParcelSent(events.map { it.id to it.type })

        parcelPostRetryCount = 0
    }

    /**
     * With a maximum of 3, failures at counts 0, 1 and 2 each schedule a job and raise the count
     * to 3, so the next failure only logs until a success resets the count.
     */
    private fun onParcelFailed(event: List<StoredEvent>) {
        val maxRetries = serverConfig.config.eventsPostMaxRetries
        if (parcelPostRetryCount < maxRetries) {
            Mlog.warn("Event", "delaying events posting, retryCount: $parcelPostRetryCount")
            scheduleEventsPost()
            parcelPostRetryCount++
        } else {
            Mlog.warn("Event", "parcel failed $parcelPostRetryCount times, that's the max")
        }
    }

    /**
     * The type field picks the parcel class, and each branch casts to the matching subclass, so an
     * event's type and its runtime class have to agree. System events carry no session id or
     * session number.
     */
    private fun List<StoredEvent>.toParcelEvents(): List<ParcelEvent> {
        return map { storedEvent ->
            when (storedEvent.type) {
                EventType.SESSION_START -> SessionStartParcelEvent(
                    storedEvent.type,
                    storedEvent.id,
                    (storedEvent as SessionStartEvent).sessionId,
                    storedEvent.sessionNumber,
                    storedEvent.time,
                    storedEvent.connectionType
                )
                EventType.SESSION_END -> SessionStopParcelEvent(
                    storedEvent.type,
                    storedEvent.id,
                    (storedEvent as SessionStopEvent).sessionId,
                    storedEvent.sessionNumber,
                    storedEvent.time,
                    storedEvent.sessionLength,
                    storedEvent.sessionExtras,
                    storedEvent.connectionType
                )
                EventType.CUSTOM -> CustomParcelEvent(
                    storedEvent.type,
                    storedEvent.id,
                    (storedEvent as CustomEvent).sessionId,
                    storedEvent.sessionNumber,
                    storedEvent.time,
                    storedEvent.name,
                    storedEvent.attributes,
                    storedEvent.metrics,
                    storedEvent.connectionType
                )
                EventType.REVENUE -> ParcelRevenue(
                    storedEvent.type,
                    storedEvent.id,
                    (storedEvent as Revenue).sessionId,
                    storedEvent.sessionNumber,
                    storedEvent.time,
                    storedEvent.name,
                    storedEvent.amount,
                    storedEvent.orderId,
                    storedEvent.currency,
                    storedEvent.connectionType
                )
                EventType.SYSTEM -> SystemParcelEvent(
                    storedEvent.type,
                    storedEvent.id,
                    storedEvent.time,
                    (storedEvent as SystemEvent).systemKey,
                    storedEvent.systemValue,
                    storedEvent.connectionType
                )
            }
        }
    }
}
