/*
 * Builds and drives one screen for a BLE device's online data, using a router, a view and a
 * presenter. The fragment arguments are parsed in handleArguments and stored. createMvpObjects
 * then builds the router and view, obtains the presenter and hands it the same arguments. Each
 * lifecycle callback is forwarded to the presenter. The view and router are attached to the
 * presenter only in onStart.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.DuBleDeviceFragmentBinding
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.du.online_data.presenter.DuBleDeviceDataPresenter
import ru.peltera.config.ui.configurator.ble.du.online_data.presenter.DuBleDeviceDataPresenterImpl
import ru.peltera.config.ui.configurator.ble.du.online_data.router.DuBleDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.du.online_data.router.DuBleDeviceDataRouterImpl
import ru.peltera.config.ui.configurator.ble.du.online_data.view.DuBleDeviceDataViewImpl

class DuBleDeviceDataFragment : MvpFragment<DuBleDeviceFragmentBinding>(), KodeinAware {

  override val kodein: Kodein by closestKodein()

  override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

  override val viewBindingClass = DuBleDeviceFragmentBinding::class.java

  override val enableHandleOnBackPressed: Boolean = true

  override val haveOptionsMenu: Boolean = false

  /**
   * Set only in handleArguments, which has to run before createMvpObjects reads it, or the
   * lateinit access throws.
   */
  private lateinit var fragmentArguments: BleDeviceDataArguments

  override fun handleArguments(arguments: Bundle) {
    fragmentArguments = BleDeviceDataArguments.from(arguments)
  }

  private lateinit var router: DuBleDeviceDataRouter

  private lateinit var viewImpl: DuBleDeviceDataViewImpl

  private lateinit var presenter: DuBleDeviceDataPresenter

  override fun DuBleDeviceFragmentBinding.createMvpObjects() {

    // The nav controller is held weakly so the router does not keep it alive.
    router = DuBleDeviceDataRouterImpl(WeakReference(this@DuBleDeviceDataFragment.findNavController()))

    viewImpl = DuBleDeviceDataViewImpl(this, WeakReference(this@DuBleDeviceDataFragment), fragmentArguments)

    // The presenter comes from getViewModel with the injected factory instead of being constructed
    // here, and it receives the parsed arguments before the view sees it.
    presenter = this@DuBleDeviceDataFragment.getViewModel(
      DuBleDeviceDataPresenterImpl::class.java,
      presenterFactory
    ).apply {
      attachArguments(fragmentArguments)
    }

    // Runs last, so the view gets a presenter that already holds its arguments.
    viewImpl.onFinishInflate(presenter)
  }

  override fun onFragmentBackPressed() {
    // Back presses reach this method because enableHandleOnBackPressed is true.
    presenter.onBackPressed()
  }

  override fun onStart() {
    super.onStart()
    presenter.onStart()
    // The presenter's onStart runs before the view and router are attached, and the attachment is
    // repeated on every start.
    presenter.attachMvpObjects(viewImpl, router)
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
