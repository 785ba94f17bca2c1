/*
 * Hosts the additional-features screen as an MVP fragment. It parses its arguments, builds a
 * router and a view around the view binding, and obtains the presenter through the Kodein-provided
 * factory. It then forwards lifecycle events and back presses to that presenter. The presenter is
 * given its arguments and the view is inflated against it when the objects are created, while the
 * view and router are attached at start.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.BleDeviceAdditionalFeaturesFragmentNewBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td.td_additional_features.router.TdBleAdditionalFeaturesRouter
import ru.peltera.config.ui.configurator.ble.td.td_additional_features.router.TdBleAdditionalFeaturesRouterImpl
import ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter.TwBleAdditionalFeaturesPresenter
import ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter.TwBleAdditionalFeaturesPresenterImpl
import ru.peltera.config.ui.configurator.ble.tw.additional_features.view.TwBleAdditionalFeaturesViewImpl

class TwBleDeviceAdditionalFeaturesFragment :
    MvpFragment<BleDeviceAdditionalFeaturesFragmentNewBinding>(),
    KodeinAware {

    private lateinit var router: TdBleAdditionalFeaturesRouter
    private lateinit var view: TwBleAdditionalFeaturesViewImpl
    private lateinit var presenter: TwBleAdditionalFeaturesPresenter

    private lateinit var fragmentArguments: BleDeviceDataArguments


    /**
     * Resolves the nearest Kodein container from the Android context hierarchy; presenterFactory
     * is then looked up from it by type.
     */
    override val kodein by closestKodein()
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()
    override val haveOptionsMenu: Boolean = false
    override val viewBindingClass = BleDeviceAdditionalFeaturesFragmentNewBinding::class.java
    override val enableHandleOnBackPressed = true

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    /**
     * Runs as an extension on the binding, so the bare this passed to the view is the binding, and
     * the fragment has to be named explicitly.
     */
    override fun BleDeviceAdditionalFeaturesFragmentNewBinding.createMvpObjects() {
        // The router is built from the Td router implementation and holds both the nav controller
        // and the fragment only through weak references.
        router = TdBleAdditionalFeaturesRouterImpl(
            navController = WeakReference(this@TwBleDeviceAdditionalFeaturesFragment.findNavController()),
            parentFragment = WeakReference(this@TwBleDeviceAdditionalFeaturesFragment)
        )

        view = TwBleAdditionalFeaturesViewImpl(
            binding = this,
            parentFragment = WeakReference(this@TwBleDeviceAdditionalFeaturesFragment)
        )

        // The presenter is fetched as a ViewModel through the factory instead of being constructed
        // here, so the same instance can be returned for this fragment.
        presenter = getViewModel(
            fragment = this@TwBleDeviceAdditionalFeaturesFragment,
            modelClass = TwBleAdditionalFeaturesPresenterImpl::class.java,
            factory = presenterFactory
        )

        // fragmentArguments is a lateinit field, so handleArguments must already have run; reading
        // it while unset throws.
        presenter.attachFragmentArguments(fragmentArguments)

        // The presenter must exist before this call, since the view is handed that presenter as it
        // finishes inflating.
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The presenter's onStart runs first, and the view and router are attached after it, on
        // each start.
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
