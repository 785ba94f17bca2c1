package ru.peltera.config.ui.notification

import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavController

import ru.peltera.config.R
import ru.peltera.config.databinding.ActivityNotificationBinding
import ru.peltera.config.firebase.cloud_message.notification.RoomNotification
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.ui.base.locale.BaseLocaleActivity

/**
 * Activity на которой отображается уведомления полученные от Firebase Cloud Messaging
 */
class NotificationActivity: BaseLocaleActivity() {

    private lateinit var binding: ActivityNotificationBinding
    private var fromNotificationCurtain = false
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The action bar view exists only after the binding is inflated and set as content.
        setSupportActionBar(binding.actionBar)

        // Reads the intent extras before the navigation graph is set up.
        handleIntentInputParams(intent)
        initNavController()
    }

    /**
     * Обработка входных параметров из Intent
     * @param intent Intent, из которого активити запускается
     */
    private fun handleIntentInputParams(intent: Intent){
        // This is false when the extra is missing.
        fromNotificationCurtain = intent.getBooleanExtra(RoomNotification.ParamsKey.FROM_NOTIFICATION_CURTAIN.key, false)
    }

    /**
     * Инициализация NavController
     */
    private fun initNavController(){
        navController = findNavController(R.id.nav_host_main)
        navController.navInflater.inflate(R.navigation.notification_graph).apply {
            val (startDestination, arguments) = this@NotificationActivity.getStartDestination()
            setStartDestination(startDestination)
            // The arguments are passed to the start destination; null means it gets none.
            navController.setGraph(this, arguments)
        }
    }

    /**
     * Получить стартовую позицию для NavController и аргументы, которые нужно передать для этой позиции
     * (из шторки уведомлений: подробности уведомления с его аргументами)
     */
    private fun getStartDestination(): Pair<Int, Bundle?> = if (fromNotificationCurtain)
        R.id.notificationDetailedFragment to intent.getBundleExtra(RoomNotification.ParamsKey.ROOM_NOTIFICATION.key)
    else R.id.notificationListAllFragment to null
}
