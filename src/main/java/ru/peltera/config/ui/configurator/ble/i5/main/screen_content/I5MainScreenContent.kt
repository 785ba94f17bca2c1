/*
 * Holds the mutable screen state: a firmware number, null until set, and a device name that starts
 * empty.
 */
package ru.peltera.config.ui.configurator.ble.i5.main.screen_content

class I5MainScreenContent {
   var firmware: Int? = null
   var deviceName: String = ""
   
   fun updateDeviceName(newName: String){
      deviceName = newName
   }
}
