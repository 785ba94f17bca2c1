/*
 * Binds and unbinds the given service class from the activity of a weakly held fragment; both
 * calls do nothing once the fragment is gone or detached.
 */
package ru.peltera.config.ui.base.mvp.view

import android.app.Service
import android.content.Intent
import android.content.ServiceConnection

import androidx.fragment.app.Fragment

import java.lang.ref.WeakReference

abstract class BaseSensorServiceMvpView<T: IBaseMvpViewCallback>(
    private val _parentFragment: WeakReference<Fragment>,
    private val serviceClassJava: Class<out Service>
) : BaseMvpView<T>() {

    protected val parentFragment get() = _parentFragment.get()

    /**
     * BIND_AUTO_CREATE creates the service if it is not already running.
     */
    fun bindSensorService(connection: ServiceConnection) {
        parentFragment?.activity?.let { activity ->
            activity.bindService(Intent(activity, serviceClassJava), connection, Service.BIND_AUTO_CREATE)
        }
    }

    fun unbindSensorService(connection: ServiceConnection) {
        parentFragment?.activity?.let { activity ->
            activity.unbindService(connection)
        }
    }
}
