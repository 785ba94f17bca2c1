/*
 * Runs the TD-600 USB settings screen in the MVP pattern by building a router, a view and a
 * presenter and forwarding lifecycle and back-press events to the presenter. handleArguments must
 * run before createMvpObjects, because createMvpObjects reads the lateinit fragmentArguments for
 * the firmware version passed to the view. The presenter is obtained from Kodein's factory through
 * the presenter interface's invoke. The view and router reach the presenter only in onStart.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.Td600UsbSettingsFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.model.arguments.Td600UsbSettingsArguments
import ru.peltera.config.model.factory.Td600UsbPresenterFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.td_600.settings.presenter.Td600UsbSettingsPresenter
import ru.peltera.config.ui.configurator.usb.td_600.settings.router.Td600UsbSettingsRouter
import ru.peltera.config.ui.configurator.usb.td_600.settings.view.Td600UsbSettingsViewImpl

class Td600UsbSettingsFragment : MvpFragment<Td600UsbSettingsFragmentBinding>(), KodeinAware {

    override val kodein by closestKodein()

    override val presenterFactory: Td600UsbPresenterFactory by instance()

    override val viewBindingClass = Td600UsbSettingsFragmentBinding::class.java

    /**
     * Back presses are routed to onFragmentBackPressed, and the fragment creates no options menu.
     */
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false

    private lateinit var fragmentArguments: Td600UsbSettingsArguments

    private lateinit var presenter: Td600UsbSettingsPresenter
    private lateinit var router: Td600UsbSettingsRouter
    private lateinit var view: Td600UsbSettingsViewImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = Td600UsbSettingsArguments.from(arguments)
    }

    override fun Td600UsbSettingsFragmentBinding.createMvpObjects() {
        val navController = findNavController()
        // The router and view hold the nav controller and the fragment through weak references, so
        // they do not keep either alive after the fragment is gone.
        router = Td600UsbSettingsRouter(WeakReference(navController))
        val weakFragment = WeakReference<Fragment>(this@Td600UsbSettingsFragment)
        view = Td600UsbSettingsViewImpl(binding, weakFragment, fragmentArguments.fwVersion)
        presenter = Td600UsbSettingsPresenter(owner = this@Td600UsbSettingsFragment, factory = presenterFactory)
        // This hands the presenter to the view as its callback, so user actions reach the
        // presenter before it is attached in onStart.
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Attaching runs after presenter.onStart on every start, so the view and router are
        // attached again whenever the fragment becomes visible again.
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
