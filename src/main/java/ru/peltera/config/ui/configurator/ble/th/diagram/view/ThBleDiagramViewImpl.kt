/*
 * Binds the BLE diagram screen: a back button, save and share buttons, one chip per measured
 * parameter, and a line chart that plots readings against a list of timestamps. User actions on
 * those views go straight to the PresenterCallback. The presenter pushes state back through
 * attachScreenContent, changeActionBarTitle and changeDiagramData. onFinishInflate must run before
 * anything else because it stores presenterCallback, which every listener and dialog callback here
 * calls. Alert dialogs are tracked by tag through the base class stack so the presenter can save
 * and drop their state.
 */
package ru.peltera.config.ui.configurator.ble.th.diagram.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

import ru.peltera.config.R
import ru.peltera.config.databinding.ThBleDiagramFragmentBinding
import ru.peltera.config.internal.util.DatePatterns
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.axis_render.TopXLabelAxisRenderer
import ru.peltera.config.ui.configurator.ble.th.diagram.screen_content.ThBleDiagramScreenContent
import ru.peltera.config.ui.configurator.ble.th.diagram.screen_content.ThBleDiagramScreenContent.DiagramParam
import ru.peltera.config.ui.configurator.ble.th.diagram.view.ThBleDiagramView.PresenterCallback

/**
 * The door chips are shown only when arguments equals the exact string "true"; any other text
 * hides them.
 */
class ThBleDiagramViewImpl(
    private val binding: ThBleDiagramFragmentBinding,
    private val arguments: String,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<PresenterCallback>(
    parentFragment = parentFragment
), ThBleDiagramView {

    /**
     * Taken once from the binding root and used for strings, colors and dialogs in every method
     * below.
     */
    override val context: Context = binding.root.context

    /**
     * Assigns presenterCallback first, so the click listeners set up after it, and the dialog
     * callbacks used later, never see it unset.
     */
    override fun onFinishInflate(presenterCallback: PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.ivBack.setImageResource(R.drawable.arrow_back_black)
        binding.ivBack.setOnClickListener {
            presenterCallback.onBtnBackClick()
        }

        binding.tvTitle.setText(R.string.param_loading)

        binding.tvBtnSave.setText(R.string.save)
        binding.tvBtnShare.setText(R.string.share)

        binding.ivBtnSave.setImageResource(R.drawable.ic_save_light)
        binding.ivBtnShare.setImageResource(R.drawable.ic_share_light)

        binding.containerBtnSave.setOnClickListener {
            presenterCallback.onBtnSaveAsTableClick()
        }

        binding.containerBtnShare.setOnClickListener {
            presenterCallback.onBtnShareTableClick()
        }

        binding.chipTemperature.setText(R.string.temperature)
        binding.chipLight.setText(R.string.light)
        binding.chipHumidity.setText(R.string.humidity)
        binding.chipMagneticField.setText(R.string.magnetic_field)
        binding.chipDoorFirst.setText(R.string.door_first)
        binding.chipDoorSecond.setText(R.string.door_second)

        // For example, "TRUE" or "1" still hides both door chips, since the comparison is exact
        // and case-sensitive.
        if (arguments != "true") {
            binding.chipDoorFirst.isVisible = false
            binding.chipDoorSecond.isVisible = false
        }

        // Only the six known chip ids reach the presenter; an id outside this list, such as the
        // one sent when the selection is cleared, is ignored.
        binding.chipGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.chip_temperature -> presenterCallback.onChipTemperatureClick()
                R.id.chip_light -> presenterCallback.onChipLightClick()
                R.id.chip_humidity -> presenterCallback.onChipHumidityClick()
                R.id.chip_magnetic_field -> presenterCallback.onChipMagneticFieldClick()
                R.id.chip_door_first -> presenterCallback.onChipDoorFirstClick()
                R.id.chip_door_second -> presenterCallback.onChipDoorSecondClick()
            }
        }

        binding.chart.apply {
            // Shown by the chart until changeDiagramData gives it a data set.
            noDataText = context.getString(R.string.empty_data_for_saves)
            setNoDataTextColor(ContextCompat.getColor(context, R.color.green))

            description.isEnabled = false
            isDoubleTapToZoomEnabled = false
            isScaleXEnabled = true
            isScaleYEnabled = true

            axisRight.apply {
                isEnabled = false

            }

            axisLeft.apply {
                // With a granularity of 1, the left axis never steps between labels by less than
                // one unit, and each label is truncated to an integer (12.9 shows as "12").
                granularity = 1f
                labelCount = 7
                valueFormatter = object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase): String {
                        return value.toInt().toString()
                    }
                }
            }

            xAxis.apply {
                labelCount = 5
                // Интервал, с которым рисуются линии сетки
                granularity = 16f
                // Places labels above and below the plot; the top row is drawn by the custom
                // renderer set in installXAxisValueFormatter.
                position = XAxis.XAxisPosition.BOTH_SIDED
                textSize = 10f
                setDrawAxisLine(true)
                setDrawGridLines(true)
                setDrawLabels(true)
            }

            invalidate()
        }
    }

    /**
     * Rebuilds the whole screen from one state object, so it can be replayed, for example after
     * the view is recreated.
     */
    override fun attachScreenContent(screenContent: ThBleDiagramScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.progressState)

        // Checking a chip here goes through the same group whose listener forwards chip changes to
        // the presenter. The title and the selected chip are always set together.
        when (screenContent.currentDiagramParam) {
            DiagramParam.TEMPERATURE -> {
                binding.tvTitle.setText(R.string.temperature)
                binding.chipGroup.check(R.id.chip_temperature)
            }
            DiagramParam.HUMIDITY -> {
                binding.tvTitle.setText(R.string.humidity)
                binding.chipGroup.check(R.id.chip_humidity)
            }
            DiagramParam.LIGHT -> {
                binding.tvTitle.setText(R.string.light)
                binding.chipGroup.check(R.id.chip_light)
            }
            DiagramParam.MAGNETIC_FIELD -> {
                binding.tvTitle.setText(R.string.magnetic_field)
                binding.chipGroup.check(R.id.chip_magnetic_field)
            }
            DiagramParam.DOOR_FIRST -> {
                binding.tvTitle.setText(R.string.door_first)
                binding.chipGroup.check(R.id.chip_door_first)
            }
            DiagramParam.DOOR_SECOND -> {
                binding.tvTitle.setText(R.string.door_second)
                binding.chipGroup.check(R.id.chip_door_second)
            }
            else -> {
                binding.tvTitle.setText(R.string.param_loading)
                // NO_ID clears the chip selection, so no parameter appears chosen while the title
                // reads as loading.
                binding.chipGroup.check(View.NO_ID)
            }
        }

        // The chart is left untouched when there is no diagram data, so it keeps its previous
        // contents or its no-data text.
        screenContent.diagramData?.also { diagramData ->
            changeDiagramData(
                entries = diagramData.entries,
                times = diagramData.times
            )
        }
    }

    /**
     * Changes only the title text; the chip selection and the chart stay as they are.
     */
    override fun changeActionBarTitle(diagramParam: DiagramParam) {
        when (diagramParam) {
            DiagramParam.TEMPERATURE -> binding.tvTitle.setText(R.string.temperature)
            DiagramParam.LIGHT -> binding.tvTitle.setText(R.string.light)
            DiagramParam.HUMIDITY -> binding.tvTitle.setText(R.string.humidity)
            DiagramParam.MAGNETIC_FIELD -> binding.tvTitle.setText(R.string.magnetic_field)
            DiagramParam.DOOR_FIRST -> binding.tvTitle.setText(R.string.door_first)
            DiagramParam.DOOR_SECOND -> binding.tvTitle.setText(R.string.door_second)
            else -> binding.tvTitle.setText(R.string.param_loading)
        }
    }

    /**
     * The x value of each entry is read as an index into times by the axis formatters, so both
     * lists must line up. Entry x = 3 is labelled from times[3].
     */
    override fun changeDiagramData(entries: List<Entry>, times: List<Long>) {
        val set = LineDataSet(entries, "")
        installSettings(set, context)

        val data = LineData()
        data.addDataSet(set)

        val chart = binding.chart.apply {
            this.data = data
            installXAxisValueFormatter(this, times)

            extraRightOffset = 16f
            extraLeftOffset = 8f
            extraTopOffset = 8f
            extraBottomOffset = 8f
            // Animates only along X for 800 ms; a Y duration of 0 means no vertical animation.
            animateXY(800, 0)

            (this.data as LineData).notifyDataChanged()
            // The data is refreshed first so its min and max values are recomputed, then the chart
            // recomputes its axes from them, and invalidate redraws.
            notifyDataSetChanged()
            invalidate()
        }
    }

    /**
     * Styles the single data set as a plain 2-pixel line in the same green as the no-data text,
     * with no point markers and no tap highlighting.
     */
    private fun installSettings(set: LineDataSet, context: Context) {
        set.apply {
            isHighlightEnabled = false
            setDrawCircleHole(false)
            setDrawCircles(false)

            // A form size of 0 keeps a legend marker from being drawn for the data set, whose
            // label is empty.
            formSize = 0f

            lineWidth = 2f

            // Both axis and point labels are truncated toward zero: 23.8 becomes "23" and -0.5
            // becomes "0".
            valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    return value.toInt().toString()
                }

                override fun getPointLabel(entry: Entry?): String {
                    return entry?.y?.toInt().toString()
                }
            }

            // Binds the set to the left axis. That matches the right axis being disabled and the
            // transformer handed to the renderer below.
            axisDependency = YAxis.AxisDependency.LEFT

            color = ContextCompat.getColor(context, R.color.green)
        }
    }

    /**
     * Installs two formatters over the same timeList: an hours-and-minutes one on the x axis
     * itself, and a day-month-year one passed to the top-label renderer. Each reads the x value as
     * a list index.
     */
    private fun installXAxisValueFormatter(chart: LineChart, timeList: List<Long>) {
        // Locale.ROOT keeps digits and separators the same on every device locale; the time zone
        // is still the device default.
        val dateFormat = SimpleDateFormat(DatePatterns.HH_double_dot_mm.pattern, Locale.ROOT)
        val xAxisTimeFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                // This check runs before truncation on purpose. toInt truncates toward zero, so
                // -0.5 would otherwise become index 0 and label a position left of the first
                // point.
                return if (value < 0) {
                    ""
                } else {
                    val i = value.toInt()
                    if (i <= timeList.lastIndex) {
                        // Stored times are multiplied by 1000 because format reads a number as
                        // epoch milliseconds. An index past lastIndex yields an empty label, so x
                        // = 5.0 with four times gives "".
                        dateFormat.format(
                            timeList[i] * 1000
                        )
                    } else {
                        ""
                    }
                }
            }
        }
        chart.xAxis.valueFormatter = xAxisTimeFormatter

        // The same index rules as the time formatter apply here; only the date pattern differs.
        val dateFormat2 = SimpleDateFormat(DatePatterns.dd_MM_yy.pattern, Locale.ROOT)
        val xAxisDateFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                return if (value < 0) {
                    ""
                } else {
                    val i = value.toInt()
                    if (i <= timeList.lastIndex) {
                        dateFormat2.format(
                            timeList[i] * 1000
                        )
                    } else {
                        ""
                    }
                }
            }
        }

        // Replaces the default x-axis renderer. It reuses the chart's view port and left-axis
        // transformer, so it maps values the same way as the plotted line.
        chart.xAxisRenderer = TopXLabelAxisRenderer(
            viewPortHandler = chart.viewPortHandler,
            xAxis = chart.xAxis,
            trans = chart.getTransformer(YAxis.AxisDependency.LEFT),
            xAxisValueFormatter = xAxisDateFormatter
        )
    }

    override fun showDialogDeviceIsDisconnect(tag: String) {
        // If a dialog with this tag is already on the stack, nothing happens, so repeated
        // disconnect events show it once.
        if (containsDialogInStack(tag)) return

        // Cancelling the dialog, either with the OK button or because it is cancelable, tells the
        // presenter to forget the saved state for this tag.
        val alertDialog = context.showAlertDialog(
            R.string.attention,
            R.string.connection_is_lost,
            R.string.Ok,
            { dialog, _ -> dialog?.cancel() },
            cancelable = true,
            cancelListener = {
                presenterCallback.onRemoveDialogState(tag)
            }
        )

        // The stack hands back a DialogState for the presenter to keep until the cancel listener
        // removes it.
        addToStack(
            dialog = alertDialog,
            tag = tag
        ) { dialogState: DialogState ->
            presenterCallback.onSaveDialogState(dialogState)
        }
    }

    /**
     * Follows the same show-once, save-state and remove-on-cancel steps as the disconnect dialog.
     */
    override fun showDialogFileRecordingSuccess(tag: String, fileName: String) {
        if (containsDialogInStack(tag)) return

        val alertDialog = context.showAlertDialog(
            R.string.recording_was_successfull,
            context.getString(R.string.file_name_is, fileName),
            R.string.Ok,
            { dialog, _ -> dialog.cancel() },
            cancelable = true,
            cancelListener = {
                presenterCallback.onRemoveDialogState(tag)
            }
        )

        // The file name is stored as params, so the saved DialogState carries the name shown in
        // the message.
        addToStack(
            dialog = alertDialog,
            tag = tag,
            params = fileName
        ) { dialogState: DialogState ->
            presenterCallback.onSaveDialogState(dialogState)
        }
    }

    /**
     * This toggles the same progress container that attachScreenContent sets from
     * screenContent.progressState, so whichever call runs last wins.
     */
    override fun showProgress() = binding.containerProgressBar.setProgressState(true)

    override fun hideProgress() = binding.containerProgressBar.setProgressState(false)

    /**
     * Binding and unbinding are delegated to the base class with the presenter's connection; each
     * attach should be matched by a detach with the same object.
     */
    override fun attachSensorService(connection: ServiceConnection) = bindSensorService(connection)

    override fun detachSensorService(connection: ServiceConnection) = unbindSensorService(connection)

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() = binding.root.hideKeyboard()

    /**
     * Both dialog removals go through the same tag-based stack that the show methods check before
     * adding a dialog.
     */
    override fun removeDialog(tag: String) = removeDialogFromStack(tag)

    override fun clearDialogsStack() = clearAlertDialogStack()
}
