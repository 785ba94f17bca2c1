/*
 * Writes the edited DU settings to the device using one password: each held field is checked
 * against its range and its original value, and the presenter is asked to send one command per
 * field. The presenter carries the shared state: its screenContent holds the original values and
 * change flags, and its view shows the range warnings. The order of the checks matters because the
 * top angle command also carries a bottom angle.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.R

/**
 * Bounds passed per field: top and bottom angle and delta 1..179, inclusion and shutdown delay
 * 1..65535.
 */
class WriteParamsPasswordAction(
    private val isSupportedFiltrationLevel: Boolean,
    private val presenter: DuBleSettingsPresenterImpl,
    private val top: Int?,
    private val bottom: Int?,
    private val delta: Int?,
    private val inclusionDelay: Int?,
    private val shutdownDelay: Int?
) : (String) -> Unit {
    /**
     * All steps use the same password, in a fixed order: filtration level first, then top angle
     * (sent with the bottom angle), bottom angle, delta, inclusion delay, shutdown delay.
     */
    override fun invoke(password: String) {
        // Filtration level is sent only when the device supports it and the user changed it, and a
        // null current level skips that send.
        if (isSupportedFiltrationLevel && presenter.screenContent.isLevelFiltrationChanged) {
            presenter.screenContent.getCurrentLevelFiltration()?.let {
                presenter.sendCommandInstallFiltrationLevel(it, password)
            }
        }
        val angleRangeWarning: () -> Unit = { presenter.view?.showSnackBar(R.string.angle_value_only_1_to_179, null) }
        // The bottom sent together with the top is the edited bottom when it lies in 1..179,
        // otherwise the original bottom, so a top of 30 with a bottom of 200 or null sends
        // bottomAngleValueOrig.
        presenter.isValidIntParam(
            top, 1, 179,
            presenter.screenContent.topAngleValueOrig,
            angleRangeWarning,
            { presenter.sendCommandInstallAngle(it, password, bottom?.takeIf { b -> b in 1..179 } ?: presenter.screenContent.bottomAngleValueOrig) }
        )
        presenter.isValidIntParam(
            bottom, 1, 179,
            presenter.screenContent.bottomAngleValueOrig,
            angleRangeWarning,
            { presenter.sendCommandInstallBottom(it, password) }
        )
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
