/*
 * Builds a feedback form screen. A wrapper reads UI state from a Hilt view model, asks it once for
 * the list of feedback types, and passes both to the content composable. The content keeps every
 * form field in local remembered state: the chosen type text and key, the description, the phone
 * number and the picked media URIs. Loading, uploading, submitting, error and success flags come
 * from the model's state. Picked media goes through filtering rules in the picker callback, the
 * submit button validates through the model before asking it to upload and submit, and a success
 * state clears the form and later calls the model's reset.
 */
package com.obvolia.gaokao.main.mine.advice

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.mj.data.college.model.result.mockGetAdviceTypeResultList
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader
import kotlinx.coroutines.delay
import java.io.File
import java.io.FileOutputStream

// @Dercription 意见反馈
@Composable
fun AdviceInputScreen(
    model: AdviceInputViewModel = hiltViewModel(),
    navActions: AppNavigationActions
) {
    // Collecting the state flow here makes every new UI state from the model recompose the content
    // below with fresh loading, error and submit flags.
    val uiState by model.uiState.collectAsState()
    val currentContext = LocalContext.current

    // 加载数据,只加载一次
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs on each entry into composition, not on each
        // recomposition; leaving the screen and coming back requests the list again.
        model.getAdviceTypeList()
    }

    // The back action casts the local context to ComponentActivity, so this screen must be hosted
    // in such an activity or the cast throws when back is pressed.
    AdviceInputScreenContent(
        onBackClick = {
            navActions.backToLastPage(currentContext as ComponentActivity)
        },
        model = model,
        state = uiState
    )
}

/**
 * The defaults let the content render without a model or navigation, as the preview does. With a
 * null model, validation and submission are skipped through the safe calls further down.
 */
@Composable
fun AdviceInputScreenContent(
    onBackClick: () -> Unit = {},
    model: AdviceInputViewModel? = null,
    state: AdviceInputUiState = AdviceInputUiState()
) {
    // 滚动状态
    val scrollState = rememberScrollState()
    // This context serves the content resolver (MIME type and size lookups) and is passed to the
    // model on submit.
    val currentContext = LocalContext.current

    // 表单状态
    var selectedImages by remember { mutableStateOf<List<Uri>>(emptyList()) }
    // The display text drives the highlight and the key is what gets validated and sent. Both are
    // always set together on click and cleared together on reset.
    var selectedType by remember { mutableStateOf("") } // 显示的文字
    // Stays empty until a type button is clicked, so validation sees an empty key when no type was
    // chosen.
    var selectedTypeKey by remember { mutableStateOf("") } // 提交的 key 值
    var feedbackDescription by remember { mutableStateOf("") }
    var phoneNumber by remember { mutableStateOf("") }
    // Set by the success effect and consumed by the clearing effect below, which sets it back to
    // false once the fields are emptied.
    var shouldResetForm by remember { mutableStateOf(false) } // 重置标志
    // Plain remembered state, so the consent flag is lost whenever this composable leaves
    // composition, and the dialog then shows again on the next add click.
    var showPermissionDialog by remember { mutableStateOf(false) }
    // Once true, the add button opens the picker directly instead of the dialog.
    var hasAgreedPermission by remember { mutableStateOf(false) }

    // 选择图片/视频
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenMultipleDocuments()
    ) { uris ->
        if (uris.isNotEmpty()) {
            // 检查当前是否已有视频
            val hasCurrentVideo = selectedImages.any {
                // Computed from the list as it was before this pick. A null MIME type counts as
                // not a video.
                currentContext.contentResolver.getType(it)?.startsWith("video/") == true
            }

            // 过滤掉大于10M的文件
            val validUris = uris.filter { uri ->
                val mimeType = currentContext.contentResolver.getType(uri)
                val isVideo = mimeType?.startsWith("video/") == true

                // The size comes from the asset file descriptor. When the resolver returns no
                // descriptor, the size counts as 0 and the file passes the check.
                val fileSize = currentContext.contentResolver.openAssetFileDescriptor(uri, "r")
                    ?.use { it.length } ?: 0L
                // The limit is 10 × 1024 × 1024 = 10,485,760 bytes. Each oversized file raises its
                // own toast, so three oversized picks show three toasts.
                val isValidSize = fileSize <= 10 * 1024 * 1024
                if (!isValidSize) {
                    showToast("文件大小不能超过10M")
                }
                isValidSize
            }

            // If every picked file was too large, the existing selection is left unchanged.
            if (validUris.isEmpty()) return@rememberLauncherForActivityResult

            // 检查选择的文件中是否包含视频
            val hasNewVideo = validUris.any { uri ->
                val mimeType = currentContext.contentResolver.getType(uri)
                // The video test runs only on files that passed the size filter, so an oversized
                // video does not block the images picked alongside it.
                mimeType?.startsWith("video/") == true
            }

            when {
                // 如果新选择的文件中包含视频
                hasNewVideo -> {
                    // 检查是否只选择了一个视频文件
                    if (validUris.size > 1) {
                        // Any multi-file pick that contains a video is refused whole. For example,
                        // two images plus one video adds nothing.
                        showToast("最多只能上传1个视频")
                        return@rememberLauncherForActivityResult
                    }
                    // 检查是否已有图片
                    if (selectedImages.isNotEmpty()) {
                        // A single video is refused while any item is already attached, which
                        // keeps images and video apart.
                        showToast("视频与图片不能同时上传")
                        return@rememberLauncherForActivityResult
                    }
                    // The list is empty at this point, so the video replaces nothing and becomes
                    // the only item.
                    selectedImages = listOf(validUris.first())
                }
                // 如果当前已有视频,不允许添加图片
                hasCurrentVideo -> {
                    // This branch is reached only when the new pick has no video, so it blocks
                    // images from being added next to an existing video.
                    showToast("视频与图片不能同时上传")
                    return@rememberLauncherForActivityResult
                }
                // 选择图片的情况
                else -> {
                    // Example: with 2 images attached and 3 new ones picked, 2 + 3 > 3, so the
                    // toast shows and remainingSlots = 1, and only the first new image is added.
                    if (selectedImages.size + validUris.size > 3) {
                        showToast("最多只能上传3张图片")
                        // 只添加能容纳的数量
                        val remainingSlots = 3 - selectedImages.size
                        // Guards the case where three images are already attached. The add button
                        // is hidden then, but this keeps the list from growing past three.
                        if (remainingSlots > 0) {
                            selectedImages = selectedImages + validUris.take(remainingSlots)
                        }
                    } else {
                        // Appends in pick order after the existing items, which is also the order
                        // later passed to submission.
                        selectedImages = selectedImages + validUris
                    }
                }
            }
        }
    }

    // 使用 ScreenContainer
    ScreenContainer(
        bgRes = R.drawable.collection_list_page_bg
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            PageHeader(
                false,
                title = "意见反馈",
                onBackClick = { onBackClick() },
                modifier = Modifier.padding(horizontal = 14.dp)
            )

            // 上方可滚动区域
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 14.dp)
                    .verticalScroll(scrollState)
            ) {
                // Everything in this scrolling column takes the space above the fixed submit area,
                // because of the weight(1f) on its parent.
                Spacer(modifier = Modifier.height(20.dp))

                // 问题类型部分
                Text(
                    text = "产品建议",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF333333),
                    modifier = Modifier.padding(bottom = 12.dp)
                )

                // 问题类型选择 - 使用 API 数据
                val adviceTypes = state.adviceTypes?.map { it.value.orEmpty() } ?: emptyList()

                // While the type list loads, the progress bar replaces the type buttons entirely,
                // so no type can be picked until loading ends.
                if (state.isLoading) {
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF007AFF)
                    )
                } else {
                    // 二维排列，每一行固定 3 个按钮
                    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // The grid is built from the display strings. For example, 7 types give
                        // rows of 3, 3 and 1, and the last row gets two spacers.
                        adviceTypes.chunked(3).forEach { rowItems ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                rowItems.forEach { type ->
                                    val index = adviceTypes.indexOf(type)
                                    // The key is found by the position of the display text in the
                                    // mapped list, and falls back to an empty string when no entry
                                    // is found.
                                    val typeKey = state.adviceTypes?.getOrNull(index)?.key ?: ""
                                    // Selection is compared by display text, not by key or index.
                                    val isSelected = selectedType == type
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .height(36.dp)
                                            .background(
                                                color = if (isSelected) Color(0xFF007AFF) else Color.White,
                                                shape = RoundedCornerShape(15.dp)
                                            )
                                            .noRippleClickable {
                                                // Tapping an already selected type sets the same
                                                // values again, so a choice cannot be cleared by
                                                // tapping it; only a successful submit clears it.
                                                selectedType = type
                                                selectedTypeKey = typeKey
                                            },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = type,
                                            fontSize = 14.sp,
                                            color = if (isSelected) Color.White else Color(0xFF666666)
                                        )
                                    }
                                }
                                // 如果当前行不足 3 个，补齐占位，保持三列宽度一致
                                if (rowItems.size < 3) {
                                    // Each spacer takes the same weight as a button, so a short
                                    // row keeps its buttons one-third wide. A row of 1 gets 2
                                    // spacers.
                                    repeat(3 - rowItems.size) {
                                        Spacer(modifier = Modifier.weight(1f))
                                    }
                                }
                            }
                        }
                    }
                }

                // 错误显示
                state.errorMessage?.let { error ->
                    Text(
                        text = error,
                        fontSize = 12.sp,
                        color = Color.Red,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }

                // The error text above shows only when the model's state carries a message, and it
                // does not block the rest of the form.
                Spacer(modifier = Modifier.height(24.dp))

                // 问题描述部分
                Text(
                    text = buildAnnotatedString {
                        // The red asterisk span marks the description as required. The requirement
                        // itself is enforced by the model's validateForm at submit time.
                        append("反馈描述")
                        withStyle(style = SpanStyle(color = Color.Red)) {
                            append("*")
                        }
                    },
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF333333)
                )

                Spacer(modifier = Modifier.height(10.dp))

                // The padding here is asymmetric (start 14, end 19). The inner Box stacks the
                // placeholder on top of the text field.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .padding(start = 14.dp, top = 17.dp, end = 19.dp, bottom = 12.dp)
                ) {
                    Column {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            // BasicTextField has no built-in hint, which is why a separate Text is
                            // layered over it in the same Box.
                            BasicTextField(
                                value = feedbackDescription,
                                onValueChange = {
                                    // 限制输入字符数为200
                                    if (it.length <= 200) {
                                        // A change that would exceed 200 characters is dropped
                                        // whole, not trimmed. Pasting 50 characters into 180
                                        // existing ones leaves the text at 180.
                                        feedbackDescription = it
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle = TextStyle(
                                    fontSize = 14.sp,
                                    color = Color(0xFF333333)
                                ),
                                keyboardOptions = KeyboardOptions.Default.copy(
                                    keyboardType = KeyboardType.Text
                                ),
                                cursorBrush = SolidColor(Color(0xFF007AFF))
                            )

                            // The hint shows only while the text is empty, so it disappears on the
                            // first typed character.
                            if (feedbackDescription.isEmpty()) {
                                Text(
                                    text = "请描述您的建议或问题，以便我们更好的解决问题。（十个字以上）",
                                    fontSize = 14.sp,
                                    color = Color(0xFF999999)
                                )
                            }
                        }

                        // The fixed 89dp spacer gives the description area its height, because the
                        // text field itself only grows with its content.
                        Spacer(modifier = Modifier.height(89.dp))

                        // The counter counts UTF-16 chars through String.length, the same measure
                        // the 200 limit uses.
                        Text(
                            text = "${feedbackDescription.length}/200",
                            fontSize = 14.sp,
                            color = Color(0xFF333333),
                            modifier = Modifier
                                .align(Alignment.End)
                        )
                    }

                }

                Spacer(modifier = Modifier.height(24.dp))

                // 上传图片部分
                Text(
                    text = "上传图片/视频",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF333333),
                    modifier = Modifier.padding(bottom = 12.dp)
                )

                // 上传图片区域
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // 已选择的图片
                    selectedImages.forEachIndexed { index, uri ->
                        Box(
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .size(100.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // 图片内容区域（带灰色背景）
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        color = Color(0xFFF7F8FA),
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                , contentAlignment = Alignment.TopStart
                            ) {
                                // 显示实际图片 - 使用 AsyncImage
                                AsyncImage(
                                    model = uri,
                                    contentDescription = "已选择的图片/视频",
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(2.dp),
                                    contentScale = ContentScale.Crop
                                )

                                // 如果选择的是视频，显示播放按钮
                                val isVideo = currentContext.contentResolver
                                    .getType(uri)?.startsWith("video/") == true
                                
                                // The MIME type is looked up again on every recomposition rather
                                // than stored with the URI. A null type shows no play icon.
                                if (isVideo) {
                                    Box(
                                        modifier = Modifier.align(Alignment.Center)
                                            .size(24.dp)
                                            .background(
                                                color = Color(0x80000000),
                                                shape = RoundedCornerShape(12.dp)
                                            ),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Icon(
                                            imageVector = Icons.Default.PlayArrow,
                                            contentDescription = "视频",
                                            modifier = Modifier.size(16.dp),
                                            tint = Color.White
                                        )
                                    }
                                }
                            }

                            // 删除按钮 - 右上角，不受 inner padding 影响
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(top = 4.dp, end = 4.dp)
                                    .size(20.dp)
                                    .background(
                                        color = Color(0x80000000),
                                        shape = RoundedCornerShape(10.dp)
                                    )
                                    .noRippleClickable {
                                        // The index comes from the forEachIndexed that drew this
                                        // tile. The bounds check skips the removal if the list has
                                        // already shrunk below that index.
                                        val newList = selectedImages.toMutableList()
                                        if (index < newList.size) {
                                            newList.removeAt(index)
                                            selectedImages = newList
                                        }
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = "删除图片",
                                    modifier = Modifier.size(14.dp),
                                    tint = Color.White
                                )
                            }
                        }
                    }

                    // 添加图片按钮（当选择的图片少于3张时显示）
                    if (selectedImages.size < 3) {
                        // The add tile hides only when the count reaches 3. With one video
                        // attached it still shows, and a further pick is then refused by the video
                        // rules in the launcher callback.
                        Box(
                            modifier = Modifier
                                .size(100.dp)
                                .background(
                                    color = Color(0xFFF7F8FA),
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .noRippleClickable {
                                    // The first tap only shows the consent dialog. Its confirm
                                    // button sets the flag and opens the picker in the same step.
                                    if(!hasAgreedPermission) {
                                        showPermissionDialog = true
                                    } else {
                                        // 直接调用 launcher
                                        launcher.launch(arrayOf("image/*", "video/*"))
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // The upload artwork has an empty content description.
                            Image(
                                painter = painterResource(id = R.drawable.mine_advice_upload_bg),
                                contentDescription = "",
                            )
                        }
                    }
                }

                // 提示文字
                Text(
                    text = "请上传问题图片，最多上传3张图片或1个视频（10M）",
                    fontSize = 12.sp,
                    color = Color(0xFF999999),
                    modifier = Modifier.padding(top = 8.dp)
                )

                // The limits stated in the hint text are enforced only in the picker callback, not
                // at submit time.
                Spacer(modifier = Modifier.height(24.dp))

                // 联系方式部分
                Text(
                    text = "联系电话",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF333333)
                )

                // The phone section is optional as far as this screen goes. It is neither marked
                // required nor checked before submit.
                Spacer(modifier = Modifier.height(12.dp))

                // 手机号输入框
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .padding(horizontal = 14.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The weighted Box takes the row width left over after the fixed 12dp edit
                    // icon.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // 手机号输入框
                        Box(
                            modifier = Modifier.weight(1f)
                        ) {
                            // Any text is accepted, with no length or digit filter.
                            // KeyboardType.Phone only changes which soft keyboard appears.
                            BasicTextField(
                                value = phoneNumber,
                                onValueChange = { phoneNumber = it },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle = TextStyle(
                                    fontSize = 14.sp,
                                    color = Color(0xFF333333)
                                ),
                                keyboardOptions = KeyboardOptions.Default.copy(
                                    keyboardType = KeyboardType.Phone
                                ),
                                cursorBrush = SolidColor(Color(0xFF007AFF))
                            )

                            // Same overlay hint as the description field, shown only while the
                            // number is empty.
                            if (phoneNumber.isEmpty()) {
                                Text(
                                    text = "请填写联系电话",
                                    fontSize = 14.sp,
                                    color = Color(0xFF999999)
                                )
                            }
                        }

                        // 编辑图标
                        Image(
                            painter = painterResource(id = R.drawable.score_input_edit),
                            contentDescription = "",
                            modifier = Modifier.size(12.dp)
                        )
                    }
                }

                // This notice is display text only; nothing in this screen encrypts the phone
                // number.
                Text(
                    text = "联系方式将为您加密传输，保护您的隐私",
                    fontSize = 12.sp,
                    color = Color(0xFF999999),
                    modifier = Modifier.padding(top = 8.dp)
                )

                // The bottom spacer keeps the last notice clear of the fixed button area when
                // scrolled to the end.
                Spacer(modifier = Modifier.height(24.dp))
            }

            // 底部固定按钮区域
            Column(
                modifier = Modifier
                    .padding(bottom = getBottomNavigationBarHeight())
                    .padding(horizontal = 14.dp, vertical = 10.dp)
            ) {
                // Only isSubmitting controls the enabled state and the faded color; isUploading
                // affects the label alone.
                val isSubmitting = state.isSubmitting
                // The interaction source is remembered and passed with a null indication, so the
                // button shows no ripple on tap.
                val interactionSource = remember { MutableInteractionSource() }
                // On submit, validation and submission both use selectedTypeKey, not the displayed
                // text. The phone field is sent as typed (an empty string when left blank). With a
                // null model, both calls are skipped and the click does nothing.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)  // 固定高度
                        .background(
                            color = if (!isSubmitting) Color(0xFF007AFF) else Color(0xFF007AFF).copy(alpha = 0.5f),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            // 按钮在加载的时候不能再点击
                            enabled = !isSubmitting,
                            onClick = {
                                // 表单验证
                                val validationError = model?.validateForm(
                                    remark = feedbackDescription,
                                    type = selectedTypeKey /* 使用 key 值进行验证 */
                                )

                                if (validationError != null) {
                                    // A non-null result from validateForm is treated as the
                                    // message to show, and nothing is sent.
                                    showToast(validationError)
                                    // Returning here means submitWithImages runs only after
                                    // validation returns null.
                                    return@clickable
                                }

                                // 提交表单数据
                                model?.submitWithImages(
                                    remark = feedbackDescription,
                                    type = selectedTypeKey, // 提交 key 值
                                    phone = phoneNumber,
                                    imageUris = selectedImages,
                                    context = currentContext
                                )
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The order of the branches sets the label priority. When uploading and
                    // submitting are both true, "上传图片中..." wins.
                    when {
                        // 优先显示：正在上传图片/视频
                        state.isUploading -> Text(
                            "上传图片中...",
                            fontSize = 16.sp,
                            color = Color.White
                        )
                        // 次优先显示：正在最终提交表单
                        isSubmitting -> Text(
                            "提交中...",
                            fontSize = 16.sp,
                            color = Color.White
                        )
                        // 默认状态
                        else -> Text(
                            "提交",
                            fontSize = 16.sp,
                            color = Color.White
                        )
                    }

                }

                // 显示提交状态
                if (state.submitSuccess) {
                    // The success text and both effects below exist only while submitSuccess is
                    // true, so they leave composition together when it turns false.
                    Text(
                        text = "提交成功！",
                        fontSize = 14.sp,
                        color = Color.Green,
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .align(Alignment.CenterHorizontally)
                    )

                    // 提交成功后设置重置标志并重置 formState
                    LaunchedEffect(state.submitSuccess) {
                        // The effect is keyed on submitSuccess, so it starts once each time the
                        // flag turns true within this block.
                        if (state.submitSuccess) {
                            // Setting the flag starts the clearing effect right away, so the
                            // fields empty at once, not after the delay.
                            shouldResetForm = true // 设置重置标志
                            // If submitSuccess turns false before the 3000 ms end, this block
                            // leaves composition and the coroutine is cancelled, so resetFormState
                            // is not called from here.
                            delay(3000) // 等待3秒让用户看到成功提示
                            // The safe call skips the reset when there is no model, as in the
                            // preview.
                            model?.resetFormState() // 重置 formState
                        }
                    }

                    // 根据重置标志清空表单
                    LaunchedEffect(shouldResetForm) {
                        // The effect restarts when the flag changes. Setting it back to false at
                        // the end restarts the effect once more, and the false check then makes
                        // that run do nothing.
                        if (shouldResetForm) {
                            // 清空表单数据
                            selectedImages = emptyList()
                            selectedType = ""
                            selectedTypeKey = ""
                            feedbackDescription = ""
                            phoneNumber = ""
                            // Clearing the flag lets a later success set it to true again and
                            // trigger another clear.
                            shouldResetForm = false // 重置标志
                        }
                    }
                }
            }
        }
    }

    // 权限申请弹窗
    if (showPermissionDialog) {
        // The dialog only records in-app consent and opens the document picker; it requests no
        // runtime permission itself. Dismissing it or pressing cancel leaves the consent flag
        // false.
        AlertDialog(
            onDismissRequest = { showPermissionDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    hasAgreedPermission = true
                    showPermissionDialog = false
                    launcher.launch(arrayOf("image/*", "video/*"))
                }) { Text("去开启") }
            },
            dismissButton = {
                TextButton(onClick = {
                    showPermissionDialog = false
                }) { Text("取消") }
            },
            title = { Text("开启权限") },
            text = { Text("高考志愿填报系统,需要访问您的相册,以便使用本功能。请到手机系统的【设置】-【应用】-【应用权限】中开启相册权限") }
        )
    }
}

/**
 * The preview passes mock types and no model, so the grid renders but submit and reset do nothing.
 */
@Preview(showBackground = true)
@Composable
fun AdviceInputScreenPreview() {
    // Only the state is given; the back action is the empty default.
    AdviceInputScreenContent(
        state = AdviceInputUiState(
            adviceTypes = mockGetAdviceTypeResultList(),
        )
    )
}

/**
 * 将 Uri 转换为 File
 */
fun uriToFile(uri: Uri, context: Context): File? {
    // Any exception during open, create or copy is caught, and the function returns null instead
    // of a file.
    return try {
        val contentResolver = context.contentResolver
        // The name comes from the current time and always ends in .jpg, whatever the source's
        // actual type is.
        val fileName = "image_${System.currentTimeMillis()}.jpg"
        // The file goes in the app cache directory, where it stays until it is deleted or the
        // system clears the cache.
        val file = File(context.cacheDir, fileName)
        
        // openInputStream may return null, which the safe calls below handle by skipping the copy
        // and the close.
        val inputStream = contentResolver.openInputStream(uri)
        val outputStream = FileOutputStream(file)
        
        // copyTo streams the whole source through a buffer into the cache file.
        inputStream?.copyTo(outputStream)
        inputStream?.close()
        // The output stream is closed after the input stream, once the copy has finished.
        outputStream.close()
        
        file
    } catch (e: Exception) {
        // The stack trace is only printed; callers learn of the failure only through the null
        // return.
        e.printStackTrace()
        null
    }
}
