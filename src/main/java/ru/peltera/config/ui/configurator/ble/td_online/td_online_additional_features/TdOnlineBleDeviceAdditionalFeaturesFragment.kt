/*
 * Hosts a screen built from a separate router, view and presenter, and wires them together. Bundle
 * arguments are parsed first, then the router, view and presenter are created. The arguments go
 * into the presenter, and the presenter into the view. On every start the view and router are
 * attached to the presenter, and lifecycle and back-press events are forwarded to it.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.TdOnlineBleDeviceAdditionalFeaturesFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter.TdOnlineBleAdditionalFeaturesPresenter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter.TdOnlineBleAdditionalFeaturesPresenterImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.router.TdOnlineBleAdditionalFeaturesRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.router.TdOnlineBleAdditionalFeaturesRouterImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.view.TdOnlineBleAdditionalFeaturesViewImpl

class TdOnlineBleDeviceAdditionalFeaturesFragment :
        MvpFragment<TdOnlineBleDeviceAdditionalFeaturesFragmentBinding>(),
        KodeinAware {

    /**
     * The presenter factory is resolved from the closest Kodein container as the bound
     * ContextViewModelFactory.
     */
    override val kodein by closestKodein()
    override val viewBindingClass = TdOnlineBleDeviceAdditionalFeaturesFragmentBinding::class.java
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    /**
     * These lateinit fields are set in handleArguments and createMvpObjects, and reading one
     * before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArguments: BleDeviceDataArguments
    private lateinit var router: TdOnlineBleAdditionalFeaturesRouter
    private lateinit var view: TdOnlineBleAdditionalFeaturesViewImpl
    private lateinit var presenter: TdOnlineBleAdditionalFeaturesPresenter

    override val haveOptionsMenu: Boolean = false
    override val enableHandleOnBackPressed: Boolean = true


    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    /**
     * Inside this extension the receiver is the binding, so the fragment has to be named with a
     * qualified this.
     */
    override fun TdOnlineBleDeviceAdditionalFeaturesFragmentBinding.createMvpObjects() {
        // initialize router
        router = TdOnlineBleAdditionalFeaturesRouterImpl(
                navController = WeakReference(this@TdOnlineBleDeviceAdditionalFeaturesFragment.findNavController()),
                parentFragment = WeakReference(this@TdOnlineBleDeviceAdditionalFeaturesFragment))

        // initialize view
        view = TdOnlineBleAdditionalFeaturesViewImpl(this, WeakReference(this@TdOnlineBleDeviceAdditionalFeaturesFragment))

        // initialize presenter
        presenter = getViewModel(
                fragment = this@TdOnlineBleDeviceAdditionalFeaturesFragment,
                modelClass = TdOnlineBleAdditionalFeaturesPresenterImpl::class.java,
                factory = presenterFactory)

        // inject fragment arguments into presenter and presenter into view
        presenter.attachFragmentArguments(fragmentArguments)
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        // notify presenter about back press
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()

        // presenter.onStart runs before attachMvpObjects, so view and router are attached again
        // after it on every start.
        presenter.onStart()

        // inject view and router into presenter
        presenter.attachMvpObjects(view, router)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }
    /**
     * Each lifecycle callback calls super first and then forwards the same event to the presenter.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

}
