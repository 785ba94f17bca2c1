/*
 * Lets BLE service events start an optional handler job and then set the used flag to the inverse
 * of usedAfterWork. A null handler still updates the flag.
 */
package ru.peltera.config.model.events

import kotlinx.coroutines.Job

abstract class BaseBleServiceEvent : BaseBleEvent() {
    fun handleResponseIfNotUsed(usedAfterWork: Boolean,
                                handler: Job?)
    {
        if(!eventIsUsed())
        {
            handler?.start()
            setEventUsed(!usedAfterWork)
        }
    }

    /**
     * Runs even if the event is already used, unlike the guarded variant above.
     */
    fun handleResponse(usedAfterWork: Boolean,
                       handler: Job?)
    {
        handler?.start()
        setEventUsed(!usedAfterWork)
    }
}
