/*
 * Gives view models a coroutine scope on the main thread under one job. When cleared, the base
 * first removes dialog states, then cancels only the job's children and leaves the job active.
 */
package ru.peltera.config.ui.base.screen

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

abstract class ScopeViewModel : BaseViewModel(), CoroutineScope {

    protected var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    fun cancelCoroutines() = job.cancelChildren()

    override fun onCleared() {
        super.onCleared()
        cancelCoroutines()
    }
}
