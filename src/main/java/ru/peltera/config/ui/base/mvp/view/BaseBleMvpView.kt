/*
 * Binds views of this kind to the BleServiceOnCallback service, passing the weakly held fragment
 * through.
 */
package ru.peltera.config.ui.base.mvp.view

import androidx.fragment.app.Fragment

import java.lang.ref.WeakReference

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

abstract class BaseBleMvpView<T : IBaseMvpViewCallback>(parentFragment: WeakReference<Fragment>)
    : BaseSensorServiceMvpView<T>(parentFragment, BleServiceOnCallback::class.java)
