/*
 * Top-level shortcuts onto the shared TapsellExecutors pools. Each pool (CPU, IO, UI) is offered
 * three ways: as the executor itself, for immediate execution of a lambda, and for delayed
 * execution after a Time. The helpers add no logic of their own.
 */
@file:JvmName("ExecutorsKt")

package ir.tapsell.internal

import ir.tapsell.TapsellExecutors
import ir.tapsell.utils.common.Time

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

fun cpuExecutor(): ExecutorService = TapsellExecutors.cpuExecutor

fun ioExecutor(): ExecutorService = TapsellExecutors.ioExecutor

fun uiExecutor(): Executor = TapsellExecutors.uiExecutor

fun cpuExecutor(f: () -> Unit): Unit = TapsellExecutors.cpuExecutor.execute(f)

fun ioExecutor(f: () -> Unit): Unit = TapsellExecutors.ioExecutor.execute(f)

fun uiExecutor(f: () -> Unit): Unit = TapsellExecutors.uiExecutor.execute(f)

/**
 * Block body discards whatever schedule returns, so callers get no handle to the delayed task.
 */
fun cpuExecutor(delay: Time, f: () -> Unit) { TapsellExecutors.cpuExecutor.schedule(delay, f) }

fun ioExecutor(delay: Time, f: () -> Unit) { TapsellExecutors.ioExecutor.schedule(delay, f) }

fun uiExecutor(delay: Time, f: () -> Unit) { TapsellExecutors.uiExecutor.schedule(delay, f) }
