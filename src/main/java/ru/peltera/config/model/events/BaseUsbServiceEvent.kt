/*
 * Gives USB service events a guarded and an unguarded way to start an optional handler.
 * usedAfterWork defaults to false, which marks the event used after handling.
 */
package ru.peltera.config.model.events

import kotlinx.coroutines.Job

abstract class BaseUsbServiceEvent : BaseUsbEvent(){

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
