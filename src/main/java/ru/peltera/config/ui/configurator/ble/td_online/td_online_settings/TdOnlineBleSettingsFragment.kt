/*
 * Sets up and drives an MVP settings screen. handleArguments turns the fragment's Bundle into
 * TdSettingDeviceArguments. createMvpObjects then builds a router from the navigation controller,
 * a view around the binding, and a presenter made through the Kodein-supplied factory. The
 * presenter is given the arguments and then passed to the view. After that, lifecycle events and
 * back presses go to the presenter, and each onStart also hands it the view and router.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.TdOnlineSettingsFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.TdSettingDeviceArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter.TdOnlineBleSettingsPresenter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter.TdOnlineBleSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.router.TdOnlineBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.router.TdOnlineBleSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.view.TdOnlineBleSettingsViewImpl

class TdOnlineBleSettingsFragment :
    MvpFragment<TdOnlineSettingsFragmentBinding>(), KodeinAware {
    /**
     * Resolved from the nearest enclosing Kodein container; presenterFactory is looked up through
     * it on first access.
     */
    override val kodein: Kodein by closestKodein()
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()
    override val viewBindingClass = TdOnlineSettingsFragmentBinding::class.java
    override val enableHandleOnBackPressed = true
    override var haveOptionsMenu: Boolean = false

    /**
     * Assigned in handleArguments and read in createMvpObjects, so arguments must be handled first
     * or the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: TdSettingDeviceArguments
    private lateinit var presenter: TdOnlineBleSettingsPresenter
    private lateinit var router: TdOnlineBleSettingsRouter
    private lateinit var view: TdOnlineBleSettingsViewImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = TdSettingDeviceArguments.from(arguments)
    }

    override fun TdOnlineSettingsFragmentBinding.createMvpObjects() {
        val navController = this@TdOnlineBleSettingsFragment.findNavController()
        // The router and view hold the fragment and navigation controller only through
        // WeakReference, so they do not by themselves keep the fragment reachable.
        router = TdOnlineBleSettingsRouterImpl(
            navController = WeakReference(navController),
            parentFragment = WeakReference(this@TdOnlineBleSettingsFragment)
        )
        view = TdOnlineBleSettingsViewImpl(
            binding = this,
            parentFragment = WeakReference(this@TdOnlineBleSettingsFragment),
            fragmentArgs = fragmentArgs
        )

        // Created through presenterFactory rather than constructed directly, so its creation and
        // lifetime follow getViewModel with that factory.
        presenter = getViewModel(
            fragment = this@TdOnlineBleSettingsFragment,
            modelClass = TdOnlineBleSettingsPresenterImpl::class.java,
            factory = presenterFactory
        )
        // Arguments are attached before the presenter is handed to the view, so they are already
        // set when the view receives it.
        presenter.attachArguments(fragmentArgs)

        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The view and router are attached after presenter.onStart on every start, not only once
        // at creation.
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
