/*
 * Hosts the settings screen for a device data format and connects a router, a view and a presenter
 * built from the fragment's arguments. The arguments are read first, then the MVP objects are
 * built from them, and each lifecycle callback is passed on to the presenter. The view and router
 * are attached to the presenter in onStart, after the presenter's own onStart call.
 */
package ru.peltera.config.ui.configurator.ble.th.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.TlsettingsFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.ThSettingDeviceArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.th.settings.presenter.ThSettingsPresenter
import ru.peltera.config.ui.configurator.ble.th.settings.presenter.ThSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.th.settings.router.ThSettingsRouter
import ru.peltera.config.ui.configurator.ble.th.settings.router.ThSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.th.settings.view.ThSettingsViewImpl

class ThSettingsFragment : MvpFragment<TlsettingsFragmentBinding>(), KodeinAware {
    override val kodein: Kodein by closestKodein()

    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    override val viewBindingClass: Class<TlsettingsFragmentBinding> =
        TlsettingsFragmentBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true

    override val haveOptionsMenu: Boolean = false

    /**
     * createMvpObjects reads this value, so handleArguments must set it first; reading the
     * lateinit property before then throws.
     */
    private lateinit var dataFormatArgs: ThSettingDeviceArguments
    private lateinit var view: ThSettingsViewImpl
    private lateinit var presenter: ThSettingsPresenter
    private lateinit var router: ThSettingsRouter

    //<editor-fold desc="### Lifecycle">

    override fun handleArguments(arguments: Bundle) {
        dataFormatArgs = ThSettingDeviceArguments.from(arguments)
    }

    override fun TlsettingsFragmentBinding.createMvpObjects() {
        // The router holds the nav controller and the fragment only through weak references, so
        // keeping the router does not keep either of them alive.
        router = ThSettingsRouterImpl(WeakReference(findNavController()), WeakReference(this@ThSettingsFragment))
        val fragmentReference = WeakReference<Fragment>(this@ThSettingsFragment)
        view = ThSettingsViewImpl(binding, dataFormatArgs.dataFormat, fragmentReference)
        // The presenter comes from getViewModel with the injected factory, not from a constructor,
        // and it gets the arguments before the view is handed to it.
        presenter = getViewModel(this@ThSettingsFragment, ThSettingsPresenterImpl::class.java, presenterFactory)
        presenter.attachArguments(this@ThSettingsFragment.dataFormatArgs)
        // The presenter is passed as the object that receives the view's callbacks, since it
        // implements ThSettingsView.PresenterCallback.
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        // Back presses go to the presenter because enableHandleOnBackPressed is true.
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The view and router are attached again on every start, always after presenter.onStart.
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

    //</editor-fold>
}
