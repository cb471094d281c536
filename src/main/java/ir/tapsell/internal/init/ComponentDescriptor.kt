package ir.tapsell.internal.init

/**
 * Names a component, the class of its initializer and the components it needs started first.
 */
open class ComponentDescriptor(
    val name: String,
    val initializerClass: String,
    val dependencies: List<String> = emptyList(),
    val gdprClass: String? = null,
)
