/*
 * Implements ComponentProvider as a thin lookup layer: each getter returns a component taken
 * either from a matching Holder object's get() or from a sub-component of ComponentRegistry
 * (referrer, internal, lifecycle). No state is kept here, so every call goes back to those
 * sources, and whatever instance they hand out is what callers receive. Besides plain lookups, two
 * inject methods do field injection, assigning collaborators onto task objects that are built
 * elsewhere. A task must pass through its inject method before it uses those fields, or they are
 * never set by this provider.
 */
package ir.dorravo.componentprovider

import ir.dorravo.IdentityProvider
import ir.dorravo.IdentityProviderHolder
import ir.dorravo.JsonParser
import ir.dorravo.JsonParserHolder
import ir.dorravo.MetrixEventHandler
import ir.dorravo.MetrixEventHandlerHolder
import ir.dorravo.MetrixEventQueue
import ir.dorravo.MetrixEventQueueHolder
import ir.dorravo.MetrixHandler
import ir.dorravo.MetrixHandlerHolder
import ir.dorravo.TimeProvider
import ir.dorravo.TimeProviderHolder
import ir.dorravo.events.EventPosterHolder
import ir.dorravo.events.EventProcessor
import ir.dorravo.events.EventProcessorHolder
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.messaging.EventsPosterTask
import ir.dorravo.referrer.Referrer
import ir.dorravo.referrers.InstallReferrerHelper
import ir.dorravo.referrers.InstallReferrerHelperHolder
import ir.dorravo.session.ReferrerCache
import ir.dorravo.session.ReferrerCacheHolder
import ir.dorravo.referrers.ReferrerCacheStore
import ir.dorravo.referrers.ReferrerCacheStoreHolder
import ir.dorravo.referrers.ReferrerDatabase
import ir.dorravo.referrers.ReferrerDatabaseHolder
import ir.dorravo.referrers.ReferrerStorage
import ir.dorravo.referrers.ReferrerStorageHolder
import ir.dorravo.repository.ReferrerRepository
import ir.dorravo.repository.ReferrerRepositoryHolder
import ir.dorravo.session.SessionEndDetectorTask
import ir.dorravo.session.SessionFlowManager
import ir.dorravo.sessions.SessionFlowManagerHolder
import ir.dorravo.sessions.SessionStorage
import ir.dorravo.sessions.SessionStorageHolder

/**
 * Stateless provider; the ordering of getters has no effect, since each call is independent and
 * only delegates.
 */
class MetrixComponentProvider : ComponentProvider {

    override fun getJsonParser(): JsonParser =
        JsonParserHolder.get()

    override fun getMetrixEventQueue(): MetrixEventQueue =
        MetrixEventQueueHolder.get()

    override fun getEventProcessor(): EventProcessor =
        EventProcessorHolder.get()

    override fun getIdentityProvider(): IdentityProvider =
        IdentityProviderHolder.get()

    override fun getTimeProvider(): TimeProvider =
        TimeProviderHolder.get()

    override fun getInstallReferrerHelper(): InstallReferrerHelper =
        InstallReferrerHelperHolder.get()

    /**
     * Unlike most getters here, the referrer comes from the registry's referrer component rather
     * than from a Holder.
     */
    override fun getReferrer(): Referrer =
        ComponentRegistry.referrerComponent.referrer()

    override fun getMetrixHandler(): MetrixHandler =
        MetrixHandlerHolder.get()

    override fun getMetrixEventHandler(): MetrixEventHandler =
        MetrixEventHandlerHolder.get()

    /**
     * Moshi, app info, advertising info and device info all come from the same internal component
     * in ComponentRegistry.
     */
    override fun getMetrixMoshi(): MetrixMoshi =
        ComponentRegistry.metrixInternalComponent.metrixMoshi()

    override fun getApplicationInfoHelper(): ApplicationInfoHelper =
        ComponentRegistry.metrixInternalComponent.applicationInfoHelper()

    override fun getReferrerRepository(): ReferrerRepository =
        ReferrerRepositoryHolder.get()

    override fun getSessionStorage(): SessionStorage =
        SessionStorageHolder.get()

    /**
     * Field injection: the task's poster is overwritten with the current EventPosterHolder
     * instance on each call.
     */
    override fun injectEventsPosterTask(eventsPosterTask: EventsPosterTask) {
        eventsPosterTask.poster = EventPosterHolder.get()
    }

    /**
     * Sets both collaborators the task needs; the flow manager comes from the same holder that
     * getSessionEndDetector reads, so both paths see the same source.
     */
    override fun injectSessionEndDetectorTask(sessionEndDetectorTask: SessionEndDetectorTask) {
        sessionEndDetectorTask.sessionFlowManager = SessionFlowManagerHolder.get()
        sessionEndDetectorTask.appState = ComponentRegistry.lifecycleComponent.appState()
    }

    /**
     * Despite the method name, the returned value is the SessionFlowManager from
     * SessionFlowManagerHolder.
     */
    override fun getSessionEndDetector(): SessionFlowManager =
        SessionFlowManagerHolder.get()

    override fun getReferrerCacheStore(): ReferrerCacheStore =
        ReferrerCacheStoreHolder.get()

    override fun getReferrerCache(): ReferrerCache =
        ReferrerCacheHolder.get()

    override fun getAdvertisingInfoProvider(): AdvertisingInfoProvider =
        ComponentRegistry.metrixInternalComponent.advertisingInfoProvider()

    override fun getReferrerStorage(): ReferrerStorage =
        ReferrerStorageHolder.get()

    override fun getDeviceInfoHelper(): DeviceInfoHelper =
        ComponentRegistry.metrixInternalComponent.deviceInfoHelper()

    override fun getReferrerDatabase(): ReferrerDatabase =
        ReferrerDatabaseHolder.get()

    /**
     * Empty companion object, present so members can be attached to the class name without an
     * instance.
     */
    companion object
}
