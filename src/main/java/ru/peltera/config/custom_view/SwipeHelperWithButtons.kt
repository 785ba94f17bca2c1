/*
 * Lets a RecyclerView row be swiped left to reveal buttons drawn in the space it uncovers, and
 * closes the row again on a button tap or on a tap outside it. While a swipe is drawn, onChildDraw
 * asks the callback for that row's buttons once per position, caches them in buttonsBuffer and
 * draws them through UnderlayButton.onDraw. onSwiped then makes that row's list the active one. A
 * touch listener on the RecyclerView passes taps inside the open row to a GestureDetector, which
 * tests the active buttons. To close a row, its position is queued in recoverQueue and
 * recoverSwipedItem rebinds it.
 */
package ru.peltera.config.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import ru.peltera.config.internal.util.dpToPx

/**
 * Swipe a row to the left to uncover buttons under it; a tap on a button runs its onClick with the
 * row's adapter position, a tap elsewhere closes the row again.
 *
 * @param onInstallSwipeButtonsCallback fills the list of buttons for the swiped view holder
 * @param layoutTypesFilterForSwipeButtons view holder classes whose rows cannot be swiped
 */
@SuppressLint("ClickableViewAccessibility")
class SwipeHelperWithButtons(
    context: Context,
    private val recyclerView: RecyclerView,
    private val onInstallSwipeButtonsCallback: (RecyclerView.ViewHolder, MutableList<UnderlayButton>) -> Unit,
    private val layoutTypesFilterForSwipeButtons: List<Class<out RecyclerView.ViewHolder>> = listOf()
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val buttonWidth = dpToPx(90).toFloat()
    private val textSize = dpToPx(14).toFloat()

    /**
     * Adapter position of the open row; any negative value means no row is open, and the touch
     * listener then ignores events.
     */
    private var swipedPosition = -1
    /**
     * onSwiped replaces it with half the total width of the opened row's buttons, so with two
     * buttons it equals buttonWidth.
     */
    private var swipeThreshold = 0.5f
    /**
     * Buttons per adapter position, built while swipes are drawn so that the callback runs once
     * per position; onSwiped empties it so the next swipe builds fresh lists.
     */
    private val buttonsBuffer = HashMap<Int, MutableList<UnderlayButton>>()
    private var buttons: MutableList<UnderlayButton> = mutableListOf()
    private val recoverQueue = ArrayDeque<Int>()

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Only the first button that reports a hit runs, and the row is then closed; the tap
            // counts as handled whether or not a button was hit.
            for (button in buttons) {
                if (button.onClick(e.x, e.y)) {
                    recoverQueue.add(swipedPosition)
                    swipedPosition = -1
                    recoverSwipedItem()
                    break
                }
            }
            return true
        }
    })

    /**
     * Always returns false, so the RecyclerView and ItemTouchHelper still get every event. If the
     * open row has no laid-out view holder, nothing happens.
     */
    private val onTouchListener = View.OnTouchListener { _, e ->
        if (swipedPosition < 0) return@OnTouchListener false
        val swipedItem = recyclerView.findViewHolderForAdapterPosition(swipedPosition)?.itemView
            ?: return@OnTouchListener false
        val left = swipedItem.left.toFloat()
        val rect = RectF(left, swipedItem.top.toFloat(), swipedItem.right.toFloat(), swipedItem.bottom.toFloat())
        if (rect.contains(e.x, e.y)) {
            if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_MOVE) {
                gestureDetector.onTouchEvent(e)
            }
        } else if (e.action == MotionEvent.ACTION_UP) {
            // A finger lifted outside the open row closes it.
            recoverQueue.add(swipedPosition)
            swipedPosition = -1
            recoverSwipedItem()
        }
        false
    }

    init {
        recyclerView.setOnTouchListener(onTouchListener)
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (layoutTypesFilterForSwipeButtons.any { it.isInstance(viewHolder) }) return 0
        return super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        // A different row that was open is queued for closing before the new one takes over.
        if (swipedPosition != position && swipedPosition >= 0) recoverQueue.add(swipedPosition)
        swipedPosition = position
        buttons = buttonsBuffer[swipedPosition] ?: mutableListOf()
        buttonsBuffer.clear()
        swipeThreshold = 0.5f * buttons.size * buttonWidth
        recoverSwipedItem()
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = swipeThreshold

    /**
     * A fling needs only a tenth of the default speed to count as a swipe, and the measured speed
     * is capped at five times the default.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = 0.1f * defaultValue

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float = 5.0f * defaultValue

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.adapterPosition
        var translationX = dX
        val itemView = viewHolder.itemView
        // A holder without a position is drawn by neither this method nor super, and no row is
        // then treated as open.
        if (position < 0) {
            swipedPosition = position
            return
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            var buffer = buttonsBuffer[position]
            if (buffer == null) {
                buffer = mutableListOf()
                onInstallSwipeButtonsCallback(viewHolder, buffer)
                buttonsBuffer[position] = buffer
            }
            // Scales the finger's travel so that a full-width drag moves the row by exactly the
            // total width of its buttons. With a 1080 px row, two 270 px buttons and dX = -540,
            // the row moves -270 px. A row with no buttons gets 0 and stays put.
            translationX = dX * buffer.size * buttonWidth / itemView.width
            drawButtons(c, itemView, buffer, position, translationX)
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    /**
     * Fills the uncovered strip from the right edge leftwards and gives each button an equal
     * share. A translation of -270 with two buttons gives two 135 px slots, and the first list
     * entry is the rightmost.
     */
    private fun drawButtons(c: Canvas, itemView: View, buffer: List<UnderlayButton>, position: Int, dX: Float) {
        var right = itemView.right.toFloat()
        val width = -1 * dX / buffer.size
        for (button in buffer) {
            val left = right - width
            button.onDraw(c, RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()), position, textSize)
            right = left
        }
    }

    @Synchronized
    private fun recoverSwipedItem() {
        // notifyItemChanged rebinds each queued row so it is drawn closed again; negative entries
        // are skipped.
        while (recoverQueue.isNotEmpty()) {
            val position = recoverQueue.removeFirst()
            if (position > -1) recyclerView.adapter?.notifyItemChanged(position)
        }
    }
}
