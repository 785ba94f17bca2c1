/*
 * Renders a logged series as a line chart inside a fragment and forwards the screen's clicks to a
 * presenter callback. onFinishInflate must run first: it stores the callback, sets header and
 * button visibility, and configures the axes once. attachScreenContent then applies the progress
 * state and, when data is present, builds one green data set whose x values index into a parallel
 * list of epoch-second timestamps, which two formatters turn into axis labels. Result dialogs are
 * kept in a stack by tag, and the presenter is told when each is saved or removed.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.diagram.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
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
import ru.peltera.config.databinding.TdBleHandleLogFragmentBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.axis_render.TopXLabelAxisRenderer
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.screen_content.TdBleDiagramScreenContent
import timber.log.Timber

class TdBleDiagramViewImpl(
    private val binding: TdBleHandleLogFragmentBinding,
    fragment: WeakReference<Fragment>,
    private val isFromFileManager: Boolean,
) : BaseMvpFragmentView<TdBleDiagramView.PresenterCallback>(fragment),
    TdBleDiagramView {

    /**
     * Read through the binding's root view, so it is only usable while the binding exists.
     */
    override val context: Context
        get() = binding.root.context

    /**
     * Used by the left axis. It truncates toward zero, so 3.9 becomes "3" and -2.7 becomes "-2".
     * It is created lazily on the first axis setup.
     */
    private val formatterIntToString: ValueFormatter by lazy {
        object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                return value.toInt().toString()
            }
        }
    }

    override fun onFinishInflate(presenterCallback: TdBleDiagramView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        // When opened from the file manager the screen uses the activity action bar
        // and hides its own header and save/share buttons
        val visibilityState = isFromFileManager
            .let {
                if (it) setActionBarState {
                    visibility = true
                    navButtonEnabled = true
                }
                if (it) View.GONE else View.VISIBLE
            }

        // The same visibilityState goes to the header and to both flow buttons, so all three
        // always hide or show together.
        binding.apply {
            actionBar.visibility = visibilityState
            ivBack.setOnClickListener { presenterCallback.onClickBackButton() }
            ivBack.setImageResource(R.drawable.arrow_back_black)

            // Only the static axis setup happens here. Data and the x-axis formatters arrive later
            // in attachData, so until then invalidate draws the no-data text.
            chart.apply {
                setNoDataText(context.getString(R.string.empty_data_for_saves))
                setNoDataTextColor(ContextCompat.getColor(context, R.color.green))
                description.isEnabled = false
                setDoubleTapToZoomEnabled(false)
                isScaleXEnabled = true
                isScaleYEnabled = true
                installRightAxisSettings(this)
                installLeftAxisSettings(this)
                installXAxisSettings(this)
                invalidate()
            }

            tvBtnSave.setText(R.string.save)
            tvBtnShare.setText(R.string.share)
            flowBtnSave.visibility = visibilityState
            flowBtnSave.setOnClickListener {
                Timber.d("On flow Save Click")
                presenterCallback.onClickBtnSaveInFile()
            }

            flowBtnShare.visibility = visibilityState
            flowBtnShare.setOnClickListener {
                Timber.d("On flow Share Click")
                presenterCallback.onClickBtnShare()
            }
        }
    }

    override fun attachScreenContent(screenContent: TdBleDiagramScreenContent) {
        // Progress is applied before drawing, so the loader state updates even when drawDiagram
        // draws nothing.
        setProgressState(screenContent.progressState, screenContent.progressTitle)
        drawDiagram(screenContent.entries, screenContent.times)
    }

    @SuppressLint("ResourceType")
    override fun setProgressState(state: Boolean, @StringRes titleRes: Int?) {
        binding.containerProgressBar.setProgressState(state, titleRes)
    }

    override fun drawDiagram(entries: List<Entry>?, times: List<Long>?) {
        // If either list is null or empty, the chart is left untouched and keeps its previous data
        // or its no-data text. Each entry's x must be a valid index into times.
        if (!entries.isNullOrEmpty() && !times.isNullOrEmpty()) {
            attachData(binding.chart, entries, times)
        }
    }

    private fun installRightAxisSettings(chart: LineChart) {
        chart.axisRight.apply {
            isEnabled = false
        }
    }

    private fun installLeftAxisSettings(chart: LineChart) {
        chart.axisLeft.apply {
            // A step of at least 1 keeps the integer formatter from printing the same number
            // twice. The count of 7 is a hint to the chart, not a guarantee.
            granularity = 1f
            labelCount = 7
            valueFormatter = formatterIntToString
        }
    }

    private fun installXAxisSettings(chart: LineChart) {
        chart.xAxis.apply {
            labelCount = 5
            // Labelled x values are at least 16 indices apart, so at most one time label appears
            // per 16 samples.
            granularity = 16f
            // Labels are placed on both edges. The top edge gets its own formatter through the
            // renderer installed below.
            position = XAxis.XAxisPosition.BOTH_SIDED
            textSize = 10f
            setDrawAxisLine(true)
            setDrawGridLines(true)
            setDrawLabels(true)

        }
    }

    private fun attachData(chart: LineChart, entries: List<Entry>, times: List<Long>) {
        // The empty label and the formSize of 0 leave nothing meaningful in the legend entry.
        val set = LineDataSet(entries, "").apply {
            installSettings(this, chart.context)
        }

        val lineData = LineData().apply { addDataSet(set) }
        chart.data = lineData
        // This runs on every draw and replaces both formatters and the renderer, so the labels
        // always read from the newest times list.
        installXAxisValueFormatter(chart, times)
        // Extra offsets are given in left, top, right, bottom order. The larger right margin
        // leaves room for edge labels.
        chart.setExtraOffsets(8f, 8f, 16f, 8f)
        // Only the x direction animates, over 800 ms. The y duration of 0 means no vertical
        // animation.
        chart.animateXY(800, 0)

        (chart.data as LineData).notifyDataChanged()
        // Notifying the data and then the chart recomputes the axis ranges before invalidate
        // redraws.
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    private fun installSettings(set: LineDataSet, context: Context) {
        set.apply {
            isHighlightEnabled = false
            setDrawCircleHole(false)
            setDrawCircles(false)
            formSize = 0f
            lineWidth = 2f

            valueFormatter = object : ValueFormatter() {
                // Возвращает целочисленную подпись оси
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    return value.toInt().toString()
                }

                // Возвращает целочисленное значение для точки
                override fun getPointLabel(entry: Entry?): String {
                    // A value of 21.8 prints "21". A null entry prints "null", because toString on
                    // a null Int? returns that text.
                    return entry?.let { value -> value.y.toInt() }.toString()
                }
            }

            // Binds the set to the left axis, which is the only one enabled.
            axisDependency = YAxis.AxisDependency.LEFT
            color = ContextCompat.getColor(context, R.color.green)
        }
    }

    // Bottom labels show the time, top labels show the date; times are epoch seconds
    private fun installXAxisValueFormatter(chart: LineChart, timeList: List<Long>) {
        val xAxis = chart.xAxis
        xAxis.apply {
            valueFormatter = object : ValueFormatter() {
                // Formatting uses the device's default time zone.
                val dateFormat = SimpleDateFormat("HH:mm", Locale.US)
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    // Indices outside the list give an empty label. With 10 times, 9.7 maps to
                    // index 9, but 10.0 gives "". A value such as -0.5 would truncate to 0, so it
                    // is caught by the < 0 check first.
                    return if (value < 0f || value.toInt() > timeList.lastIndex) {
                        ""
                    } else {
                        val indexItem = value.toInt()
                        val epoch = timeList[indexItem]
                        // Times are multiplied by 1000 to turn seconds into the milliseconds that
                        // format expects.
                        dateFormat.format(epoch * 1000L)
                    }
                }
            }
        }

        val topXAxisFormatter = object : ValueFormatter() {
            val dateFormat = SimpleDateFormat("dd.MM.yy", Locale.US)
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                return if (value < 0f || value.toInt() > timeList.lastIndex) {
                    ""
                } else {
                    val indexItem = value.toInt()
                    val epoch = timeList[indexItem]
                    dateFormat.format(epoch * 1000L)
                }
            }
        }

        // The renderer maps x values to pixels with the left-axis transformer, matching the data
        // set's axis dependency.
        val xLabelAxisRenderer = TopXLabelAxisRenderer(
            viewPortHandler = chart.viewPortHandler,
            xAxis = chart.xAxis,
            trans = chart.getTransformer(YAxis.AxisDependency.LEFT),
            xAxisValueFormatter = topXAxisFormatter,
        )
        chart.setXAxisRenderer(xLabelAxisRenderer)
    }

    override fun showDialogFileRecordingSuccess(tag: String, fileName: String) {
        // The tag guard stops the same dialog from being stacked twice.
        if (containsDialogInStack(tag)) return
        // Both the OK button and cancelling clear the tag's state in the presenter. addToStack
        // records the dialog with fileName and passes a state back to onSaveDialogState.
        context.showAlertDialog(
            title = R.string.recording_was_successfull,
            message = context.getString(R.string.file_name_is, fileName),
            positiveBtn = R.string.Ok,
            positiveBtnClick = { dialog, _ ->
                presenterCallback.onRemoveDialogState(tag)
                dialog.cancel()
            },
            cancelable = true,
            cancelListener = { presenterCallback.onRemoveDialogState(tag) }
        ).apply { addToStack(this, tag, fileName) { presenterCallback.onSaveDialogState(it) } }
    }

    /**
     * errorMessage is a string resource id, and it is stored with the dialog in the same way as
     * fileName.
     */
    override fun showDialogFileRecordingError(tag: String, errorMessage: Int) {
        if (containsDialogInStack(tag)) return
        context.showAlertDialog(
            title = R.string.error,
            message = errorMessage,
            positiveBtn = R.string.Ok,
            positiveBtnClick = { dialog, _ ->
                presenterCallback.onRemoveDialogState(tag)
                dialog.cancel()
            },
            cancelable = true,
            cancelListener = { presenterCallback.onRemoveDialogState(tag) }
        ).apply { addToStack(this, tag, errorMessage) { presenterCallback.onSaveDialogState(it) } }
    }

    override fun showProgress() = binding.containerProgressBar.setProgressState(true)

    override fun hideProgress() = binding.containerProgressBar.setProgressState(false)

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * With args, the resource is formatted with them. Without args, the resource id is shown
     * directly.
     */
    override fun showSnackBar(@StringRes message: Int, args: Any?) {
        args?.let {
            Snackbar.make(binding.root, context.getString(message, it), Snackbar.LENGTH_SHORT)
                .show()
        } ?: Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    /**
     * Clears every stacked alert dialog at once, while removeDialog clears just one by tag.
     */
    override fun clearDialogsStack() = clearAlertDialogStack()
}
