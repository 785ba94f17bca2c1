/*
 * Hosts the configurator screen: it keeps the display on, registers two camera-permission requests
 * and one application-settings request, and builds a router, a view and a presenter around them.
 * Every request result is forwarded to the presenter, which also receives the start, resume, pause
 * and stop callbacks. The router is built from the request objects, so they must exist before
 * createMvpObjects runs.
 */
package ru.peltera.config.ui.configurator.activity

import android.Manifest.permission.CAMERA
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.ActivityResultRegistry
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.R
import ru.peltera.config.databinding.ActivityConfiguratorBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.activity_result_api.OpenApplicationSettingsRequest
import ru.peltera.config.model.activity_result_api.PermissionRequest
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpActivity
import ru.peltera.config.ui.configurator.activity.presenter.ConfigActivityPresenter
import ru.peltera.config.ui.configurator.activity.presenter.ConfigActivityPresenterImpl
import ru.peltera.config.ui.configurator.activity.route.ConfigActivityRouter
import ru.peltera.config.ui.configurator.activity.route.ConfigActivityRouterImpl
import ru.peltera.config.ui.configurator.activity.view.ConfigActivityViewImpl

class ConfiguratorActivity : MvpActivity<ActivityConfiguratorBinding>(), KodeinAware {

  companion object {
    const val REQUEST_CAMERA_FOR_FLASH_ON = 101
    const val REQUEST_CAMERA_FOR_FLASH_OFF = 102


    const val SUPPORT_PHONE_NUMBER = "+70000000000"
    const val SUPPORT_TELEGRAM_ID = "Example_helpdesk_Bot"
    const val SUPPORT_VIBER_URI = "ExampleHelpdesk"

  }

  /**
   * Resolves the nearest Kodein container, from which presenterFactory is looked up by instance().
   */
  override val kodein: Kodein by closestKodein()

  override val presenterFactory: ContextViewModelFactory by instance()

  override val viewBindingClass: Class<ActivityConfiguratorBinding> = ActivityConfiguratorBinding::class.java
  override val enableHandleOnBackPressed: Boolean = false
  override val haveOptionsMenu: Boolean = false

  /**
   * Assigned in createMvpObjects; reading them earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var view: ConfigActivityViewImpl
  private lateinit var presenter: ConfigActivityPresenter
  private lateinit var router: ConfigActivityRouter

  /**
   * Assigned in registerRequests and passed to the router, so they must be set before
   * createMvpObjects runs.
   */
  private lateinit var requestCameraFlashOn: PermissionRequest
  private lateinit var requestCameraFlashOff: PermissionRequest
  private lateinit var requestApplicationSettings: OpenApplicationSettingsRequest

  override fun ActivityResultRegistry.registerRequests() {
    val tag = this@ConfiguratorActivity.javaClass.name
    // Both requests ask for CAMERA but report to different presenter callbacks, so the request
    // used decides which handler receives the result. The lambdas read presenter only when a
    // result arrives, after createMvpObjects has set it.
    requestCameraFlashOn = PermissionRequest(tag, this, CAMERA) { presenter.onPermissionResultCameraFlashOn(it) }
    requestCameraFlashOff = PermissionRequest(tag, this, CAMERA) { presenter.onPermissionResultCameraFlashOff(it) }
    // Only the result code goes to the presenter; the other callback argument is dropped.
    requestApplicationSettings = OpenApplicationSettingsRequest(tag, packageName, this) { _, resultCode ->
      presenter.onOpenResultApplicationSettings(resultCode)
    }

    registerRequest(requestCameraFlashOn)
    registerRequest(requestCameraFlashOff)
    registerRequest(requestApplicationSettings)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Keeps the display from sleeping while this window is visible.
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  override fun ActivityConfiguratorBinding.createMvpObjects() {
    // The router holds the NavController and the activity through WeakReferences, so it does not
    // keep them strongly reachable.
    router = ConfigActivityRouterImpl(
      WeakReference(this@ConfiguratorActivity.findNavController(R.id.nav_host_main)),
      WeakReference(this@ConfiguratorActivity),
      requestCameraFlashOn,
      requestCameraFlashOff,
      requestApplicationSettings
    )

    view = ConfigActivityViewImpl(this)
    // Unlike view and router, the presenter comes from getViewModel with presenterFactory rather
    // than being constructed here.
    presenter = getViewModel(this@ConfiguratorActivity, ConfigActivityPresenterImpl::class.java, presenterFactory)
    view.onFinishInflate(presenter)
  }

  override fun onStart() {
    super.onStart()
    presenter.onStart()
    // Runs after presenter.onStart on every start, so view and router are handed to the presenter
    // each time the activity starts.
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

  override fun onActivityBackPressed() {
  }
}
