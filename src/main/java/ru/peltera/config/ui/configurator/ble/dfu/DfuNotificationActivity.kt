/*
 * Handles a notification tap. When it opens as the root of its task, it starts the main menu in a
 * new task and passes along its own extras. In every case it then finishes itself.
 */
package ru.peltera.config.ui.configurator.ble.dfu

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.peltera.config.ui.menu.MainMenuActivity

class DfuNotificationActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (isTaskRoot) {
			val mainIntent = Intent(this, MainMenuActivity::class.java)
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

			val extras = intent.extras
			mainIntent.putExtras(extras!!)

			startActivity(mainIntent)
		}
		finish()
	}

}
