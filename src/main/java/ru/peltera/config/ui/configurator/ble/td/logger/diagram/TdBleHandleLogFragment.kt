/*
 * Shows a device's black-box log as a line chart and lets the user save it to a chosen directory
 * or share the saved file. The device name comes from the fragment arguments parsed in onCreate.
 * onActivityCreated then creates the view model, subscribes to its events and asks it for chart
 * data. That request either draws the chart, shows an empty-data snackbar, or starts a database
 * load whose completion returns as a SHOW_DIAGRAM event and redraws. Saving goes through the
 * directory-picker interface: its result is passed to handleDirectoryPickerResult, writeToFile
 * forwards a URI and file name to the view model, and the outcome comes back as a
 * SHOW_DIALOG_RECORDING event.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.diagram

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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

import java.text.SimpleDateFormat
import java.util.Locale

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.data.live_event.BleLiveEvent
import ru.peltera.config.databinding.TdBleHandleLogFragmentBinding
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.navigateUp
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.model.arguments.TdBleDiagramArguments
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.loger.ILoggerDirectoryPicker
import ru.peltera.config.ui.base.screen.BaseFragment
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.axis_render.TopXLabelAxisRenderer
import ru.peltera.config.ui.configurator.install_card.factory.PelteraDataBaseViewModelFactory

import timber.log.Timber

internal class TdBleHandleLogFragment : BaseFragment(), KodeinAware, ILoggerDirectoryPicker {
    override val kodein by closestKodein()

    private lateinit var binding: TdBleHandleLogFragmentBinding
    private lateinit var viewModel: TdBleHandleLogViewModel
    private lateinit var fragmentArgs: TdBleDiagramArguments

    private val dataBaseViewModelFactory: PelteraDataBaseViewModelFactory by instance()
    /**
     * Reads the lateinit arguments, so it requires onCreate to have found a non-null arguments
     * bundle.
     */
    override fun getDeviceName(): String = fragmentArgs.deviceName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are null, fragmentArgs stays uninitialized and any later read of the
        // device name throws.
        arguments?.let {
            fragmentArgs = TdBleDiagramArguments.from(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TdBleHandleLogFragmentBinding.inflate(inflater, container, false).apply {
            ivBack.setImageResource(R.drawable.arrow_back_black)
            ivBack.setOnClickListener {
                it.hideKeyboard()
                navigateUp()
            }
            tvBtnSave.setText(R.string.save)
            tvBtnShare.setText(R.string.share)
            // chooseDirectory is the directory-picker flow; its system result returns through
            // onActivityResult.
            flowBtnSave.setOnClickListener {
                Timber.d("On flow Save Click")
                chooseDirectory()
            }
            flowBtnShare.setOnClickListener {
                Timber.d("On flow Share Click")
                // viewModel is read only when the button is clicked, after onActivityCreated has
                // assigned it. The URI stays null or blank until a save has produced a file, and
                // shareFile handles that case.
                shareFile(this@TdBleHandleLogFragment, viewModel.logFileUriString)
            }
            // Axes and the no-data text are set up before any data exists, so the chart shows the
            // empty-data message until attachData runs.
            chart.init()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Dialog states kept in the view model survive recreation; restoreDialogStates reopens
        // them, and restore() below maps each tag back to its dialog.
        viewModel.saveDialogStates?.let { dialogState -> restoreDialogStates(dialogState) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Created here rather than in onCreate, so the click lambdas and observers above depend on
        // this running before user interaction.
        viewModel = getViewModel(TdBleHandleLogViewModel::class.java, dataBaseViewModelFactory)
        subscribeToEvents(viewModel)

        attachBbDataToDiagram()
    }

    private fun attachBbDataToDiagram() {
        // Exactly one of the three callbacks is expected to run: draw the data, report that
        // nothing was recorded, or start a database load whose result returns as a SHOW_DIAGRAM
        // event.
        viewModel.getBlackBoxData(
            dataNotNull = { entries, timeList ->
                binding.chart.attachData(entries, timeList)
            },
            dataIsEmpty = {
                Snackbar.make(binding.root, R.string.empty_data_for_saves, Snackbar.LENGTH_SHORT).show()
            },
            dataNeedLoadFromDb = {
                viewModel.loadBlackBoxRecordsFromDb(fragmentArgs.deviceName)
            }
        )
    }

    private fun subscribeToEvents(viewModel: TdBleHandleLogViewModel) {
        // Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
        // subscribes again and receives the last event once more.
        viewModel.eventLiveData.observe(viewLifecycleOwner) {
            if (it is BleLiveEvent) {
                when (it.event) {
                    BleLiveEvent.Companion.Event.SHOW_SNACK_BAR -> showSnackBar(it)
                    BleLiveEvent.Companion.Event.SHOW_DIAGRAM -> showDiagram(it)
                    BleLiveEvent.Companion.Event.SHOW_DIALOG_RECORDING -> showDialogRecording(it)
                    else -> Unit
                }
            }
        }
    }

    private fun showSnackBar(liveEvent: BleLiveEvent) {
        // The isUsed flag makes each event one-shot. Without it, a redelivered event after view
        // recreation would show the snackbar again.
        if (liveEvent.isUsed) return

        // For this event type the payload is a string resource id.
        val messageResId = liveEvent.data as Int
        Snackbar.make(binding.root, messageResId, Snackbar.LENGTH_SHORT).show()
        liveEvent.isUsed = true
    }

    private fun showDialogRecording(liveEvent: BleLiveEvent) {
        if (liveEvent.isUsed) return

        // Unchecked cast: first is the success flag, second is the saved file name shown in the
        // success dialog.
        val savesResult = liveEvent.data as Pair<Boolean, String>
        when {
            savesResult.first == true -> showFileRecordingSuccess(savesResult.second)
            savesResult.first == false -> {
                Snackbar.make(binding.root, R.string.recording_failure, Snackbar.LENGTH_SHORT).show()
            }
        }
        liveEvent.isUsed = true
    }

    private fun showDiagram(liveEvent: BleLiveEvent) {
        if (liveEvent.isUsed) return
        // Reruns the data request after the database load, which should now take the draw path.
        attachBbDataToDiagram()
        liveEvent.isUsed = true
    }

    private fun LineChart.init() {
        setNoDataText(context.getString(R.string.empty_data_for_saves))
        setNoDataTextColor(ContextCompat.getColor(context, R.color.green))
        description.isEnabled = false
        isDoubleTapToZoomEnabled = false
        isScaleXEnabled = true
        isScaleYEnabled = true
        installRightAxisSettings()
        installLeftAxisSettings()
        installXAxisSettings()
        invalidate()
    }

    private fun LineChart.attachData(
        entries: List<Entry>,
        timeList: List<Long>
    ) {
        // A single, unlabeled data set; formSize 0 below also hides its legend form.
        LineDataSet(
            entries,
            ""
        ).apply {
            installSettings(context)
            val dataSet = this

            LineData().apply {
                addDataSet(dataSet)
                // The chart's data is assigned before the x formatter is installed and before the
                // chart is notified, so the redraw uses both the new entries and the new labels.
                this@attachData.data = this
                installXAxisValueFormatter(timeList)
                setExtraOffsets(8f, 8f, 16f, 8f)
                // Animates over 800 ms along X only; a Y duration of 0 skips the vertical
                // animation.
                animateXY(800, 0)
                (this@attachData.data as LineData).notifyDataChanged()
                this@attachData.notifyDataSetChanged()
                invalidate()
            }
        }
    }

    private fun LineDataSet.installSettings(context: Context) {
        isHighlightEnabled = false
        setDrawCircleHole(false)
        setDrawCircles(false)
        formSize = 0f
        lineWidth = 2f
        // Point and axis labels truncate values to whole numbers, for example 23.7 becomes 23.
        valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                return value.toInt().toString()
            }

            override fun getPointLabel(entry: Entry?): String {
                return entry?.y?.toInt().toString()
            }
        }
        // Binds to the left axis, the only enabled Y axis.
        axisDependency = YAxis.AxisDependency.LEFT
        color = ContextCompat.getColor(context, R.color.green)
    }

    private fun LineChart.installRightAxisSettings() {
        axisRight.apply {
            isEnabled = false
        }
    }

    private fun LineChart.installLeftAxisSettings() {
        axisLeft.apply {
            // A granularity of 1 keeps left-axis labels at least one unit apart, so truncation to
            // Int does not produce repeated labels.
            granularity = 1f
            labelCount = 7

            valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    return value.toInt().toString()
                }
            }
        }
    }

    private fun LineChart.installXAxisSettings() {
        xAxis.apply {
            labelCount = 5
            // X values are entry indices, so labels are at least 16 entries apart; with 100
            // entries, the labels fall no closer than 0, 16, 32 and so on.
            granularity = 16f
            // Labels on both sides make the renderer draw a top row, which the date formatter
            // installed later fills.
            position = XAxis.XAxisPosition.BOTH_SIDED
            textSize = 10f
            setDrawAxisLine(true)
            setDrawGridLines(true)
            setDrawLabels(true)
        }

    }

    // Times are drawn along the bottom axis, dates along the top one; time values are in seconds.
    private fun LineChart.installXAxisValueFormatter(timeList: List<Long>) {
        xAxis.apply {
            valueFormatter = object : ValueFormatter() {

                val dateFormat = SimpleDateFormat("HH:mm", Locale.US)
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    // The x value indexes timeList. For value 3.0 it takes timeList[3] in seconds,
                    // multiplies by 1000 to get milliseconds and formats it as HH:mm in the
                    // default time zone. Negative or past-the-end values, such as axis padding,
                    // give an empty label.
                    return if (value < 0 || value.toInt() > timeList.lastIndex) {
                        ""
                    } else {
                        dateFormat.format(timeList[value.toInt()].times(1000L))
                    }
                }
            }
        }

        // Uses the same index lookup as the bottom formatter but prints the day, so the top and
        // bottom labels at one position refer to the same sample.
        val secondAxisValueFormatter = object : ValueFormatter() {
            val dateFormat = SimpleDateFormat("dd.MM.yy", Locale.US)
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                return if (value < 0 || value.toInt() > timeList.lastIndex) {
                    ""
                } else {
                    dateFormat.format(timeList[value.toInt()].times(1000L))
                }
            }
        }
        // Replaced on every attachData call so the renderer holds the formatter for the current
        // timeList; it maps values through the left-axis transformer, matching the data set's
        // axis.
        setXAxisRenderer(
            TopXLabelAxisRenderer(
                viewPortHandler,
                xAxis,
                getTransformer(YAxis.AxisDependency.LEFT),
                secondAxisValueFormatter
            )
        )

    }

    private fun showFileRecordingSuccess(savedFileName: String) {
        // Prevents a second copy when restore and a fresh event both try to show the dialog.
        if (containsDialogInStack(UI.DIALOG_FILE_RECORDING_SUCCESS.name)) return

        // context is null when the fragment is detached, in which case no dialog is built and null
        // is added to the stack.
        val alertDialog = context?.showAlertDialog(
            title = R.string.recording_was_successfull,
            message = getString(R.string.file_name_is, savedFileName),
            positiveBtn = R.string.Ok,
            positiveBtnClick = { dialog, _ -> dialog.cancel() },
            cancelable = true,
            cancelListener = { removeRestoreDialogState(UI.DIALOG_FILE_RECORDING_SUCCESS.name) }
        )
        // The file name is stored as params so restore() can rebuild the same message.
        addToStack(dialog = alertDialog, tag = UI.DIALOG_FILE_RECORDING_SUCCESS.name, params = savedFileName)
    }

    private fun shareFile(fragment: Fragment, fileUri: String?) {
        // Null or blank means nothing has been saved yet, so the user is told to save first.
        if (fileUri.isNullOrBlank()) {
            Snackbar.make(binding.root, R.string.you_need_first_save_the_file, Snackbar.LENGTH_SHORT).show()
            return
        }

        Intent(Intent.ACTION_SEND).apply {
            // A wildcard MIME type lets any app that accepts a stream be offered in the chooser.
            type = "*/*"
            putExtra(Intent.EXTRA_STREAM, Uri.parse(fileUri))
        }.also {
            fragment.startActivity(Intent.createChooser(it, fragment.getString(R.string.share)))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        context?.let {
            // Forwards every result, with requestCode letting the picker handling tell its own
            // requests apart.
            it.handleDirectoryPickerResult(requestCode, data)
        }
    }

    /**
     * Each entry's name is used as the dialog tag in the stack and in the saved states.
     */
    enum class UI(id: Int) {
        DIALOG_FILE_RECORDING_SUCCESS(101)
    }

    override fun openSystemActivityForResult(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    override fun writeToFile(uriString: String, fileName: String) {
        viewModel.writeToFile(uriString, fileName)
    }

    override fun saveRestoreDialogState(state: DialogState) {
        viewModel.saveDialogStates(state)
    }

    override fun DialogState.restore() {
        when (tag) {
            // Only the success dialog is restorable; states with any other tag are ignored.
            UI.DIALOG_FILE_RECORDING_SUCCESS.name -> showFileRecordingSuccess(params as String)
        }
    }

    /**
     * Clears both the view model's persisted state and the fragment's dialog stack, so the dialog
     * is neither restored nor counted as open.
     */
    override fun removeRestoreDialogState(tag: String) {
        viewModel.removeDialogState(tag)
        removeDialogFromStack(tag)
    }
}
