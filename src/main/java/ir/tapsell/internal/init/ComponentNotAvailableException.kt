package ir.tapsell.internal.init

import ir.tapsell.internal.TapsellException

/**
 * A component needs another that is not registered, e.g. because it failed to start.
 */
class ComponentNotAvailableException(name: String) :
    TapsellException("The Tapsell $name component is not available. It has probably failed to initialize.")
