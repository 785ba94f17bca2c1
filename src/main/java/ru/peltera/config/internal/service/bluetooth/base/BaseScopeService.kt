/*
 * Ties a coroutine scope to the service's lifetime and keeps the service alive until every
 * recorded start id has been released. Coroutines launched in this scope run on the main thread
 * and are cancelled in onDestroy.
 */
package ru.peltera.config.internal.service.bluetooth.base

import android.app.Service

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

import timber.log.Timber

abstract class BaseScopeService : Service(), CoroutineScope {

    private var job: Job = Job()
    /**
     * The getter rebuilds the context on each access, but always around the same job.
     */
    override val coroutineContext: CoroutineContext get() = job.plus(Dispatchers.Main)

    fun stopCoroutines() {
        // cancelChildren leaves the job itself active, so the scope can still launch afterwards.
        job.cancelChildren()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopCoroutines()
    }

    private val startIdList = mutableListOf<Int>()

    protected fun startService(startId: Int) {
        this.startIdList.add(startId)
    }

    /**
     * If no ids remain after the removal, the service stops, even when the given id was never
     * recorded.
     */
    fun stopService(startId: Int) {
        Timber.d("stopService | startId=$startId")
        this.startIdList.remove(startId)
        if (this.startIdList.isEmpty()) {
            stopSelf()
        }
    }
}
