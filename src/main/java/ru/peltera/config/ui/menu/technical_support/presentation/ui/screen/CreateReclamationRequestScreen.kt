/*
 * Builds the screen where a user files a reclamation request about a sensor: they pick a device
 * and a fault case from fixed lists, enter a serial number and a comment, attach files, and send.
 * CreateReclamationRequest owns the form state and the two activity-result launchers, then passes
 * them to CreateReclamationRequestContent inside a Scaffold whose top bar comes from
 * CreateReclamationRequestTopBar. Picked documents go from the system document picker through the
 * file launcher into the view model as MetaData entries. The view model's myList state goes to
 * both the attachment row and the send action. The permission launcher opens the document picker
 * in both of its branches, whether or not the permission is granted.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.documentfile.provider.DocumentFile
import androidx.navigation.NavHostController
import kotlin.text.substringAfterLast
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components.AddSupportRequestButton
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components.DefaultButton
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.drop_down_components.SpinnerDropDownMenu
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_field_components.TextFieldCompose
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_field_components.TextFieldComposeWithPlaceHolder
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

@Composable
fun CreateReclamationRequest(navController: NavHostController,viewModel: TechnicalSupportViewModel) {

    // Maps three weights to bundled font resources; the labels below set no weight, so they
    // resolve to Normal and use the book face.
    val fontFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),

        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    // The text values stay as MutableState objects instead of delegated vars, so the content and
    // the callbacks it builds receive the holder itself rather than a snapshot string.
    val textInputComment = remember {
        mutableStateOf(value = "")
    }
    val textInputSerialNumber = remember {
        mutableStateOf(value = "")
    }

    // The error flags are delegated, so only their current Boolean is passed down; a change to
    // either recomposes this function, which then passes the new value.
    var isErrorFirst by remember {
        mutableStateOf(value = false)
    }
    var isErrorSecond by remember {
        mutableStateOf(value = false)
    }
    val focusManager = LocalFocusManager.current

    val coroutineScope = rememberCoroutineScope()

    val scaffoldState = rememberScaffoldState()
    val notAvailable = stringResource(R.string.ne_dostupno)


    var isWatheringOn = remember {
        mutableStateOf(false)
    }
    var updateThroughSettings by remember {
        mutableStateOf(value = "Код ошибки 7000")
    }

    var modifierWater by remember {
        mutableStateOf(
            value = Modifier.background(Color.Red)
        )
    }

    // Zero-based index into itemsDevice; it starts at the first device.
    val devicePicker = remember {
        mutableStateOf(value = 0)
    }


    // Zero-based index into items; it starts at the first fault case.
    val casePicker = remember {
        mutableStateOf(value = 0)
    }

    // Each pair's first value equals its position in the list, 0 to 14, so an index held in
    // devicePicker selects both the pair and its label; labels come from string resources and
    // follow the current locale.
    val itemsDevice = listOf(
        Pair(0,stringResource(R.string.td_ble)),
        Pair(1,stringResource(R.string.td_150)),
        Pair( 2,stringResource(R.string.du_ble)),
        Pair(3,stringResource(R.string.th_ble)),
        Pair(4,stringResource(R.string.tl_ble)),
        Pair(5,stringResource(R.string.ba_ble)),
        Pair(6,stringResource(R.string.id_tag_ble)),
        Pair(7,stringResource(R.string.td_100)),
        Pair(8,stringResource(R.string.td_150)),
        Pair(9,stringResource(R.string.td_600)),
        Pair(10,stringResource(R.string.du_180)),
        Pair(11,stringResource(R.string.db_2_usb_title)),
        Pair(12,stringResource(R.string.dgv_usb_title)),
        Pair(13,stringResource(R.string.indicator_i5)),
        Pair(14,stringResource(R.string.escort_net_title)),

        )
    // Fault cases 0 to 7 are literal Russian strings rather than resources, with case 7 as the
    // catch-all "other".
    val items = listOf(
        Pair(0,"Код ошибки 7000"),
        Pair(1,"Код ошибки 6500"),
        Pair(2,"Не подключается /не работает"),
        Pair( 3,"Неcтабильные данные уровня"),
        Pair(4,"Отключается / перестают поступать данные"),
        Pair(5,"Скачки в максимальных показаниях"),
        Pair(6,"Скачки в минмальных показаниях"),
        Pair(7,"Другое")
    )
    var updateThroughServis by remember {
        mutableStateOf(value = itemsDevice[0])
    }

    var numberInput by remember {
        mutableStateOf(value = "0")
    }


    // This and context both read LocalContext.current in the same composition, so they hold the
    // same Context; this one goes to the file callback and the send action, the other to the
    // toasts and the attach click.
    val contextApp = LocalContext.current


    val myList = viewModel.myList

    // Opens the system picker for several documents at once and adds each returned Uri to the view
    // model; an empty or cancelled selection adds nothing.
    val launcherFiles =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.OpenMultipleDocuments(), onResult = {
            it.forEach {
                val file = DocumentFile.fromSingleUri(contextApp,it)
                // A null DocumentFile or a missing name falls back to an empty title, which then
                // gives an empty extension.
                val title = file?.name?:""
                val path:String = file?.uri?.path?:""
                // Takes the text after the last dot, or an empty string when there is no dot:
                // "report.pdf" gives "pdf", and "notes" gives "".
                val type = title.substringAfterLast(".","")
                // Each Uri is added in its own addItem call with a one-element list; fullPath is
                // the Uri path plus the extension, so path /document/42 with name report.pdf gives
                // /document/42.pdf, while a name without an extension leaves a bare trailing dot.
                viewModel.addItem(listOf(
                    TechnicalSupportViewModel.MetaData(
                        uri = it.toString(), fullPath = "$path.${type}"
                    )))
            }

        })

    val context = LocalContext.current

    // The two result branches differ only in the toast text; each then opens the document picker
    // for any MIME type, so attaching goes ahead even when the permission is refused. The
    // permission requested is chosen by the click handler that receives this launcher.
    var permissionLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission(), onResult = {
        if (it){
            Toast.makeText(context,"Permission Granted",Toast.LENGTH_SHORT).show()
            launcherFiles.launch(arrayOf("*/*"))
        }else{
            Toast.makeText(context,"Permission Denied",Toast.LENGTH_SHORT).show()
            launcherFiles.launch(arrayOf("*/*"))
        }
    })

    // The dark theme is switched off here, so the screen renders in the light palette.
    OurAppTheme(
        darkTheme = false
    ) {

        // The Scaffold passes its content padding down so the form is laid out below the top bar,
        // and the snackbar host receives the host state from scaffoldState.
        Scaffold(
            modifier = Modifier
                .fillMaxSize(1f)

                .background(MaterialTheme.colors.surface),
            scaffoldState = scaffoldState,
            topBar = {

                 CreateReclamationRequestTopBar(navController,viewModel)


            },
            snackbarHost = {
                SnackbarHost(hostState = it)
            },


            content = {

                    paddingValues ->
                CreateReclamationRequestContent(paddingValues,fontFamily,itemsDevice,devicePicker
                    ,focusManager,isErrorSecond,textInputSerialNumber
                    ,items,casePicker,isErrorFirst,textInputComment,context,launcherFiles,permissionLauncher,myList,viewModel,navController,contextApp)

            },




            )
    }

}

/**
 * createReclamationSurfaceContent returns a composable lambda, and the trailing call invokes it so
 * that its UI becomes the top bar.
 */
@Composable
private fun CreateReclamationRequestTopBar(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel
) {
    createReclamationSurfaceContent(navController, viewModel)()
}

/**
 * Creates no state of its own and renders only what the parent holds, so the values last as long
 * as CreateReclamationRequest keeps them remembered.
 */
@Composable
private fun CreateReclamationRequestContent(
    paddingValues: PaddingValues,
    fontFamily: FontFamily,
    itemsDevice: List<Pair<Int, String>>,
    devicePicker: MutableState<Int>,
    focusManager: FocusManager,
    isErrorSecond: Boolean,
    textInputSerialNumber: MutableState<String>,
    items: List<Pair<Int, String>>,
    casePicker: MutableState<Int>,
    isErrorFirst: Boolean,
    textInputComment: MutableState<String>,
    context: Context,
    launcherFiles:  ManagedActivityResultLauncher<Array<String>, List<Uri>>,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    myList: MutableState<List<TechnicalSupportViewModel.MetaData>>,
    viewModel: TechnicalSupportViewModel,
    navController: NavHostController,
    contextApp:Context
) {
    // Device, serial number, case and comment, then the attached photos and files
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 24.dp, vertical = 24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Text(text = "Датчик", style = TextStyle(color = MaterialTheme.colors.secondary, fontSize = 16.sp, fontFamily = fontFamily))
        // The selection is devicePicker.value used as an index, and the change handler is built
        // from that same holder.
        SpinnerDropDownMenu(devicePicker.value, itemsDevice, createReclamationDeviceChange(devicePicker))
        TextFieldCompose(
            focusManager,
            createReclamationSerialNumberChange(textInputSerialNumber),
            textInputSerialNumber.value,
            isErrorSecond,
            "Серийный номер",
            KeyboardType.Text
        )
        Text(text = "Неисправность", style = TextStyle(color = MaterialTheme.colors.secondary, fontSize = 16.sp, fontFamily = fontFamily))
        // Works like the device spinner, but on casePicker and the fault-case list.
        SpinnerDropDownMenu(casePicker.value, items, createReclamationCasesChange(casePicker))
        TextFieldComposeWithPlaceHolder(
            focusManager,
            createReclamationCommentChange(textInputComment),
            textInputComment.value,
            isErrorFirst,
            "Комментарий"
        )
        // The row's items come from ReclamationAttachmentsContent, built from the shared myList
        // state and the view model.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = ReclamationAttachmentsContent(myList, viewModel)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The paper-clip button's click handler receives the context and both launchers, so it
            // can start either the permission request or the document picker.
            AddSupportRequestButton(
                createReclamationCameraClick(context, launcherFiles, permissionLauncher),
                R.drawable.ic_paper_clip
            )
            // The send action receives the attachment list, the navigation controller and the four
            // form holders rather than their current values.
            DefaultButton(
                R.string.create,
                ReclamationSendAction(
                    myList, viewModel, navController, contextApp,
                    devicePicker, textInputSerialNumber, casePicker, textInputComment
                )
            )
        }
    }
}
