/*
 * Wraps a BLE command so that its response is acted on only while the event is unused. The success
 * or error job is chosen from command.isSuccessResponse(), then the used flag is updated.
 */
package ru.peltera.config.model.events

import kotlinx.coroutines.Job
import ru.peltera.config.internal.commands_manager.BaseBleCommand

abstract class BaseBleCommandEvent(val command: BaseBleCommand) : BaseBleEvent() {
    fun handleResponseIfNotUsed(usedAfterWork: Boolean,
                                onSuccess: Job,
                                onError: Job)
    {
        if(!eventIsUsed())
        {
            if(command.isSuccessResponse())
                onSuccess.start()
            else
                onError.start()

            // When usedAfterWork is true, this stores false, so the next call runs again. When it
            // is false, the event is marked used and later calls do nothing.
            setEventUsed(!usedAfterWork)
        }
    }

    fun handleResponseIfNotUsed(usedAfterWork: Boolean, handler: Job)
    {
        if(!eventIsUsed())
        {
            handler.start()
            setEventUsed(!usedAfterWork)
        }
    }
}
