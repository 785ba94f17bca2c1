package ru.peltera.config.internal.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A job of this scope that runs the block only once it is started (events start their handlers).
 */
fun CoroutineScope.launchLazy(block: suspend CoroutineScope.() -> Unit): Job =
    launch(start = CoroutineStart.LAZY, block = block)
