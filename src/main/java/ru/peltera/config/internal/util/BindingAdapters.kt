/*
 * Holds data-binding adapters and Kotlin extension helpers that push state into views: visibility
 * toggles, text from string resources or raw values, error and hint text, signal and status
 * indicators, and setup for the generated binding classes of the action bar, bottom menu, progress
 * overlay and fuel-level containers. Functions marked @BindingAdapter are called by generated
 * binding code whenever the bound layout attribute changes, and most register under the prefix
 * held in bindingAdapterName. Several text adapters share getSecureStringFromInt, which shows the
 * raw number instead of throwing when a resource id is not found. The configuration functions set
 * images, texts and listeners for a whole layout, while setProgress, setProgressState and
 * setVisibility change only the parts that vary afterwards.
 */
package ru.peltera.config.internal.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.databinding.BindingAdapter

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlin.math.absoluteValue

import ru.peltera.config.R
import ru.peltera.config.custom_view.MiProgressBar
import ru.peltera.config.custom_view.StoriesProgress
import ru.peltera.config.databinding.ViewActionbarBinding
import ru.peltera.config.databinding.ViewBottomMenuBinding
import ru.peltera.config.databinding.ViewProgressBarBinding
import ru.peltera.config.databinding.ViewTdLevelProgressContainerBinding
import ru.peltera.config.databinding.ViewTdLevelProgressContainerNewBinding
import ru.peltera.config.databinding.ViewTwLevelProgressContainerNewBinding

/**
 * Namespace prefix for the attribute names below, so layouts write attributes as
 * "bindad:visibleIfTrue" and so on.
 */
private const val bindingAdapterName = "bindad"

// Replaces an existing length filter or appends a new one
fun EditText.setInputMaxLength(maxLength: Int) {
    // Every LengthFilter already present is swapped for the new limit in place, so filter order is
    // kept; only when none is found is one appended at the end.
    var isAdded = false
    val filter: MutableList<InputFilter> = filters.toMutableList()
    filter.forEachIndexed { index, inputFilter ->
        if (inputFilter is InputFilter.LengthFilter) {
            filter[index] = InputFilter.LengthFilter(maxLength)
            isAdded = true
        }
    }
    if (!isAdded) {
        filter.add(InputFilter.LengthFilter(maxLength))
    }
    this.filters = filter.toTypedArray()
}

fun EditText.addFilters(vararg filters: InputFilter) {
    // Appends after the existing filters and does not replace any, so adding a second LengthFilter
    // here leaves both active and the smaller limit wins.
    val inputFilters = getFilters()
    val listFilters = inputFilters.toMutableList()
    listFilters.addAll(filters)
    this.filters = listFilters.toTypedArray()
}

@BindingAdapter("$bindingAdapterName:visibleIfTrue")
fun View.visibleIfTrue(state: Boolean) {
    visibility = if (state) View.VISIBLE else View.GONE
}

/**
 * A separate adapter for Group, whose visibility change is passed on by ConstraintLayout to every
 * view the group references.
 */
@BindingAdapter("$bindingAdapterName:visibleIfTrue")
fun Group.visibleIfTrue(state: Boolean) {
    visibility = if (state) View.VISIBLE else View.GONE
}

@BindingAdapter("$bindingAdapterName:visibleIfFalse")
fun View.visibleIfFalse(state: Boolean) {
    visibility = if (state) View.GONE else View.VISIBLE
}

@BindingAdapter("$bindingAdapterName:visibleOrInvisible")
fun View.visibleOrInvisible(state: Boolean) {
    // Besides being hidden, the view stops taking clicks while INVISIBLE, and it still keeps its
    // layout space, unlike GONE.
    if (state) {
        visibility = View.VISIBLE
        isClickable = true
    } else {
        visibility = View.INVISIBLE
        isClickable = false
    }
}

@BindingAdapter("app:errorTextInt")
fun TextInputLayout.errorTextInt(errorText: Int) {
    // An unknown resource id, such as 0 passed to clear the error, becomes null and clears the
    // error instead of throwing.
    val errorStr = try {
        context.getString(errorText)
    } catch(r: Resources.NotFoundException) {
        null
    }
    if (errorStr.isNullOrEmpty()) {
        error = null
    } else {
        // When no error was showing, the error state is switched off and then on again before the
        // new text is set.
        if (error.isNullOrEmpty()) {
            isErrorEnabled = false
        }
        isErrorEnabled = true
        error = errorStr
    }
}

@BindingAdapter("${bindingAdapterName}:hidingError")
fun TextView.hidingError(errorText: Int) {
    // getString throws for an unknown id here, unlike errorTextInt; a blank string clears the text
    // and hides the view while keeping its space.
    context.getString(errorText).let {
        if (it.isBlank()) {
            text = ""
            visibility = View.INVISIBLE
        } else {
            text = it
            visibility = View.VISIBLE
        }
    }
}

@BindingAdapter("${bindingAdapterName}:textAnyRes")
fun TextView.setTextFromAnyRes(textAnyRes: Any) {
    // A String is shown as it is, an Int is resolved as a resource id, and any other type shows
    // the literal placeholder.
    text = when (textAnyRes) {
        is String -> textAnyRes
        is Int -> getSecureStringFromInt(context, textAnyRes)
        else -> "unknownRes"
    }
}

@BindingAdapter("${bindingAdapterName}:textAnyRes")
fun EditText.setTextFromAnyRes(textAnyRes: Any) {
    val newText = when (textAnyRes) {
        is String -> textAnyRes
        is Int -> getSecureStringFromInt(context, textAnyRes)
        else -> "unknownRes"
    }
    setText(newText)
    // Moves the cursor to the end of the new text, so setSelection always gets a valid index
    // within it.
    setSelection(newText.length)
}

/**
 * Resolves a string resource and, if the id is missing, returns its decimal digits, so a plain
 * number passed as an Int is displayed as that number.
 */
private fun getSecureStringFromInt(context: Context, res: Int):String {
    return try {
        context.getString(res)
    } catch(r: Resources.NotFoundException) {
        res.toString()
    }
}


@BindingAdapter("${bindingAdapterName}:hint")
fun TextInputLayout.setCustomHint(hintResId: Int) {
    hint = context.getString(hintResId)
}

@BindingAdapter("${bindingAdapterName}:hint")
fun TextInputEditText.setCustomHint(hintResId: Int) {
    hint = context.getString(hintResId)
}

private fun getStringWithBoldValue(title: String?, value: Any?): SpannableStringBuilder {
    // Builds "title: value" with only the value part bold, e.g. title "Level" and value 5 give
    // "Level: 5" with the span over index 7 to 8.
    val spannable = SpannableStringBuilder().append(title).append(": ")
    val boldSpan = StyleSpan(Typeface.BOLD)
    val startPos = spannable.length
    // Only String, Int, Long and Collection values are rendered; any other type, null included,
    // leaves an empty value after the colon.
    val valueText = when (value) {
        is String -> value
        is Int -> value.toString()
        is Long -> value.toString()
        is Collection<*> -> value.toString()
        else -> ""
    }
    spannable.append(valueText)
    // INCLUSIVE_EXCLUSIVE makes text later inserted at the start of the value bold too, while text
    // appended after it stays normal.
    spannable.setSpan(boldSpan, startPos, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannable
}

/**
 * requireAll = false lets a layout set only one of the two attributes; the missing one arrives as
 * null.
 */
@BindingAdapter("${bindingAdapterName}:title", "${bindingAdapterName}:value", requireAll = false)
fun TextView.setIntValueToBold(title: String?, value: Any?) {
    text = getStringWithBoldValue(title, value)
}

fun TextView.setTextIfNullThenVisibilityGone(newText: String?, formatString: String) {
    // Only the empty branch touches visibility; the non-empty branch sets the formatted text and
    // leaves visibility as it was.
    if (newText.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        text = String.format(formatString, newText)
    }
}

/**
 * formatString gets two arguments, the resolved title and the resolved value, both looked up as
 * string resources.
 */
fun TextView.setTextIfNullThenVisibilityGone(newTextTitle: Int, newTextValue: Int?, formatString: String) {
    if (newTextValue == null) {
        visibility = View.GONE
    } else {
        text = String.format(formatString,
            context.getString(newTextTitle),
            context.getString(newTextValue)
        )
    }
}

/**
 * Same as the overload above, but the value is used as given instead of being looked up as a
 * resource.
 */
fun TextView.setTextIfNullThenVisibilityGone(newTextTitle: Int, newTextValue: String?, formatString: String) {
    if (newTextValue.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        text = String.format(formatString,
            context.getString(newTextTitle),
            newTextValue
        )
    }
}

@BindingAdapter("$bindingAdapterName:textAnyResVisibilityGoneIfEmpty")
fun TextView.textAnyResVisibilityGoneIfEmpty(textResource: Any?) {
    // The when both picks the text and sets visibility inside each branch as a side effect.
    text = when (textResource) {
        is Int -> {
            try {
                val newText = context.getString(textResource)
                // An Int resource that resolves to an empty string hides the view, even though
                // that empty string is still assigned as text.
                if (newText.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
                newText
            } catch (r: Resources.NotFoundException) {
                // For a missing resource the number itself is shown and visibility is left
                // unchanged.
                val textRes = textResource.toString()
                textRes
            }
        }
        is String -> {
            visibility = View.VISIBLE
            textResource
        }
        else -> {
            // Null and any other type hide the view and clear its text.
            visibility = View.GONE
            ""
        }
    }
}

@BindingAdapter("app:stories_progress")
fun StoriesProgress.setStoriesProgress(storiesProgress: Int) {
    setProgress(storiesProgress)
}

@BindingAdapter("$bindingAdapterName:progressPercent")
fun MiProgressBar.setProgressValue(progressPercent: Int) {
    this.setProgressPercent(progressPercent)
}

fun TextView.utilSetText(resId: Int, args: String) {
    this.text = context.getString(resId, args)
}

/**
 * tdPipeMarginEndDp is only tested for null; its value is not read.
 */
fun ViewTdLevelProgressContainerBinding.configuration(
    tdHeadImageRes: Int,
    initMaxProgress: Int,
    initProgress: Int,
    tdPipeMarginEndDp: Int? = null
) {
    ivTdHead.setImageResource(tdHeadImageRes)
    // Any non-null value re-anchors the pipe to the head with a fixed 12dp end margin
    tdPipeMarginEndDp?.let {
        ConstraintSet().apply {
            // The set starts from the current constraints of root so that only the pipe's start
            // and end anchors change when it is applied back.
            clone(root)
            connect(R.id.iv_td_pipe, ConstraintSet.START, R.id.iv_td_head, ConstraintSet.START, 0)
            connect(R.id.iv_td_pipe, ConstraintSet.END, R.id.iv_td_head, ConstraintSet.END, 12.dpToPx())
            applyTo(root)
        }
    }
    fuelProgressBar.apply {
        // max is set before progress so the new progress is not cut to an older, smaller max.
        max = initMaxProgress
        progress = initProgress
    }
}

fun ViewTdLevelProgressContainerNewBinding.configuration(
    tdHeadImageRes: Int,
    initMaxProgress: Int,
    initProgress: Int
) {
    ivTdHead.setImageResource(tdHeadImageRes)
    fuelProgressBar.apply {
        // Goes through the setProgress extension below, which turns the pair into a percent.
        setProgress(initMaxProgress, initProgress)
    }
}

fun ViewTwLevelProgressContainerNewBinding.configuration(
    tdHeadImageRes: Int,
    initMaxProgress: Int,
    initProgress: Int
) {
    ivTdHead.setImageResource(tdHeadImageRes)
    fuelProgressBar.apply {
        setProgress(initMaxProgress, initProgress)
    }
}

fun ViewTdLevelProgressContainerBinding.setProgress(maxProgress: Int, progress: Int) {
    fuelProgressBar.apply {
        max = maxProgress
        this.progress = progress
    }
}

fun ViewTdLevelProgressContainerNewBinding.setProgress(maxProgress: Int, progress: Int) {
    fuelProgressBar.apply {
        // Converts to a float percent before the multiply so integer division does not drop it to
        // zero, e.g. 30 of 120 gives 25.0.
        fuelProgressBar.setProgress(progress.toFloat() / maxProgress * 100)
    }
}

fun ViewTwLevelProgressContainerNewBinding.setProgress(maxProgress: Int, progress: Int) {
    fuelProgressBar.apply {
        fuelProgressBar.setProgress(progress.toFloat() / maxProgress * 100)
    }
}

fun ViewTdLevelProgressContainerBinding.setVisibility(visibility: Int) {
    root.visibility = visibility
}

fun ViewActionbarBinding.configuration(
    titleRes: Int? = null,
    titleStr: String? = null,
    btnBackImageRes: Int? = null,
    onBtnBackClick: (() -> Unit)? = null,
    btnOptionsImageRes: Int? = null,
    onBtnOptionsClick: ((View) -> Unit)? = null,
    onActionBarClick: (() -> Unit)? = null
) {
    tvTitle.apply {
        // A non-blank titleStr wins; otherwise titleRes is resolved, and with neither the
        // empty_text resource is shown.
        text = if (!titleStr.isNullOrBlank()) titleStr
        else titleRes?.let { context.getString(titleRes) } ?: context.getString(R.string.empty_text)
    }
    btnBackImageRes?.let {
        ivBack.visibility = View.VISIBLE
        ivBack.setImageResource(it)
        // The back click is wired only when a back image is given; with no image the button is
        // hidden.
        ivBack.setOnClickListener { onBtnBackClick?.invoke() }
    } ?: kotlin.run {
        ivBack.visibility = View.GONE
    }
    btnOptionsImageRes?.let {
        btnOptionsMenu.visibility = View.VISIBLE
        btnOptionsMenu.setImageResource(it)
    } ?: kotlin.run {
        btnOptionsMenu.visibility = View.GONE
    }
    // The options listener is set whether or not an options image was given, and a null listener
    // leaves any earlier one in place.
    onBtnOptionsClick?.let { listener ->
        btnOptionsMenu.setOnClickListener { listener(it) }
    }

    // Like the options listener, a null callback leaves any existing root listener unchanged.
    onActionBarClick?.let {
        root.setOnClickListener { onActionBarClick.invoke() }
    }
}

fun ViewActionbarBinding.setProgressState(state: Boolean) {
    progressBar.visibility = if (state) View.VISIBLE else View.GONE
}

fun ViewProgressBarBinding.setProgressState(state: Boolean, titleRes: Int? = null) {
    if (state) {
        root.visibility = View.VISIBLE
        titleRes?.let {
            // Sets the title only when a resource is passed; otherwise the title is hidden while
            // the overlay shows.
            tvProgressbarTitle.setText(it)
            tvProgressbarTitle.visibility = View.VISIBLE
        } ?: kotlin.run {
            tvProgressbarTitle.visibility = View.GONE
        }
    } else {
        // INVISIBLE keeps the overlay's space in the layout when it is hidden.
        root.visibility = View.INVISIBLE
        tvProgressbarTitle.visibility = View.GONE
    }
}

fun TextView.setConnectedState(state: Boolean) {
    visibility = View.VISIBLE
    if (state) {
        setText(R.string.connected)
        utilSetTextColor(R.color.green)
    } else {
        setText(R.string.disconnected)
        utilSetTextColor(R.color.colorAccent)
    }
}

fun TextView.setStableState(state: Boolean?) {
    // True and false each set text and color and make the view visible; null hides it but keeps
    // its last text and space.
    visibility = when (state) {
        true -> {
            setText(R.string.stable)
            utilSetTextColor(R.color.green)
            View.VISIBLE
        }
        false -> {
            setText(R.string.not_stable)
            utilSetTextColor(R.color.colorAccent)
            View.VISIBLE
        }
        null -> {
            View.INVISIBLE
        }
    }
}

/**
 * Same three states as setStableState, but both texts are drawn in white.
 */
fun TextView.setStableStateTwOnlineData(state: Boolean?) {
    visibility = when (state) {
        true -> {
            setText(R.string.stable)
            utilSetTextColor(R.color.white)
            View.VISIBLE
        }
        false -> {
            setText(R.string.not_stable)
            utilSetTextColor(R.color.white)
            View.VISIBLE
        }
        null -> {
            View.INVISIBLE
        }
    }
}

/**
 * With an error and a message id, onShowError gets that id and the accent color; with an error but
 * no id, neither callback is called.
 */
fun setStableStateWithError(haveError: Boolean, errorStringRes: Int?, stableState: Boolean?, onShowError: (Int, Int) -> Unit, onShowStableState: (Boolean?) -> Unit) {
    if (haveError && errorStringRes != null) {
        onShowError(errorStringRes, R.color.colorAccent)
    } else if (!haveError) {
        onShowStableState(stableState)
    }
}

fun TextView.setCalibrateState(state: Boolean) {
    if (state) {
        visibility = View.VISIBLE
        // Only the shown state sets a color; the text itself is not changed here.
        utilSetTextColor(R.color.colorAccent)
    } else {
        visibility = View.GONE
    }
}

fun TextView.setRssiValue(rssi: Int?) {
    // A null or zero reading shows the loading text instead of a number, e.g. -70 shows "70"
    // inside the rssi_with_value format only as "-70" since the signed value is printed.
    utilSetText(
        R.string.rssi_with_value,
        rssi?.takeIf { it != 0 }?.toString() ?: context.getString(R.string.param_loading)
    )
    // The color uses the magnitude: -70 gives 70, below 85, so green; -90 gives accent; null gives
    // accent; zero counts as green.
    utilSetTextColor(when {
        rssi == null -> R.color.colorAccent
        rssi.absoluteValue < 85 -> R.color.green
        else -> R.color.colorAccent
    })
}

fun ImageView.setImageByRssiValue(rssi: Int?) {
    if (rssi == null) setImageResource(R.drawable.signal_level_min)
    else {
         // Bars by magnitude: -45 gives the full icon, -65 two bars, -85 one bar, and anything
         // above 90, such as -95, the minimum icon, as does null.
         val rssiValue = rssi.absoluteValue
         setImageResource(when (rssiValue) {
             in(0..49) -> R.drawable.signal_level_max
             in(50..59) -> R.drawable.signal_level_three
             in(60..69) -> R.drawable.signal_level_two
             in(70..90) -> R.drawable.signal_level_one
             else -> R.drawable.signal_level_min
         })
    }
}

fun ImageView.setImageByVbatValue(vbat: Float?) {
    // The resource choice for the voltage, null included, is left to
    // bleSensorGetBatteryVoltageImageRes.
    setImageResource(bleSensorGetBatteryVoltageImageRes(vbat))
}

fun ImageView.setImageByCheck(state: Boolean) {
    setImageResource(if (state) R.drawable.check_green else R.drawable.check_red)
}

/**
 * negativeState is the visibility used when state is false, GONE unless a caller passes INVISIBLE
 * as setVisibilityOrInvis does.
 */
fun View.setVisibility(state: Boolean, negativeState: Int = View.GONE) {
    visibility = if (state) View.VISIBLE else negativeState
}

fun View.setVisibilityOrInvis(state: Boolean) {
    setVisibility(state, View.INVISIBLE)
}

fun EditText.utilClearFocus() {
    // Turning focusability off makes the view drop its focus, and turning it back on lets it be
    // focused again later; the off steps must come first.
    isFocusableInTouchMode = false
    isFocusable = false
    isFocusableInTouchMode = true
    isFocusable = true
}

fun ViewBottomMenuBinding.configuration(
    titleMenu1: Int,
    imageMenu1: Int,
    onClickMenu1: (view: View) -> Unit,

    titleMenu2: Int,
    imageMenu2: Int,
    onClickMenu2: (view: View) -> Unit,

    titleMenu3: Int? = null,
    imageMenu3: Int? = null,
    onClickMenu3: ((view: View) -> Unit)? = null
) {
    // The first two menu items are always set up, and each forwards the clicked view to its
    // callback.
    menuItem1.apply {
        tvTitle.setText(titleMenu1)
        ivImage.setImageResource(imageMenu1)
        root.setOnClickListener { onClickMenu1(it) }
    }
    menuItem2.apply {
        tvTitle.setText(titleMenu2)
        ivImage.setImageResource(imageMenu2)
        root.setOnClickListener { onClickMenu2(it) }
    }
    // The third item and its divider are shown only when a title is given; without a title they
    // stay as the layout left them.
    titleMenu3?.let { title ->
        divider2.visibility = View.VISIBLE
        menuItem3.apply {
            root.visibility = View.VISIBLE
            tvTitle.setText(title)
            // A third image is optional, so the item can show a title with the layout's default
            // image.
            imageMenu3?.let { ivImage.setImageResource(it) }
            root.setOnClickListener { onClickMenu3?.invoke(it) }
        }
    }
}
