/*
 * Hosts the sensor selection screen and wires its router, view and presenter together.
 * createMvpObjects builds the router from weak references to the nav controller and this fragment,
 * and builds the view from the binding. It gets the presenter through getViewModel and then hands
 * it to the view as its callback. Each lifecycle event is passed on to the presenter, and onStart
 * also reattaches the view and router, so the presenter has them again after every stop. The three
 * lateinit fields must be set by createMvpObjects before any lifecycle call reads them.
 */
package ru.peltera.config.ui.configurator.select_sensor

import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import ru.peltera.config.databinding.FragmentSelectSensorBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.select_sensor.presenter.SelectSensorPresenter
import ru.peltera.config.ui.configurator.select_sensor.presenter.SelectSensorPresenterImpl
import ru.peltera.config.ui.configurator.select_sensor.router.SelectSensorRouter
import ru.peltera.config.ui.configurator.select_sensor.router.SelectSensorRouterImpl
import ru.peltera.config.ui.configurator.select_sensor.view.SelectSensorView
import ru.peltera.config.ui.configurator.select_sensor.view.SelectSensorViewImpl

class SelectSensorFragment : MvpFragment<FragmentSelectSensorBinding>() {
    override val presenterFactory: ViewModelProvider.Factory? = null
    override val viewBindingClass: Class<FragmentSelectSensorBinding> = FragmentSelectSensorBinding::class.java
    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    //MVP
    override fun FragmentSelectSensorBinding.createMvpObjects() {
        router = SelectSensorRouterImpl(WeakReference(findNavController()), WeakReference(this@SelectSensorFragment))
        viewImpl = SelectSensorViewImpl(this, this@SelectSensorFragment)
        presenter = getViewModel(SelectSensorPresenterImpl::class.java)
        // The cast throws if the presenter from getViewModel does not implement
        // SelectSensorView.PresenterCallback.
        viewImpl.onFinishInflate(presenter as SelectSensorView.PresenterCallback)
    }

    private lateinit var router: SelectSensorRouter
    private lateinit var viewImpl: SelectSensorViewImpl
    private lateinit var presenter: SelectSensorPresenter

    //Lifecycle
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter returns true when it has handled the result, and only otherwise does the
        // default handling run.
        if (!presenter.onActivityResult(viewImpl, router, requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onFragmentBackPressed() {//Обрабатываем нажатие кнопки возврата на устройстве
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        presenter.attachMvpObjects(viewImpl, router)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }
}
