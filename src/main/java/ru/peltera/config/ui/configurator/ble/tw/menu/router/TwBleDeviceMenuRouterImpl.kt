/*
 * Turns actions from the BLE device menu into NavController operations, with the controller handed
 * to BaseMvpRouter and the parent fragment kept in its own weak reference. Forward moves call
 * navigate with an action or destination id and a Bundle built from an argument object. Backward
 * moves pop the stack to the connection-type selection screen and keep that screen. Every call
 * does nothing when the inherited navController is null.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.TarirBleStartArguments
import ru.peltera.config.model.arguments.TdBleSettingsArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TwBleDeviceMenuRouterImpl(
    /** контроллер навигации */
    navController: WeakReference<NavController>,

    /** родительский фрагмент */
    private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), TwBleDeviceMenuRouter {

    /**
     * Переход на предыдущий экран
     */
    override fun navigateToPreviousScreen() {

        // Pops back to selectTypeConnectionFragment with inclusive set to false, so every screen
        // above it is removed and it becomes the visible one; navigateToSelectTypeConnectionScreen
        // uses the same target.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }


    /**
     * Переход на экран Настроек
     */
    override fun navigateToSettingsScreen(fwVersion: Int?) {

        // Only the firmware version travels to the settings screen, wrapped in
        // TdBleSettingsArguments, and it may be null.
        navController?.navigate(
            R.id.action_twBleMenuFragment_to_twBleSettingsFragment,
            TdBleSettingsArguments(fwVersion).toBundle()
        )
    }

    /**
     * Переход на экран дополнительных возможностей
     */
    override fun navigateToAdditionalFeaturesScreen(
        arguments: BleDeviceDataArguments
    ) {

        navController?.navigate(
            R.id.action_twBleMenuFragment_to_twBleAdditionalFeaturesFragment,
            arguments.toBundle()
        )
    }

    /**
     * Переход на экран дополнительных настроек
     */
    override fun navigateToAdditionalSettingsScreen(
        arguments: BleDeviceDataArguments
    ) {

        navController?.navigate(
            R.id.action_twBleMenuFragment_to_twBleAdditionalFragment,
            arguments.toBundle()
        )
    }

    /**
     * переход на экран данных
     */
    override fun navigateToDataScreen(
        arguments: BleDeviceDataArguments,
        fwVersion: Int?
    ) {

        navController?.navigate(
            R.id.action_twBleMenuFragment_to_twBleOnlineDataFragment,
            arguments.toBundle()
        )
    }

    /**
     * переход на экран тарировки
     */
    override fun navigateToTarirovkaScreen(
        deviceType: Int,
        maxDiapazon: Int,
        isSupportedConversion: Boolean
    ) {

        // Navigates to a destination id instead of an action from this menu, and the bundle
        // carries only the conversion flag.
        navController?.navigate(
            R.id.tarirovkaBleStartFragment,
            TarirBleStartArguments(
                isSupportedConversion
            ).toBundle()
        )
    }

    /**
     * переход на экран выбора типа (протокола) подключения БД
     */
    override fun navigateToSelectTypeConnectionScreen() {

        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }
}
