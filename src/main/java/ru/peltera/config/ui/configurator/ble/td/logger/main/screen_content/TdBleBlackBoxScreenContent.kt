/*
 * Holds the black box screen's state: action ids, picker values, download progress, and the
 * connection and button flags. Each value is changed only through its own update or set method.
 * The class also turns a days-and-hours choice into a capped block count and turns package
 * progress into a percent.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.screen_content

class TdBleBlackBoxScreenContent {

    val actionClearBB = 1
    val actionGetAllBB = 2
    val actionGetOptionalSizeBB = 3

    private val maxMemoryBlockSize = 720
    /**
     * Counts one block per hour and caps the result at 720. For example, 2 days 5 hours gives 53,
     * while 31 days gives 744, which is cut to 720.
     */
    fun daysAndHoursToMemoryBlockCount(days: Int, hours: Int): Int {
        val count = (days * 24) + hours
        return if (count > maxMemoryBlockSize) maxMemoryBlockSize else count
    }

    var progressState: Boolean = false
        private set
    var pickerDaysValue: Int = 0
        private set
    /**
     * The hours picker starts at 1, so the default choice of 0 days and 1 hour gives one block.
     */
    var pickerHoursValue: Int = 1
        private set
    var currentPackage: Int = 0
        private set
    var countOfPackages: Int = 0
        private set
    var btnDiagramVisibility: Boolean = false
        private set
    var connectedState: Boolean = true
        private set
    var bbDownloadInProgress: Boolean = true
        private set

    fun updateProgressState(state: Boolean) {
        this.progressState = state
    }

    fun updatePickerDaysValue(days: Int) {
        this.pickerDaysValue = days
    }
    fun updatePickerHoursValue(hours: Int) {
        this.pickerHoursValue = hours
    }

    fun updateDialogBlackBoxProgress(currentPackage: Int, countOfPackages: Int) {
        this.currentPackage = currentPackage
        this.countOfPackages = countOfPackages
    }

    fun setBtnDiagramVisibility(state: Boolean) {
        btnDiagramVisibility = state
    }

    fun setConnectedState(state: Boolean) {
        connectedState = state
    }

    fun setBlackBoxDownloadProgressState(state: Boolean) {
        bbDownloadInProgress = state
    }

    /**
     * Equal values return 100, so 0 of 0 reads as 100. A zero total otherwise divides by 1.
     * Integer division rounds down: 3 of 12 gives 25, and 1 of 3 gives 33.
     */
    fun mathProgressPercent(currentPackage: Int, countOfPackages: Int): Int {
        return if (currentPackage != countOfPackages) {
            currentPackage * 100 / if (countOfPackages == 0) 1 else countOfPackages
        } else {
            100
        }
    }
}
