/*
 * Feeds the select-sensor view pager a fixed page count and builds a new page fragment for each
 * position it asks for.
 */
package ru.peltera.config.ui.configurator.select_sensor.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.SelectBtDeviceFragment
import ru.peltera.config.ui.configurator.usb.select_device.SelectUsbDeviceFragment

class SelectSensorStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = 2
    override fun createFragment(position: Int): Fragment {
        // Only position 0 gets SelectBtDeviceFragment; any other index falls through to
        // SelectUsbDeviceFragment.
        return if(position == 0) SelectBtDeviceFragment()
        else                             SelectUsbDeviceFragment()
    }
}
