package ir.tapsell.internal.init

/**
 * Marks a module's component, registered in TapsellInternals under its class and name.
 */
interface TapsellModuleComponent
