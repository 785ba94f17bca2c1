/*
 * Builds the router, view and presenter for the USB cell settings screen and forwards lifecycle
 * and back-press events to the presenter. Arguments parsed in handleArguments feed both the view
 * (firmware version) and the presenter. The router and view are attached to the presenter on every
 * onStart.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.BsUsbCellSettingsFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.AdvertBaseSettingsVdArgs
import ru.peltera.config.model.factory.BaUsbPresenterFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.presenter.BsUsbCellSettingsPresenter
import ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.presenter.BsUsbCellSettingsPresenterImpl
import ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.route.BsUsbCellSettingsRouter
import ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.route.BsUsbCellSettingsRouterImpl
import ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.view.BsUsbCellSettingsViewImpl

class BsUsbCellSettingsFragment : MvpFragment<BsUsbCellSettingsFragmentBinding>(), KodeinAware {
    override val kodein by closestKodein()
    override val presenterFactory: BaUsbPresenterFactory by instance()
    override val viewBindingClass = BsUsbCellSettingsFragmentBinding::class.java
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false

    /**
     * Set by handleArguments and read in createMvpObjects. If it is read before the arguments are
     * handled, Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: AdvertBaseSettingsVdArgs

    private lateinit var router: BsUsbCellSettingsRouter
    private lateinit var presenter: BsUsbCellSettingsPresenter
    private lateinit var view: BsUsbCellSettingsViewImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = AdvertBaseSettingsVdArgs.from(arguments)
    }

    /**
     * Order matters here. The router and view are built first, then the presenter. The presenter
     * is handed to view.onFinishInflate last, so the view already has its callback target.
     */
    override fun BsUsbCellSettingsFragmentBinding.createMvpObjects() {
        (WeakReference<NavController>(findNavController())).apply {
            BsUsbCellSettingsRouterImpl(this).let {
                router = it
            }
        }

        (WeakReference<Fragment>(this@BsUsbCellSettingsFragment)).apply {
            BsUsbCellSettingsViewImpl(
                binding = this@createMvpObjects,
                fragment = this,
                bsUsbFirmwareVersion = fragmentArgs.advertBaseFirmwareVersion
            ).let {
                view = it
            }
        }

        // The presenter comes from getViewModel with the injected factory. attachArguments runs
        // each time createMvpObjects runs.
        presenter = getViewModel(BsUsbCellSettingsPresenterImpl::class.java, presenterFactory).apply {
            attachArguments(fragmentArgs)
        }
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        // Back presses go to the presenter, which decides what happens next.
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // This runs after presenter.onStart on every start. It relies on view and router having
        // already been assigned in createMvpObjects.
        presenter.attachMvpObjects(view, router)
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
