/*
 * Hosts the screen of extra functions for a BLE device. It reads the device arguments, builds a
 * router and a view that hold weak references to this fragment, and gets the presenter from the
 * injected factory. Each lifecycle callback and the back press are passed on to the presenter. The
 * view and router are attached to the presenter on every onStart.
 */
package ru.peltera.config.ui.configurator.ble.bs.additional_features

import android.os.Bundle

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.BsBleAdditionalFeaturesFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.bs.additional_features.presenter.BsBleAdditionalPresenter
import ru.peltera.config.ui.configurator.ble.bs.additional_features.presenter.BsBleAdditionalPresenterImpl
import ru.peltera.config.ui.configurator.ble.bs.additional_features.router.BsBleAdditionalRouter
import ru.peltera.config.ui.configurator.ble.bs.additional_features.router.BsBleAdditionalRouterImpl
import ru.peltera.config.ui.configurator.ble.bs.additional_features.view.BsBleAdditionalViewImpl

import java.lang.ref.WeakReference

class BsBleAdditionalFeaturesFragment: MvpFragment<BsBleAdditionalFeaturesFragmentBinding>(), KodeinAware {

    override val kodein: Kodein by closestKodein()
    override val presenterFactory: ContextViewModelFactory by instance()
    override val viewBindingClass: Class<BsBleAdditionalFeaturesFragmentBinding> =
        BsBleAdditionalFeaturesFragmentBinding::class.java

    /**
     * Set in handleArguments and read in createMvpObjects, so arguments must be handled before the
     * MVP objects are built.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    private lateinit var router: BsBleAdditionalRouter
    private lateinit var view: BsBleAdditionalViewImpl
    private lateinit var presenter: BsBleAdditionalPresenter

    override val haveOptionsMenu = false
    override val enableHandleOnBackPressed: Boolean = true

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = BleDeviceDataArguments.from(arguments)
    }

    override fun BsBleAdditionalFeaturesFragmentBinding.createMvpObjects() {
        // The nav controller and the fragment are held weakly, so the router does not keep a
        // destroyed fragment alive.
        router = BsBleAdditionalRouterImpl(
            WeakReference(findNavController()),
            WeakReference(this@BsBleAdditionalFeaturesFragment)
        )
        view = BsBleAdditionalViewImpl(this, WeakReference(this@BsBleAdditionalFeaturesFragment))
        // The presenter comes from getViewModel with the injected factory rather than a
        // constructor. Arguments are attached before the view receives it, so the view's callbacks
        // see a presenter that already knows the device.
        presenter = getViewModel(BsBleAdditionalPresenterImpl::class.java, presenterFactory)
            .also {
                it.attachArguments(fragmentArgs)
                view.onFinishInflate(it)
            }
    }

    /**
     * Runs because enableHandleOnBackPressed is true; the presenter decides what a back press
     * does.
     */
    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The presenter is started first and then given the view and router, and this happens on
        // every start.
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
