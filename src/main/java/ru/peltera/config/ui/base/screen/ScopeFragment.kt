/*
 * Gives a fragment a main-thread coroutine scope that lives from onCreate to onDestroy. onCreate
 * creates the Job, coroutineContext pairs it with Dispatchers.Main, and onDestroy cancels the
 * children and then the job.
 */
package ru.peltera.config.ui.base.screen

import android.os.Bundle

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

/**
 * A BaseFragment that is a CoroutineScope on the main thread, living from onCreate to onDestroy.
 */
abstract class ScopeFragment : BaseFragment(), CoroutineScope {
    protected lateinit var job: Job

    /**
     * job is lateinit, so reading this before onCreate throws
     * UninitializedPropertyAccessException.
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
        job.cancel()
    }
}
