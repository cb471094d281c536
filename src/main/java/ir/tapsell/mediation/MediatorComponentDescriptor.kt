/*
 * Passes its four values straight to ComponentDescriptor, the last three as named arguments, and
 * adds nothing of its own.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.init.ComponentDescriptor

class MediatorComponentDescriptor(
    name: String,
    initializerClass: String,
    dependencies: List<String>,
    gdprClass: String
) : ComponentDescriptor(
    name,
    initializerClass = initializerClass,
    dependencies = dependencies,
    gdprClass = gdprClass
)
