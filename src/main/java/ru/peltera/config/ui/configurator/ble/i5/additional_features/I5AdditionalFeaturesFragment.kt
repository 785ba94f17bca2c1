/*
 * Hosts the I5 additional-features screen. Device data is parsed from the argument bundle, then
 * the binding is used to build a router and a view implementation, and a presenter is fetched
 * through the injected factory. The presenter receives the arguments before the view is wired to
 * it. Lifecycle callbacks and back presses are forwarded to the presenter, which is handed the
 * view and router on every start.
 */
package ru.peltera.config.ui.configurator.ble.i5.additional_features

import android.os.Bundle

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import java.lang.ref.WeakReference

import ru.peltera.config.databinding.FragmentI5AdditionalFeaturesBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.i5.additional_features.presenter.I5AdditionalFeaturesPresenter
import ru.peltera.config.ui.configurator.ble.i5.additional_features.presenter.I5AdditionalFeaturesPresenterImpl
import ru.peltera.config.ui.configurator.ble.i5.additional_features.router.I5AdditionalFeaturesRouter
import ru.peltera.config.ui.configurator.ble.i5.additional_features.router.I5AdditionalFeaturesRouterImpl
import ru.peltera.config.ui.configurator.ble.i5.additional_features.view.I5AdditionalFeaturesViewImpl

class I5AdditionalFeaturesFragment : MvpFragment<FragmentI5AdditionalFeaturesBinding>(),
                                             KodeinAware {

    /**
     * Resolves the nearest Kodein container, from which presenterFactory is looked up lazily by
     * type.
     */
    override val kodein: Kodein by closestKodein()

    override val presenterFactory: ContextViewModelFactory by instance()

    override val viewBindingClass: Class<FragmentI5AdditionalFeaturesBinding> =
            FragmentI5AdditionalFeaturesBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true

    override val haveOptionsMenu: Boolean = false

    /**
     * Set only in handleArguments and read in createMvpObjects, so reaching createMvpObjects first
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    private lateinit var presenter: I5AdditionalFeaturesPresenter
    private lateinit var router: I5AdditionalFeaturesRouter
    private lateinit var view: I5AdditionalFeaturesViewImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = BleDeviceDataArguments.from(arguments)
    }

    override fun FragmentI5AdditionalFeaturesBinding.createMvpObjects() {
        // Router and view hold the navigation controller and fragment only through weak
        // references, so they do not keep the fragment alive themselves.
        router = I5AdditionalFeaturesRouterImpl(
                WeakReference(findNavController()),
                WeakReference(this@I5AdditionalFeaturesFragment)
        )

        view = I5AdditionalFeaturesViewImpl(
                this,
                WeakReference(this@I5AdditionalFeaturesFragment)
        )

        presenter = getViewModel(I5AdditionalFeaturesPresenterImpl::class.java, presenterFactory)

        // Arguments are attached before view.onFinishInflate, so the presenter already holds the
        // device data when the view is wired to it.
        presenter.attachArguments(fragmentArgs)

        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Attaching after presenter.onStart, on each start, gives the presenter the view and
        // router built for the current binding.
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
