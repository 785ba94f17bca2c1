/*
 * Fragment hosting the USB settings screen, wiring a router, a view implementation and a presenter
 * around the parsed TdUsbSettingsArguments. Arguments are parsed first, then createMvpObjects
 * builds the objects and hands the arguments to the presenter. Lifecycle callbacks and back
 * presses are forwarded to the presenter. View and router are attached to the presenter in
 * onStart, after presenter.onStart has run.
 */
package ru.peltera.config.ui.configurator.usb.td.settings

import android.os.Bundle

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.TdUsbSettingsFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.TdUsbSettingsArguments
import ru.peltera.config.model.factory.TdUsbPresenterFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.td.settings.presenter.TdUsbSettingsPresenter
import ru.peltera.config.ui.configurator.usb.td.settings.presenter.TdUsbSettingsPresenterImpl
import ru.peltera.config.ui.configurator.usb.td.settings.route.TdUsbSettingsRouter
import ru.peltera.config.ui.configurator.usb.td.settings.route.TdUsbSettingsRouterImpl
import ru.peltera.config.ui.configurator.usb.td.settings.view.TdUsbSettingsViewImpl

class TdUsbSettingsFragment : MvpFragment<TdUsbSettingsFragmentBinding>(), KodeinAware {

    override val kodein by closestKodein()
    override val presenterFactory: TdUsbPresenterFactory by instance()

    private lateinit var presenter: TdUsbSettingsPresenter
    private lateinit var router: TdUsbSettingsRouter
    private lateinit var viewImpl: TdUsbSettingsViewImpl

    /**
     * Assigned only in handleArguments, which must run before createMvpObjects reads it, or the
     * lateinit access throws.
     */
    private lateinit var fragmentArgs: TdUsbSettingsArguments

    override val viewBindingClass: Class<TdUsbSettingsFragmentBinding> =
        TdUsbSettingsFragmentBinding::class.java

    override val haveOptionsMenu: Boolean = false

    override val enableHandleOnBackPressed: Boolean = true

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = TdUsbSettingsArguments.from(arguments)
    }

    /** Lifecycle methods */

    override fun TdUsbSettingsFragmentBinding.createMvpObjects() {
        router = TdUsbSettingsRouterImpl(WeakReference(findNavController()))
        viewImpl = TdUsbSettingsViewImpl(binding, WeakReference<Fragment>(this@TdUsbSettingsFragment), fragmentArgs)
        // The presenter comes from getViewModel with the injected factory rather than from a
        // constructor, while the router and view are built new each time this runs.
        presenter = getViewModel(TdUsbSettingsPresenterImpl::class.java, presenterFactory)

        // Arguments reach the presenter before onFinishInflate gives the view its presenter.
        presenter.attachArguments(fragmentArgs)

        viewImpl.onFinishInflate(presenter)
    }

    /**
     * Back handling is left to the presenter instead of popping the stack here.
     */
    override fun onFragmentBackPressed() {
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

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }
}
