/*
 * Routes the directories screen through a NavController and its hosting fragment, both held as
 * weak references so the router does not keep them alive. Going back pops the navigation stack and
 * falls back to finishing the activity. Going forward sends the title resource and directory name
 * to the files screen as a bundle.
 */
package ru.peltera.config.ui.file_manager.directories.route

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.arguments.FmFilesArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class FileManagerDirectoriesRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>
) : BaseMvpRouter(navController),
    FileManagerDirectoriesRouter {

    override fun navigateToPreviousScreen() {
        getNavController()?.let { navController ->
            if (!navController.popBackStack()) {
                fragment.get()?.activity?.finish()
            }
        }
    }

    override fun navigateToFilesScreen(categoryTitle: Int, dirName: String) {
        // When getNavController() returns null, the navigation is skipped without any error.
        getNavController()?.navigate(
            R.id.action_fileManagerDirectoriesFragment_to_fmFilesFragment,
            FmFilesArguments(categoryTitle, dirName).toBundle()
        )
    }
}
