/*
 * Builds the Compose screen where a user writes a technical support request, attaches files and
 * sends it. The topic and description text are held in local state. The send button marks each
 * field as in error when it is empty, and only when both have text does it pass them, with the
 * attachments, to the view model's createRequestToTechnicalSupport and then remove each
 * attachment. Attaching takes two steps: the add-file button first requests the storage read
 * permission, and that result's callback opens the multiple-document picker; each picked document
 * becomes a MetaData entry added through viewModel.addItem. The attachment list lives in the view
 * model as myList, is rendered as one Attachment row per entry, and is also emptied by the top
 * bar's back action.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.documentfile.provider.DocumentFile
import androidx.navigation.NavHostController
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.TopBar
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * Composes the whole request form. The nav controller is handed on to the view model for
 * navigation, both back and after sending, and to each Attachment row. All form state except the
 * attachments is held with remember, so it survives recomposition but is lost on configuration
 * change, because rememberSaveable is not used.
 */
@Composable
fun CreateTechnicalSupportScreen(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel
) {
    // The three faces are registered by weight, so a TextStyle that sets this fontFamily but no
    // fontWeight resolves to the Normal (book) face; the labels and button texts below are styled
    // that way.
    val fontFamily = FontFamily(
        // тонкий шрифт
        Font(R.font.futura_pt_light, FontWeight.Light),
        // шрифт потолще
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        // обычный шрифт
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    // Both strings start empty, and that empty value is exactly what the send button's isEmpty
    // checks test for.
    var topic by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    // These flags are written only inside the send button's onClick, so a shown error stays
    // visible after the user types into the field, until the next press re-evaluates it.
    var isErrorFirst by remember { mutableStateOf(false) }
    var isErrorSecond by remember { mutableStateOf(false) }
    // The send button uses this to drop focus from whichever field is active before it validates.
    val focusManager = LocalFocusManager.current
    val scaffoldState = rememberScaffoldState()
    // The attachment list is read from the view model rather than kept here. Entries are added
    // through addItem and taken out through removeItem with an entry's URI string.
    val myList = viewModel.myList
    val selectedFileUri = remember { mutableStateOf<Uri?>(null) }
    // contextApp and context below both read LocalContext in the same composition, so they hold
    // the same Context. contextApp feeds the DocumentFile lookups and the submit call, and context
    // feeds the toasts.
    val contextApp = LocalContext.current
    // Registers a picker that returns several documents at once; a cancelled pick gives an empty
    // list, so the forEach adds nothing. Each URI is added as its own one-element list, so picking
    // three files makes three addItem calls.
    val multipleDocumentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenMultipleDocuments(),
        onResult = { uris: List<Uri> ->
            uris.forEach() { currentUri ->
                // получаем исходный файл
                val documentFile = DocumentFile.fromSingleUri(contextApp, currentUri)
                // получаем имя файла с расширением
                val fileName = documentFile?.name ?: ""

                // The stored name is built from the URI's path, not from the display name; only
                // the extension comes from the display name. When the DocumentFile lookup yields
                // null, both parts fall back to "".
                val filePath =
                    (documentFile?.uri?.path
                        ?: "")
                // substringAfterLast with "" as the missing-delimiter value: "report.final.pdf"
                // gives "pdf", and a name with no dot gives "".
                val extension = fileName.substringAfterLast(".", "")
                // Worked example: a URI path "/document/42" and a display name "scan.png" give
                // "/document/42.png". With no extension the result still ends in a dot, as in
                // "/document/42.".
                val nameWithCorrectExt = "$filePath.$extension"
                // MetaData takes the URI string first and the built name second; the URI string is
                // the key that removeItem later receives to take the entry out again.
                viewModel.addItem(
                    listOf<TechnicalSupportViewModel.MetaData>(
                        TechnicalSupportViewModel.MetaData(
                            currentUri.toString(), nameWithCorrectExt
                        )
                    )
                )

            }
        }
    )
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted: Boolean ->
        if (granted) {
            Toast.makeText(context, "Permission Granted", Toast.LENGTH_SHORT).show()
            multipleDocumentLauncher.launch(
                arrayOf("*/*")
            )
        } else {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show()
            multipleDocumentLauncher.launch(
                arrayOf("*/*")
            )
        }
    }
    // Everything sits inside the app theme, so every MaterialTheme.colors and MaterialTheme.shapes
    // lookup below resolves against its values.
    OurAppTheme() {
        // The top bar's back action first calls topBarBackBtn with the "technical_support" route,
        // then removes every attachment by URI, so leaving this way discards the picked files. The
        // bottom bar is left empty.
        Scaffold(modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.surface),
            scaffoldState = scaffoldState,
            topBar = {
                TopBar(
                    titleId = R.string.create_request_title,
                    onClick = {
                        viewModel.topBarBackBtn(navController, route = "technical_support")
                        viewModel.myList.value.forEach { value: TechnicalSupportViewModel.MetaData ->
                            viewModel.removeItem(value.uri)
                        }
                    },
                    navController = navController,
                    viewModel = viewModel,
                )
            },
            bottomBar = {
            },
            content = { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize().systemBarsPadding()
                        .padding(paddingValues)
                        .imePadding(),
                ) {
                    // The card is the scroll container: verticalScroll comes before fillMaxWidth
                    // and wrapContentHeight, and the enclosing Box centres the card, which already
                    // carries the system-bar, scaffold and keyboard insets.
                    Card(
                        backgroundColor = MaterialTheme.colors.surface,
                        shape = RoundedCornerShape(
                            corner = CornerSize(20.dp)
                        ),
                        elevation = 0.dp,
                        modifier = Modifier
                            .verticalScroll(
                                rememberScrollState()
                            )
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .align(Alignment.Center),
                    ) {
                      // The outer column stacks the form section and then the send section, with a
                      // 16dp spacer between them.
                      Column {


                        Column(
                        ) {
                            Spacer(modifier = Modifier.height(16.dp))
                            Row(
                                Modifier
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                Text(
                                    text = "Тема", textAlign = TextAlign.Center, style = TextStyle(
                                        color = Color.Black, fontSize = 16.sp, fontFamily = fontFamily
                                    )
                                )

                            }
                            Row(
                                Modifier
                                    .fillMaxWidth()
                            ) {
                                // Topic field, showing at most two lines. Its error styling
                                // follows isErrorFirst, and it applies the scaffold's
                                // paddingValues again as its own padding. animateContentSize
                                // animates its height as lines are added or removed.
                                TextField(
                                    value = topic,
                                    colors = TextFieldDefaults.textFieldColors(
                                        textColor = MaterialTheme.colors.onSurface,
                                        backgroundColor = MaterialTheme.colors.surface,
                                        unfocusedIndicatorColor = Color.DarkGray,
                                        cursorColor = Color.DarkGray
                                    ),
                                    onValueChange = {
                                        topic = it
                                    },
                                    isError = isErrorFirst,
                                    maxLines = 2,
                                    shape = TextFieldDefaults.TextFieldShape,
                                    modifier = Modifier
                                        .padding(paddingValues)
                                        .fillMaxWidth()
                                        .animateContentSize()
                                        .onFocusChanged {},
                                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                                )
                            }
                            // Required-field hint for the topic, shown only while the flag is set.
                            // The Text's explicit error colour takes precedence over the black
                            // colour set in its style.
                            if (isErrorFirst) {
                                Row(
                                    Modifier.fillMaxWidth()
                                ) {
                                    Text(
                                        color = MaterialTheme.colors.error,
                                        text = "*Обязательное поле",
                                        textAlign = TextAlign.Start,
                                        modifier = Modifier.padding(horizontal = 15.dp),
                                        style = TextStyle(
                                            color = Color.Black, fontSize = 10.sp,
                                            fontWeight = FontWeight.SemiBold,
                                        )
                                    )
                                }
                            }


                            Spacer(modifier = Modifier.height(27.dp))
                            // These two values are used only as padding around the description
                            // row: 22dp at the start and top, 48.5dp at the end and bottom.
                            val cornerRadiusBig = 22.dp
                            val cornerRadiusSmall = 48.5.dp
                            Row(
                                Modifier
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                Text(
                                    text = "Описание", textAlign = TextAlign.Center, style = TextStyle(
                                        color = Color.Black, fontSize = 16.sp,
                                        fontFamily = fontFamily
                                    )
                                )

                            }
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()

                                    .padding(
                                        PaddingValues(
                                            start = cornerRadiusBig,
                                            top = cornerRadiusBig,
                                            end = cornerRadiusSmall,
                                            bottom = cornerRadiusSmall
                                        )
                                    ), horizontalArrangement = Arrangement.Center
                            ) {
                                // Description field, showing up to five lines. wrapContentHeight
                                // with unbounded = true lets it measure at its preferred height
                                // even past the incoming maximum, centred vertically within the
                                // space it gets.
                                TextField(
                                    value = description,
                                    colors = TextFieldDefaults.textFieldColors(
                                        textColor = MaterialTheme.colors.onSurface,
                                        backgroundColor = MaterialTheme.colors.surface,
                                        unfocusedIndicatorColor = Color.DarkGray,
                                        cursorColor = Color.DarkGray
                                    ),
                                    onValueChange = {
                                        description = it
                                    },
                                    isError = isErrorSecond,
                                    maxLines = 5,
                                    shape = TextFieldDefaults.TextFieldShape,
                                    modifier = Modifier
                                        .padding(paddingValues)
                                        .fillMaxWidth()
                                        .wrapContentHeight(
                                            unbounded = true,
                                            align = Alignment.CenterVertically
                                        ),
                                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                                )
                            }

                            // The same hint as for the topic, tied to isErrorSecond; unlike the
                            // first hint, this one also sets the screen font.
                            if (isErrorSecond) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    Text(
                                        color = MaterialTheme.colors.error,
                                        text = "*Обязательное поле",
                                        textAlign = TextAlign.Start,
                                        modifier = Modifier.padding(horizontal = 15.dp),
                                        style = TextStyle(
                                            color = Color.Black, fontSize = 10.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            fontFamily = fontFamily
                                        )
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight(),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                Box(
                                ) {
                                    // onClick first passes an ACTION_OPEN_DOCUMENT intent to
                                    // isIntentAvailable. Only on true does it go on to the
                                    // permission request and, through that callback, the picker;
                                    // on false the user gets a toast instead and nothing is
                                    // launched.
                                    OutlinedButton(modifier = Modifier
                                        .align(alignment = Alignment.Center)
                                        .fillMaxWidth()
                                        .border(
                                            BorderStroke(color = MaterialTheme.colors.background, width = 1.dp),
                                            shape = RoundedCornerShape(percent = 30)
                                        ),
                                        shape = MaterialTheme.shapes.medium,
                                        colors = ButtonDefaults.buttonColors(
                                            backgroundColor = MaterialTheme.colors.surface,
                                            contentColor = MaterialTheme.colors.onSurface,
                                        ),
                                        onClick = {
                                            when (isIntentAvailable(
                                                Intent(Intent.ACTION_OPEN_DOCUMENT), context
                                            )) {
                                                true -> {
                                                    // The answer arrives in launcher's callback above,
                                                    // which opens the picker either way.
                                                    launcher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                                                }

                                                false -> {
                                                    Toast.makeText(
                                                        context,
                                                        "Unable to Open File Manager",
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                }
                                            }
                                        }) {
                                        // The label takes 10 of 11 weight shares and the icon
                                        // takes 1, so the icon gets about 9% of the row's width
                                        // after padding.
                                        Row(
                                            Modifier
                                                .fillMaxWidth()
                                                .fillMaxHeight()
                                                .padding(vertical = 4.dp),
                                            horizontalArrangement = Arrangement.SpaceBetween,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {

                                            Text(
                                                modifier = Modifier
                                                    .weight(10f)
                                                    .padding(horizontal = 9.dp),
                                                text = "Добавить файл",
                                                style = TextStyle(
                                                    color = Color.Black,
                                                    fontSize = 16.sp,
                                                    fontWeight = FontWeight.Normal,
                                                    fontFamily = fontFamily
                                                )
                                            )
                                            Image(
                                                modifier = Modifier.weight(1f),
                                                painter = painterResource(id = R.drawable.manage_file_svgrepo_com),
                                                contentDescription = "File Manager",
                                            )
                                        }

                                    }
                                }
                            }
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight(),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // A plain Column: the card around it already scrolls, and a
                                // lazy list inside a vertical scroll cannot be measured.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            horizontal = 22.dp,
                                            vertical = 9.dp
                                        )
                                ) {
                                    // One Attachment row per entry, in list order; an empty list
                                    // renders nothing, leaving only this column's padding.
                                    myList.value.forEach { i: TechnicalSupportViewModel.MetaData ->
                                        Attachment(
                                            metaData = i,
                                            viewModel = viewModel,
                                            navController = navController
                                        )
                                    }

                                }
                            }

                            Spacer(
                                modifier = Modifier
                                    .height(16.dp)
                                    .fillMaxWidth()
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .imePadding(),
                            verticalArrangement = Arrangement.Bottom,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row(
                                Modifier
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // fillMaxWidth(0.5f) makes the send button half the row's width.
                                // The checks use isEmpty, so whitespace-only input such as "  "
                                // counts as filled and is sent.
                                Button(
                                    modifier = Modifier
                                        .fillMaxWidth(0.5f),
                                    contentPadding = PaddingValues(8.dp),
                                    onClick = {
                                        focusManager.clearFocus()
                                        isErrorFirst = topic.isEmpty()
                                        isErrorSecond = description.isEmpty()

                                        if (!isErrorFirst && !isErrorSecond) {
                                            // The toast is shown before the request is built and
                                            // sent. On success the view model opens the request
                                            // list.
                                            Toast.makeText(contextApp, "Fields are filled", Toast.LENGTH_SHORT).show()
                                            // The topic, the description, the current attachment
                                            // list, the nav controller and the context all go to
                                            // the view model in one call.
                                            viewModel.createRequestToTechnicalSupport(
                                                topic, description, myList.value, navController, contextApp
                                            )
                                            // Removal runs as soon as
                                            // createRequestToTechnicalSupport returns, so the view
                                            // model's attachment list is emptied right after each
                                            // accepted submit. Each entry is removed by its URI
                                            // string.
                                            myList.value.forEach { value: TechnicalSupportViewModel.MetaData ->
                                                viewModel.removeItem(value.uri)
                                            }

                                        }
                                    })
                                {
                                    Text("Отправить", style = TextStyle(
                                            color = Color.Black, fontSize = 16.sp,
                                            fontFamily = fontFamily
                                        )
                                    )
                                }
                            }
                        }
                      }
                    }
                }
            },
        )
    }
}

/**
 * Reports whether a file name's extension is jpg, jpeg, png or gif, compared case-insensitively.
 */
fun isImage(s: String): Boolean {
    val imageExtensions =
        listOf<String>("jpg", "jpeg", "png", "gif")
    // Takes the text after the last dot. A missing dot (index -1) or a dot as the final character
    // gives "". Examples: "a.tar.gz" gives "gz", "image." gives "", and ".png" gives "png",
    // because index 0 is valid.
    val extension = s.lastIndexOf('.').let { if (it != -1 && it < s.length - 1) s.substring(it + 1) else "" }

    // equals with ignoreCase = true lets "photo.JPG" count as an image, while the "" from a
    // missing extension never matches any entry in the list.
    return imageExtensions.any { it.equals(extension, true) }
}
