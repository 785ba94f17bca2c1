/*
 * Android fragment for the bs cell settings screen. It parses its arguments, builds the router and
 * view over the view binding, obtains the presenter through getViewModel with the injected
 * factory, and forwards back presses and lifecycle events to that presenter. handleArguments must
 * have run before createMvpObjects; otherwise reading the lateinit fragmentArgs throws
 * UninitializedPropertyAccessException. The view and router are attached to the presenter in every
 * onStart.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.BsUsbCellSettingsFragmentBinding
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BsBleCellSettingsArgs
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter.BsBleCellSettingsPresenter
import ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter.BsBleCellSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.bs.settings_cell.route.BsBleCellSettingsRouter
import ru.peltera.config.ui.configurator.ble.bs.settings_cell.route.BsBleCellSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.bs.settings_cell.view.BsBleCellSettingsViewImpl

class BsBleCellSettingsFragment : MvpFragment<BsUsbCellSettingsFragmentBinding>(), KodeinAware {

    override val kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container, then used by getViewModel to create the
     * presenter.
     */
    override val presenterFactory: ContextViewModelFactory by instance()
    override val viewBindingClass = BsUsbCellSettingsFragmentBinding::class.java
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false

    private lateinit var fragmentArgs: BsBleCellSettingsArgs
    private lateinit var presenter: BsBleCellSettingsPresenter
    private lateinit var router: BsBleCellSettingsRouter
    private lateinit var view: BsBleCellSettingsViewImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = BsBleCellSettingsArgs.from(arguments)
    }

    /**
     * The router and view reach the NavController and this fragment only through WeakReference, so
     * they do not keep either object alive.
     */
    override fun BsUsbCellSettingsFragmentBinding.createMvpObjects() {
        router = BsBleCellSettingsRouterImpl(WeakReference(findNavController()))
        view = BsBleCellSettingsViewImpl(this, WeakReference(this@BsBleCellSettingsFragment))

        presenter = getViewModel(BsBleCellSettingsPresenterImpl::class.java, presenterFactory)
        // The arguments reach the presenter before view.onFinishInflate is given that presenter.
        presenter.attachArguments(fragmentArgs)
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The view and router are attached only after presenter.onStart has run, and this happens
        // again on each start.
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
