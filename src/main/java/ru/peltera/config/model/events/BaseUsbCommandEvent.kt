/*
 * USB counterpart of the BLE command event. It picks the success or error job from
 * command.isSuccessResponse() and does nothing once isUsed is true.
 */
package ru.peltera.config.model.events

import kotlinx.coroutines.Job
import ru.peltera.config.internal.service.usb.IUsbCommand

abstract class BaseUsbCommandEvent( val command: IUsbCommand ) : BaseUsbEvent()
{
    fun handleResponseIfNotUsed(usedAfterWork: Boolean,
                                onSuccess: Job,
                                onError: Job){

        if(!isUsed){
            if(command.isSuccessResponse())
                onSuccess.start()
            else
                onError.start()

            // usedAfterWork true resets isUsed to false, so handling can repeat. False blocks
            // every later guarded call.
            setEventUsed(!usedAfterWork)
        }
    }

    /**
     * Same guard and flag update, but it starts a single job regardless of the command's success.
     */
    fun handleResponseIfNotUsed(usedAfterWork: Boolean, handler: Job){

        if(!isUsed){
            handler.start()
            setEventUsed(!usedAfterWork)
        }
    }
}
