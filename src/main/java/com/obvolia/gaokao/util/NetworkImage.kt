/*
 * Renders a remote image through Coil's AsyncImage. An ImageRequest is built from the URL,
 * placeholder and error resources, crossfade flag and size choice, and is remembered keyed on
 * those inputs. Circle clipping and content scale are applied outside the request, so changing
 * them does not rebuild it.
 */
package com.obvolia.gaokao.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

// ==================== 图片加载 ====================

/**
 * 网络图片加载组件
 * 
 * 使用 remember 缓存 ImageRequest，仅在相关参数变化时重新创建
 */
@Composable
fun NetworkImage(
    imageUrl: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Int? = null,
    error: Int? = null,
    crossfade: Boolean = true,
    isCircle: Boolean = false,
    contentScale: ContentScale = ContentScale.Crop,
    originalSize: Boolean = false    // 是否加载原图尺寸（不限制大小）
) {
    // Read outside remember because its calculation block is not composable; context is captured
    // but is not a key, so a changed context alone won't rebuild the request.
    val context = LocalContext.current
    
    // 使用 remember 优化 ImageRequest，只有参数变化时才重新创建
    val imageRequest = remember(imageUrl, crossfade, placeholder, error, originalSize) {
        ImageRequest.Builder(context)
            .data(imageUrl)
            .apply {
                if (crossfade) crossfade(true)
                placeholder?.let { placeholder(it) }
                error?.let { error(it) }
                // 如果需要原图尺寸，设置 size 为 ORIGINAL，否则使用默认尺寸
                if (originalSize) {
                    // Size.ORIGINAL decodes at the source's full dimensions instead of sizing to
                    // the layout, which can cost much more memory for large images.
                    size(coil.size.Size.ORIGINAL)
                }
            }
            .build()
    }
    
    // 根据 isCircle 参数决定是否应用圆形裁剪
    val finalModifier = if (isCircle) {
        // Clipping is applied on the modifier, not the request, so toggling isCircle never rebuilds
        // the ImageRequest.
        modifier.clip(androidx.compose.foundation.shape.CircleShape)
    } else {
        modifier
    }
    
    // contentScale goes here rather than on the request, so changing it affects only drawing.
    AsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        modifier = finalModifier,
        contentScale = contentScale
    )
}
