/*
 * Sets up the online data screen and forwards its lifecycle to a presenter. handleArguments turns
 * the Bundle into BleDeviceDataArguments. createMvpObjects then builds a router and a view, gets
 * the presenter from the injected factory and hands it those arguments. The presenter receives
 * onStart, onStop, onResume, onPause and back presses. The view and router are attached to it on
 * every start.
 */
package ru.peltera.config.ui.configurator.ble.tw.online_data

import android.os.Bundle

import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.TwDeviceDataFragmentNewBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.tw.online_data.presenter.TwOnlineDataPresenter
import ru.peltera.config.ui.configurator.ble.tw.online_data.presenter.TwOnlineDataPresenterImpl
import ru.peltera.config.ui.configurator.ble.tw.online_data.route.TwOnlineDataRouter
import ru.peltera.config.ui.configurator.ble.tw.online_data.route.TwOnlineDataRouterImpl
import ru.peltera.config.ui.configurator.ble.tw.online_data.view.TwOnlineDataViewImpl

class TwBleOnlineDataFragment :
    MvpFragment<TwDeviceDataFragmentNewBinding>(),
    KodeinAware {

    override val kodein by closestKodein()

    override val presenterFactory by instance<ContextViewModelFactory>()

    override val viewBindingClass = TwDeviceDataFragmentNewBinding::class.java

    override val enableHandleOnBackPressed = true

    override val haveOptionsMenu = false

    private lateinit var router: TwOnlineDataRouter

    private lateinit var view: TwOnlineDataViewImpl

    private lateinit var presenter: TwOnlineDataPresenter

    private lateinit var fragmentArguments: BleDeviceDataArguments

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    /**
     * fragmentArguments is lateinit, so handleArguments must already have run when this is called,
     * or reading it throws.
     */
    override fun TwDeviceDataFragmentNewBinding.createMvpObjects() {
        val fragment = this@TwBleOnlineDataFragment
        // The router holds the NavController and the fragment only through weak references, so it
        // keeps neither alive.
        router = TwOnlineDataRouterImpl(WeakReference(fragment.findNavController()), WeakReference(fragment))
        view = TwOnlineDataViewImpl(this, WeakReference(fragment))
        // The presenter is obtained through getViewModel with the injected ContextViewModelFactory
        // rather than constructed here.
        presenter = fragment.getViewModel(TwOnlineDataPresenterImpl::class.java, presenterFactory)
        // The presenter gets its arguments before the view receives it in onFinishInflate.
        presenter.attachArguments(fragmentArguments)
        view.onFinishInflate(presenter)
    }

    /**
     * Back handling is enabled by enableHandleOnBackPressed, and the decision is delegated
     * entirely to the presenter.
     */
    override fun onFragmentBackPressed() = presenter.onBackPressed()

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The presenter's onStart runs before the view and router are attached, and the attach
        // repeats on each start.
        presenter.attachMvpObjects(view, router)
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
