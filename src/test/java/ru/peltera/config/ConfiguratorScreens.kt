package ru.peltera.config

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.peltera.config.TestScreens.idle
import ru.peltera.config.TestScreens.shownFragment
import ru.peltera.config.TestScreens.texts
import ru.peltera.config.device.BleSensor
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.ui.configurator.activity.ConfiguratorActivity
import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.SelectBtDeviceFragment

/** Area B helpers: the configurator as the main menu opens it, with the BLE service the host binds. */
object ConfiguratorScreens {

    val app: App get() = RuntimeEnvironment.getApplication() as App

    val blePermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
    )

    /** Grants what the BLE path asks for and lets every bindService reach the app's own BLE service. */
    fun bleHost(grant: Boolean = true): BleServiceOnCallback {
        if (grant) shadowOf(app).grantPermissions(*blePermissions)
        val service = Robolectric.buildService(BleServiceOnCallback::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, BleServiceOnCallback::class.java), service.onBind(null)
        )
        return service
    }

    fun configurator(): ConfiguratorActivity =
        Robolectric.buildActivity(ConfiguratorActivity::class.java).setup().visible().get().also { idle() }

    /** Runs the main looper until [done] (screens parse replies on Dispatchers.Default), at most ~5 s. */
    fun waitFor(done: () -> Boolean) {
        repeat(500) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        error("the screen did not settle")
    }

    fun nav(activity: ConfiguratorActivity): NavController = Navigation.findNavController(activity, R.id.nav_host_main)

    fun destination(activity: ConfiguratorActivity): Int = nav(activity).currentDestination!!.id

    fun shown(activity: ConfiguratorActivity): Fragment = shownFragment(activity)

    fun screenTexts(activity: ConfiguratorActivity): List<String> = texts(activity.window.decorView)

    /** The Bluetooth page of the connection-type screen. */
    fun bluetoothPage(activity: ConfiguratorActivity): SelectBtDeviceFragment =
        shown(activity).childFragmentManager.fragments.filterIsInstance<SelectBtDeviceFragment>().single()

    fun list(fragment: Fragment): RecyclerView = fragment.requireView().findViewById(R.id.recycler_view)

    fun row(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }

    /** Taps the row of [list] that shows [text]. */
    fun clickRow(list: RecyclerView, text: String) {
        row(list, text)!!.performClick()
        idle()
    }

    /** From the connection-type screen: the family's tile (by its abbreviation), then "Connect" on the sensor's row. */
    fun connectThroughSearch(activity: ConfiguratorActivity, tileAbbreviation: Int, sensor: BleSensor) {
        clickRow(list(bluetoothPage(activity)), activity.getString(tileAbbreviation))
        row(list(shown(activity)), sensor.name)!!.findViewById<View>(R.id.btn_connect).performClick()
        idle()
    }

    fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    fun dialogTexts(dialog: AlertDialog): List<String> = texts(dialog.window!!.decorView)

    fun clickPositive(dialog: AlertDialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }
}
