/*
 * Shows the comment thread of one support request and lets the user pick files to attach to a
 * reply. Comments come from the view model's liveComments and are copied into a local Compose
 * state that an observer refreshes. Picked files go through the view model's addItem into myList,
 * which the bottom row draws as image or file-type previews, each with a remove button. The file
 * button in MessageInput first checks the camera permission, but the document picker opens whether
 * or not it is granted. MessageInput receives the picked attachments together with issueId.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.MessageInput
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.MessageOutputFromClientCard
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.TopBar
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunction
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

@Composable
fun CommentsWithRequestScreen(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel,
    route: String,
    issueId: String
) {
    viewModel.screenUiState.collectAsState()
    // liveComments must already hold a value when the screen is first composed, or the non-null
    // assertion throws; after that remember keeps this state across recompositions, and only the
    // observer below replaces its value.
    var commentsArray = remember { mutableStateOf(viewModel.liveComments.value!!) }
    // Reload the shown comments whenever the comments are refreshed
    DisposableEffect(viewModel) {
        // The observer ignores the emitted argument and rereads liveComments.value; writing it
        // into the mutable state makes the screen recompose with the new list.
        val observer = Observer<Any?> { _ ->
            commentsArray.value = viewModel.liveComments.value!!
            // Logs the new last index, so an empty list shows as -1.
            Log.e("REFRESH", commentsArray.value.lastIndex.toString())
        }
        // observeForever is not bound to any lifecycle, so the removal in onDispose is what stops
        // updates once the screen leaves composition or the viewModel key changes.
        viewModel.liveComments.observeForever(observer)
        onDispose { viewModel.liveComments.removeObserver(observer) }
    }

    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    val myList = viewModel.myList

    // OpenMultipleDocuments returns the chosen URIs, or an empty list when the user cancels, in
    // which case the loop adds nothing.
    val launcherFiles = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments(),
        onResult = { files ->
            for (file in files) {
                // If fromSingleUri gives null, both name and path fall back to empty strings, so
                // fullPath becomes just ".".
                val singleFile = DocumentFile.fromSingleUri(context, file)
                val fileName: String = singleFile?.name ?: ""
                val uri: String = singleFile?.uri?.path ?: ""
                val ext: String = fileName.substringAfterLast(".", "")
                // fullPath joins the URI path with the extension taken from the display name; for
                // example, path "/document/42" and name "photo.jpg" give "/document/42.jpg", while
                // a name with no dot gives "/document/42." with nothing after the dot.
                val fullPath: String = "$uri.$ext"

                // Each file is added as its own one-element list holding the original URI string
                // and the built fullPath.
                viewModel.addItem(listOf(TechnicalSupportViewModel.MetaData(file.toString(), fullPath)))
            }
        }
    )

    // Both branches open the same picker, so the answer only changes which toast is shown.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        if (isGranted) {
            Toast.makeText(context, "Permission Granted", Toast.LENGTH_SHORT).show()
            launcherFiles.launch(arrayOf("*/*"))
        } else {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show()
            launcherFiles.launch(arrayOf("*/*"))
        }
    }

    OurAppTheme {
        Scaffold(
            scaffoldState = scaffoldState,
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.surface),
            topBar = {
                Surface(
                    contentColor = contentColorFor(SnackbarDefaults.backgroundColor)
                ) {
                    TopBar(titleId = R.string.comments,
                        navController = navController,
                        viewModel = viewModel,
                        onClick = {
                            viewModel.topBarBackBtn(navController, route)
                        }
                    )
                }
            },
            snackbarHost = { SnackbarHost(it) }
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 24.dp, end = 24.dp, top = 10.dp, bottom = 66.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // All comments are drawn inside one lazy item in index order, so the LazyColumn
                // composes the whole thread together rather than per comment.
                item {
                    for (item in commentsArray.value.indices)
                        MessageOutputFromClientCard(
                            userName = commentsArray.value[item].author.name,
                            publishedAt = commentsArray.value[item].published_at,
                            content = commentsArray.value[item].content,
                            files = commentsArray.value[item].attachments
                        )
                }

            }

            // This Column fills the whole content area and stacks its children at the bottom, so
            // it lies over the comment list instead of below it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(
                        8.dp,
                        Alignment.Start
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // myList is read through .value here, so the row only has items when at least
                    // one file has been picked.
                    if(myList.value.isNotEmpty()) {
                        itemsIndexed(myList.value) { index, item ->
                            Box(
                                contentAlignment = Alignment.TopStart
                            ) {
                                // isImage decides from fullPath alone; image previews are loaded
                                // asynchronously by Coil from the stored URI string and fitted
                                // into 96dp.
                                if (isImage(item.fullPath)) {
                                    Image(
                                        painter = rememberAsyncImagePainter(item.uri),
                                        contentDescription = null,
                                        modifier = Modifier.size(96.dp),
                                        contentScale = ContentScale.Fit,
                                    )
                                } else {
                                    Column(
                                        modifier = Modifier.padding(16.dp),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // Other files show a generic icon plus their extension,
                                        // taken from after the last dot of fullPath.
                                        val lastIndex = item.fullPath.lastIndexOf('.')
                                        Icon(
                                            imageVector = ImageVector.vectorResource(R.drawable.ic_file),
                                            contentDescription = "Файл",
                                            modifier = Modifier.size(64.dp)
                                        )
                                        // The label is shown only when a dot exists and is not the
                                        // last character: "/document/42.pdf" shows "pdf", while
                                        // "/document/42." shows no label.
                                        if (lastIndex != -1 && lastIndex < item.fullPath.length - 1) {
                                            val ext = item.fullPath.substring(lastIndex + 1)
                                            TextFunction(ext)
                                        }
                                    }
                                }
                                // The close button removes by the URI stored at this index of the
                                // current list, so removal goes through the view model rather than
                                // changing local state.
                                IconButton(
                                    onClick = {
                                        viewModel.removeItem(myList.value[index].uri)
                                    },
                                    modifier = Modifier
                                        .align(Alignment.TopEnd),
                                ) {
                                    // The shadow, circle clip and white background make the 18dp
                                    // close icon a round badge at the top of the preview.
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_close),
                                        contentDescription = "close",
                                        modifier = Modifier
                                            .align(Alignment.TopCenter)
                                            .shadow(
                                                elevation = 4.dp,
                                                shape = RoundedCornerShape(36.dp),
                                                clip = true
                                            )
                                            .clip(CircleShape)
                                            .background(Color.White)
                                            .size(18.dp),
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            }
                        }
                    }
                }

                // MessageInput gets the current attachment list and issueId, so sending a reply
                // can use whatever files are still shown in the row above.
                MessageInput(
                    viewModel = viewModel,
                    issueId = issueId,
                    onClickFileBtn = {
                        if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            launcherFiles.launch(arrayOf("*/*"))
                        } else {
                            permissionLauncher.launch(Manifest.permission.CAMERA)
                        }
                    },
                    attachments = myList.value,
                    context = context
                )
            }
        }
    }
}
