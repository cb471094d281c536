/*
 * Reports a fixed BETA environment, so development() returns false.
 */
@file:JvmName("EnvironmentKt")

package ir.tapsell.internal

fun environment(): Environment = Environment.BETA

fun development(): Boolean = environment() == Environment.DEVELOPMENT
