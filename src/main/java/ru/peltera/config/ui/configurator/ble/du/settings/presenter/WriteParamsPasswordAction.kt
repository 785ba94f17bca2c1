package ru.peltera.config.ui.configurator.ble.du.settings.presenter

/**
 * Bounds passed per field: delta 1..179, inclusion and shutdown delay 1..65535.
 */
class WriteParamsPasswordAction(
    private val isSupportedFiltrationLevel: Boolean,
    private val presenter: DuBleSettingsPresenterImpl,
    private val delta: Int?,
    private val inclusionDelay: Int?,
    private val shutdownDelay: Int?
) : (String) -> Unit {
    /**
     * All steps use the same password, in a fixed order: filtration level first, then delta,
     * inclusion delay, shutdown delay.
     */
    override fun invoke(password: String) {
        if (isSupportedFiltrationLevel && presenter.screenContent.isLevelFiltrationChanged) {
            // A null current level sends nothing.
            presenter.screenContent.getCurrentLevelFiltration()?.let {
                presenter.sendCommandInstallFiltrationLevel(it, password)
            }
        }
        presenter.isValidIntParam(
            delta, 1, 179,
            presenter.screenContent.deltaValueOrig,
            DeltaRangeWarning(presenter),
            SendDeltaCommand(presenter, password)
        )
        presenter.isValidIntParam(
            inclusionDelay, 1, 65535,
            presenter.screenContent.inclusionDelayValueOrig,
            InclusionDelayRangeWarning(presenter),
            SendInclusionDelayCommand(presenter, password)
        )
        presenter.isValidIntParam(
            shutdownDelay, 1, 65535,
            presenter.screenContent.shutDownDelayValueOrig,
            ShutdownDelayRangeWarning(presenter),
            SendShutdownDelayCommand(presenter, password)
        )
    }
}
