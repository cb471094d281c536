package ir.tapsell.mediation

import ir.tapsell.internal.CoreLifecycle

/**
 * Notifier type constructed from a CoreLifecycle and a LifecycleHolder.
 */
internal class InitializationNotifier(coreLifecycle: CoreLifecycle, lifecycle: LifecycleHolder)
