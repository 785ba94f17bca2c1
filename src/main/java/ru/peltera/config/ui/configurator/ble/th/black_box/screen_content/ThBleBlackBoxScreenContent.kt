/*
 * Holds the black box screen's state: picker values, the connection and download flags, the
 * progress flag, diagram button visibility and the package counters. Every var has a private
 * setter, so it changes only through the update and set methods. Two helpers turn the pickers into
 * a block count and the package counters into a percentage.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.screen_content

class ThBleBlackBoxScreenContent {

    val actionClearBB = 1
    val actionGetAllBB = 2
    val actionGetOptionalSizeBB = 3

    var pickerDaysValue = 0
        private set
    var pickerHoursValue = 1
        private set
    /**
     * Upper bound applied by daysAndHoursToMemoryBlockCount.
     */
    private val maxMemoryBlockSize = 720

    /** Actual state device connection */
    var connectedState = true
        private set

    /** Actual state of black box download progress */
    var bbDownloadInProgress = true
        private set

    var progressState = false
        private set

    var btnDiagramVisibility = false
        private set

    var currentPackage = 0
        private set
    var countOfPackages = 0
        private set

    fun updateProgressState(state: Boolean) {
        progressState = state
    }

    /**
     * Counts one block per hour and caps the total at maxMemoryBlockSize. For example, 2 days and
     * 5 hours gives 53, and 31 days gives 744, which is capped to 720.
     */
    fun daysAndHoursToMemoryBlockCount(days: Int, hours: Int): Int {
        val requiredMemoryBlockCount = days * 24 + hours
        return if (requiredMemoryBlockCount > maxMemoryBlockSize)
            maxMemoryBlockSize
        else
            requiredMemoryBlockCount
    }

    fun updatePickerDaysValue(days: Int) {
        pickerDaysValue = days
    }

    fun updatePickerHoursValue(hours: Int) {
        pickerHoursValue = hours
    }

    /**
     * When the counters are equal the result is 100, including 0 of 0. Otherwise a zero count is
     * replaced by 1 to avoid division by zero, and integer division truncates, so 3 of 8 gives 37.
     */
    fun mathProgressPercent(currentPackage: Int, countOfPackages: Int): Int {
        return if (currentPackage != countOfPackages) {
            val countOfPack = if (countOfPackages == 0) 1 else countOfPackages
            (currentPackage * 100) / countOfPack
        } else
            100
    }

    /** Apply new values of current & count of packages for the black box progress dialog */
    fun updateDialogBlackBoxProgress(currentPackage: Int, countOfPackages: Int) {
        // Stores the raw counters only; the percentage is computed separately by
        // mathProgressPercent.
        this.currentPackage = currentPackage
        this.countOfPackages = countOfPackages
    }

    fun setBtnDiagramVisibility(state: Boolean) {
        this.btnDiagramVisibility = state
    }

    fun setConnectedState(state: Boolean) {
        connectedState = state
    }


    fun setBlackBoxDownloadProgressState(state: Boolean) {
        bbDownloadInProgress = state
    }
}
