/*
 * Gives activities a coroutine scope on the main thread, tied to a job that is created in onCreate
 * and cancelled in onDestroy.
 */
package ru.peltera.config.ui.base.scope

import android.os.Bundle

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

import ru.peltera.config.ui.base.locale.BaseLocaleActivity

open class ScopeActivity : BaseLocaleActivity(), CoroutineScope {
    protected lateinit var job: Job

    /**
     * Reading this before onCreate throws, because job is lateinit and still unset.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }
    override fun onDestroy() {
        super.onDestroy()
        job.cancelChildren()
        // Cancelling the job itself makes any later launch in this scope start already cancelled.
        job.cancel()
    }
}
