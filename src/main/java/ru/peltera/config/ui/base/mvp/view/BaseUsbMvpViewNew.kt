/*
 * Binds views of this kind to the UsbServiceOnCallback service, passing the weakly held fragment
 * through.
 */
package ru.peltera.config.ui.base.mvp.view

import androidx.fragment.app.Fragment

import java.lang.ref.WeakReference

import ru.peltera.config.internal.service.usb.UsbServiceOnCallback

abstract class BaseUsbMvpViewNew<T: IBaseMvpViewCallback>(parentFragment: WeakReference<Fragment>)
    : BaseSensorServiceMvpView<T>(parentFragment, UsbServiceOnCallback::class.java)
