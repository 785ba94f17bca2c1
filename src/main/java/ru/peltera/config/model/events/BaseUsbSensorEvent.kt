/*
 * Gives USB sensor events a guarded and an unguarded way to start an optional handler.
 * usedAfterWork defaults to false, so by default the event ends up marked used.
 */
package ru.peltera.config.model.events

import kotlinx.coroutines.Job

abstract class BaseUsbSensorEvent : BaseUsbEvent(){

    fun handleResponseIfNotUsed(usedAfterWork: Boolean = false , handler: Job?){
        if(!isUsed){
            handler?.start()
            setEventUsed(!usedAfterWork)
        }
    }

    fun handleResponse(usedAfterWork: Boolean = false , handler: Job?){
        handler?.start()
        setEventUsed(!usedAfterWork)
    }
}
