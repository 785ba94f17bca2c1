/*
 * Shows a date header in the notification list, turning the divider's millisecond timestamp into a
 * loading text, today, yesterday or a formatted date. bind and bindWithPayload both run the same
 * full update, so a payload refresh redraws the label just like a first bind. The locale for
 * formatting is read once, when the holder is built.
 */
package ru.peltera.config.model.view_holder

import android.content.Context
import java.util.Calendar
import ru.peltera.config.R
import ru.peltera.config.databinding.NotificationListAllDateDividerBinding
import ru.peltera.config.internal.util.DatePatterns
import ru.peltera.config.internal.util.getCurrentLocale
import ru.peltera.config.model.list_item.NotificationListDateDivider
import ru.peltera.config.model.list_item.NotificationListItem
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class NotificationListAllDateDividerVH(
    private val binding: NotificationListAllDateDividerBinding
): NotificationsListAnyItemVH(binding.root) {
    /**
     * Read once at construction from the item view's context; being a val, it keeps that value for
     * the holder's whole life.
     */
    private val currentLocale = getContext().getCurrentLocale()

    private fun getContext(): Context = itemView.context

    private fun updatePartOfContent(item: NotificationListDateDivider) {

        // Both calendars come from Calendar.getInstance, so the comparisons below use local
        // calendar fields in the default time zone.
        val currentDate = Calendar.getInstance()
        val date = Calendar.getInstance()
        date.timeInMillis = item.millisecond

        //Отображение отдельно нет значения (будет отображаться пока данные не загрузятся
        //поэтому избегаем сравнения с текущей датой
        binding.tvDate.text = if(
            item.millisecond == 0.toLong()
        ) getContext().getString(R.string.param_loading) else {
            if (date.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)) {
                if (date.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) {
                    //Год, месяц но разница в днях (если день отличается, то ложь)
                    when (date.get(Calendar.DAY_OF_MONTH)) {
                        currentDate.get(Calendar.DAY_OF_MONTH) -> getContext().getString(R.string.today)
                        // Example: today 5 March, an item on 4 March shows yesterday and 3 March
                        // gets the formatted date. On 1 March, 28 February fails the month check
                        // above and is formatted, not called yesterday; a later day this month is
                        // formatted as well.
                        currentDate.get(Calendar.DAY_OF_MONTH) - 1 -> getContext().getString(R.string.yesterday)
                        else -> {
                            DatePatterns.dd_space_MMMM.format(item.millisecond, locale = currentLocale)
                        }
                    }
                } else {
                    DatePatterns.dd_space_MMMM.format(item.millisecond, locale = currentLocale)
                }

            } else {
                // Any other year, past or future, is shown with the pattern that includes the
                // year.
                DatePatterns.dd_space_MMMM_space_YYYY.format(item.millisecond, locale = currentLocale)
            }
        }

    }

    override fun bind(
        item: NotificationListItem,
        communicationInterface: BaseRecyclerAdapter.CommunicationInterface<NotificationListItem>,
        notifyInterface: BaseRecyclerAdapter.NotifyInterface
    ) {
        updatePartOfContent(item as NotificationListDateDivider)
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: NotificationListItem,
        communicationInterface: BaseRecyclerAdapter.CommunicationInterface<NotificationListItem>,
        notifyInterface: BaseRecyclerAdapter.NotifyInterface
    ) {
        updatePartOfContent(item as NotificationListDateDivider)
    }
}
