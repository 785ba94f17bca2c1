package ru.peltera.config.ui.configurator.usb.connect_to_device.router

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.model.arguments.UsbSensorOnlineDataArguments
import ru.peltera.config.model.arguments.UsbTd600OnlineDataArguments
import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

/**
 * Роутер экрана подключения к USB устройству.
 */
class ConnectToUsbSensorRouterImpl(navController: WeakReference<NavController>) : BaseMvpRouter(navController),
    ConnectToUsbSensorRouter {

    override fun navigateToPreviousScreen() {
        // Does nothing if the NavController has already been released from the weak reference.
        navController?.navigateUp()
    }

    /**
     * Перейти на экран онлайн данных usb устройства.
     */
    override fun navigateToUsbDeviceDataScreen(
        sensorModel: EscortSensorMenuItem.Type,
        networkAddressList: List<Int>,
    ) {
        val (destination, bundle) = getDestinationWithArguments(sensorModel, networkAddressList)
        // Pops the back stack down to the connection-type screen and keeps that screen, so Back
        // from the data screen skips this connecting screen.
        val optionsBldr = NavOptions.Builder().setPopUpTo(R.id.selectTypeConnectionFragment, false)
        val navOptions = optionsBldr.build()
        // Skipped silently when the NavController is gone.
        navController?.navigate(destination, bundle, navOptions)
    }

    /**
     * Получить пару из destination и аргументов в виде bundle для найвигации на экран просмотра онлайн данных подключенного устройства.
     *
     * @param sensorModel            [EscortSensorMenuItem.Type] тип устройства.
     * @param addressList            [List <Int>] список сетевых адресов устройств.
     *
     * @return пара из id destination и bundle аргументов; для неизвестного типа устройства id равен 0.
     */
    private fun getDestinationWithArguments(
        sensorModel: EscortSensorMenuItem.Type,
        addressList: List<Int>,
    ): Pair<Int, Bundle?> {

        // Arguments carry sensorModel.ordinal, so reordering EscortSensorMenuItem.Type changes the
        // type that the target screen reads.
        val (destinationId, args) = when (sensorModel) {
            // These single-device screens take only the first address; first() throws on an empty
            // list, so the caller must pass at least one.
            EscortSensorMenuItem.Type.TD_100_USB, EscortSensorMenuItem.Type.TD_150_USB,
            EscortSensorMenuItem.Type.TD_500_USB -> R.id.usbDeviceDataFragment to
                    UsbSensorOnlineDataArguments(
                        sensorModel.ordinal,
                        addressList.first()
                    ).toBundle()
            // TD_600 gets the whole address list, so several devices can be shown at once.
            EscortSensorMenuItem.Type.TD_600_USB -> R.id.td600UsbOnlineFragment to
                    UsbTd600OnlineDataArguments(sensorModel.ordinal, addressList).toBundle()
            EscortSensorMenuItem.Type.DU_180_USB -> R.id.duDeviceDataFragment to
                    UsbSensorOnlineDataArguments(sensorModel.ordinal, addressList.first()).toBundle()
            // The advertising base screen is opened without arguments.
            EscortSensorMenuItem.Type.ADVERT_BASE_USB -> R.id.advertising_base to null
            else -> 0 to null
        }
        return Pair(destinationId, args)
    }
}
