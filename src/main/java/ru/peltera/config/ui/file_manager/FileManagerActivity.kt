/*
 * Shows the file manager screen: it keeps the display awake, inflates its layout, installs the
 * layout's toolbar as the action bar and loads the file manager navigation graph into the nav
 * host. The steps in onCreate must stay in this order, because the toolbar and the nav host exist
 * only after setContentView.
 */
package ru.peltera.config.ui.file_manager

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import ru.peltera.config.R
import ru.peltera.config.databinding.ActivityFileManagerBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.ui.base.locale.BaseLocaleActivity

class FileManagerActivity : BaseLocaleActivity() {

    private lateinit var binding: ActivityFileManagerBinding

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFlagScreenNotSleep()
        binding = ActivityFileManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.actionBar as Toolbar)
        initNavController()
    }

    private fun addFlagScreenNotSleep() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun initNavController() {
        navController = findNavController(R.id.nav_host_main)
        val startDestinationFragmentId = R.id.fileManagerDirectoriesFragment
        // The inflated graph's own id is replaced with the directories fragment id before the
        // graph is set, and null means the start destination gets no arguments.
        navController.setGraph(
            navController.navInflater.inflate(R.navigation.file_manager_graph).apply {
                this.id = startDestinationFragmentId
            },
            null
        )
    }

}
