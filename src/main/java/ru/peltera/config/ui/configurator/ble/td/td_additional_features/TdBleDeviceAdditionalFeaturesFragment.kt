/*
 * Hosts an Android fragment screen built on MVP. It creates a router and a view wrapper over the
 * binding and gets its presenter through getViewModel with a factory resolved from Kodein. It then
 * forwards fragment arguments, back presses and the start, stop, resume and pause callbacks to
 * that presenter. createMvpObjects reads fragmentArguments, so handleArguments must run before it,
 * or the lateinit access throws.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.BleDeviceAdditionalFeaturesFragmentNewBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter.TdBleAdditionalFeaturesPresenter
import ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter.TdBleAdditionalFeaturesPresenterImpl
import ru.peltera.config.ui.configurator.ble.td.td_additional_features.router.TdBleAdditionalFeaturesRouter
import ru.peltera.config.ui.configurator.ble.td.td_additional_features.router.TdBleAdditionalFeaturesRouterImpl
import ru.peltera.config.ui.configurator.ble.td.td_additional_features.view.TdBleAdditionalFeaturesViewImpl

class TdBleDeviceAdditionalFeaturesFragment:
    MvpFragment<BleDeviceAdditionalFeaturesFragmentNewBinding>(),
    KodeinAware {

    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily through the Kodein delegate from the closest container, so the first access
     * needs the fragment to have a Kodein ancestor.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()
    /**
     * A lateinit property, so reading it before handleArguments has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArguments: BleDeviceDataArguments
    override val haveOptionsMenu: Boolean = false
    override val viewBindingClass: Class<BleDeviceAdditionalFeaturesFragmentNewBinding>
        get() = BleDeviceAdditionalFeaturesFragmentNewBinding::class.java
    override val enableHandleOnBackPressed: Boolean = true

    private lateinit var presenter: TdBleAdditionalFeaturesPresenter
    private lateinit var router: TdBleAdditionalFeaturesRouter
    private lateinit var view: TdBleAdditionalFeaturesViewImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    /**
     * Inside this extension the unqualified `this` is the binding, which is why fragment members
     * are reached through `this@TdBleDeviceAdditionalFeaturesFragment`.
     */
    override fun BleDeviceAdditionalFeaturesFragmentNewBinding.createMvpObjects() {
        // The router and the view hold the nav controller and the fragment through WeakReference,
        // so they do not keep either one from being collected.
        router = TdBleAdditionalFeaturesRouterImpl(
            navController = WeakReference(findNavController()),
            parentFragment = WeakReference(this@TdBleDeviceAdditionalFeaturesFragment),
        )
        this@TdBleDeviceAdditionalFeaturesFragment.view = TdBleAdditionalFeaturesViewImpl(
            binding = this,
            parentFragment = WeakReference(this@TdBleDeviceAdditionalFeaturesFragment),
        )
        // Unlike the router and the view, the presenter is not built here; it is fetched through
        // getViewModel using presenterFactory.
        presenter = getViewModel(
            this@TdBleDeviceAdditionalFeaturesFragment,
            TdBleAdditionalFeaturesPresenterImpl::class.java,
            presenterFactory
        )
        // The arguments are handed to the presenter before the view gets the presenter as its
        // callback.
        presenter.attachFragmentArguments(fragmentArguments)
        this@TdBleDeviceAdditionalFeaturesFragment.view.onFinishInflate(
            presenterCallback = this@TdBleDeviceAdditionalFeaturesFragment.presenter
        )
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()

        presenter.onStart()

        // presenter.onStart runs before the view and router are attached, so during that call the
        // presenter has not yet received the objects from this start.
        presenter.attachMvpObjects(
            view = view,
            router = router
        )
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
