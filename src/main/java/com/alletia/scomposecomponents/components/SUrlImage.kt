/*
 * Loads remote or file images into Compose through Coil, sharing two process-wide loaders that
 * decode GIFs, one of them also SVGs, over a shared cached OkHttp client. Each SUrlImage overload
 * builds an ImageRequest, turns it into a remembered painter and draws it, layering a loading
 * overlay and an error slot by painter state. The preload helpers enqueue requests on the same
 * loader without drawing anything. initUrlImageLoaders must run before either loader is read;
 * getImageLoader and preloadImageSUrl call it themselves.
 */
package com.alletia.scomposecomponents.components

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import coil.ImageLoader
import coil.compose.ImagePainter
import coil.compose.rememberImagePainter
import coil.decode.GifDecoder
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.OriginalSize
import com.alletia.scomposecomponents.R
import com.alletia.tools.getCachedOkHttpClient
import com.alletia.tools.initCachedOkHttpClient
import java.io.File

/**
 * Set once by initUrlImageLoaders and kept for the life of the process; reading either before that
 * call throws UninitializedPropertyAccessException.
 */
lateinit var fullLoader: ImageLoader
lateinit var liteLoader: ImageLoader

@Composable
fun SUrlImage(
    url: String,
    modifier: Modifier = Modifier,
    crossFadeEnabled: Boolean = true,
    contentDescription: String = "",
    contentScale: ContentScale = ContentScale.Fit,
    contentAlignment: Alignment = Alignment.Center,
    colorFilter: ColorFilter? = null,
    originalSize: Boolean = false,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes fallback: Int? = null,
    @DrawableRes errorDrawable: Int? = null,
    @DrawableRes previewDrawable: Int = R.drawable.ic_preview_drawable,
    onError: (@Composable () -> Unit)? = null,
    loading: (@Composable () -> Unit)? = null
) {
    // In previews and tooling the static previewDrawable is drawn instead, so no loader is built
    // and no network or disk access happens.
    if (LocalInspectionMode.current) {
        Image(
            painterResource(previewDrawable),
            contentDescription,
            modifier,
            alignment = contentAlignment,
            contentScale,
            colorFilter = colorFilter
        )
    } else {
        val context = LocalContext.current
        // SVG decoding is only used outside of inspection mode
        val imageLoader = getImageLoader(context, !LocalInspectionMode.current)
        // The Default callback is handed to rememberImagePainter with the request and loader,
        // which decide when a new request actually runs.
        val callback = ImagePainter.ExecuteCallback.Default

        // Each also block calls a setter on the same mutable builder when its option is set, so
        // unset options keep Coil's defaults without breaking the chain.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(crossFadeEnabled)
            .also { placeholder?.let { res -> it.placeholder(res) } }
            .also { fallback?.let { res -> it.fallback(res) } }
            .also { errorDrawable?.let { res -> it.error(res) } }
            .also { if (originalSize) it.size(OriginalSize) }
            .build()

        // The request is rebuilt on every recomposition, while the painter itself is remembered
        // across them.
        val painter = rememberImagePainter(
            request, imageLoader, callback
        )

        // The caller's modifier sizes the Box, and the image fills it, so the overlays below are
        // centred over the same area.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter,
                contentDescription,
                modifier = Modifier.fillMaxSize(),
                alignment = contentAlignment,
                contentScale,
                colorFilter = colorFilter,
            )
            // The overlay shows only when a loading slot was given and the painter is Empty or
            // Loading; when the state becomes Success or Error it fades out.
            AnimatedVisibility(
                loading != null && (painter.state is ImagePainter.State.Empty || painter.state is ImagePainter.State.Loading),
                enter = fadeIn(),
                exit = fadeOut()){
                loading?.invoke()
            }
            // Drawn after the image, so the error content sits on top of it; nothing is shown for
            // Error when onError is null.
            onError?.let { if(painter.state is ImagePainter.State.Error) it() }
        }
    }
}

/**
 * Same flow as the url overload, except the request reads its data from a local File.
 */
@Composable
fun SUrlImage(
    file: File,
    modifier: Modifier = Modifier,
    crossFadeEnabled: Boolean = true,
    contentDescription: String = "",
    contentScale: ContentScale = ContentScale.Fit,
    contentAlignment: Alignment = Alignment.Center,
    colorFilter: ColorFilter? = null,
    originalSize: Boolean = false,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes fallback: Int? = null,
    @DrawableRes errorDrawable: Int? = null,
    @DrawableRes previewDrawable: Int = R.drawable.ic_preview_drawable,
    onError: (@Composable () -> Unit)? = null,
    loading: (@Composable () -> Unit)? = null
) {
    if (LocalInspectionMode.current) {
        Image(
            painterResource(previewDrawable),
            contentDescription,
            modifier,
            alignment = contentAlignment,
            contentScale,
            colorFilter = colorFilter
        )
    } else {
        val context = LocalContext.current
        // SVG decoding is only used outside of inspection mode
        val imageLoader = getImageLoader(context, !LocalInspectionMode.current)
        val callback = ImagePainter.ExecuteCallback.Default

        val request = ImageRequest.Builder(LocalContext.current)
            .data(file)
            .crossfade(crossFadeEnabled)
            .also { placeholder?.let { res -> it.placeholder(res) } }
            .also { fallback?.let { res -> it.fallback(res) } }
            .also { errorDrawable?.let { res -> it.error(res) } }
            .also { if (originalSize) it.size(OriginalSize) }
            .build()

        val painter = rememberImagePainter(
            request, imageLoader, callback
        )

        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter,
                contentDescription,
                modifier = Modifier.fillMaxSize(),
                alignment = contentAlignment,
                contentScale,
                colorFilter = colorFilter,
            )
            AnimatedVisibility(
                loading != null && (painter.state is ImagePainter.State.Empty || painter.state is ImagePainter.State.Loading),
                enter = fadeIn(),
                exit = fadeOut()){
                loading?.invoke()
            }
            onError?.let { if(painter.state is ImagePainter.State.Error) it() }
        }
    }
}

/**
 * Initialises the shared loaders first, so the lateinit fields are set before they are returned;
 * the flag picks the SVG-capable fullLoader when true and liteLoader when false.
 */
private fun getImageLoader(context: Context, isEnabledSvg: Boolean): ImageLoader {

    initUrlImageLoaders(context)

    return when {
        isEnabledSvg -> fullLoader
        !isEnabledSvg -> liteLoader
        else -> {
            ImageLoader.Builder(context)
                .componentRegistry {
                    if (isEnabledSvg) {
                        add(SvgDecoder(context))
                    }
                    add(GifDecoder())
                }
                .okHttpClient(getCachedOkHttpClient(context))
                .build()

        }
    }
}

/**
 * Fire-and-forget: enqueue returns at once and the result only fills the loader's caches, so a
 * later SUrlImage with the same url can be served without a new download.
 */
fun preloadImageSUrl(context: Context, url: String) {
    initUrlImageLoaders(context)
    val imageLoader = fullLoader
    val request = ImageRequest.Builder(context)
        .data(url)
        .build()
    imageLoader.enqueue(request)
}

/**
 * A null list does nothing, and null items or items whose getUrl returns null are skipped without
 * stopping the loop.
 */
fun <T> List<T>?.preloadImagesSUrl(context: Context, getUrl: (T) -> String?) {
    initCachedOkHttpClient(context)
    this?.forEach { item ->
        item ?: return@forEach
        preloadImageSUrl(context, getUrl(item) ?: return@forEach)
    }
}

/**
 * Every url in each item's list is preloaded; a null list from getUrls skips that item.
 */
fun <T> List<T>?.preloadMultipleImagesSUrl(context: Context, getUrls: (T) -> List<String>?) {
    initCachedOkHttpClient(context)
    this?.forEach { item ->
        item ?: return@forEach
        getUrls(item)?.forEach { url ->
            preloadImageSUrl(context, url)
        }
    }
}

/**
 * The default cache limit is 250 × 1024 × 1024 = 262,144,000 bytes, passed to the OkHttp client
 * setup.
 */
fun initUrlImageLoaders(context: Context, maxSize: Long = 250L * 1024 * 1024) {
    initCachedOkHttpClient(context, maxSize)

    // The isInitialized guards make later calls no-ops for the loaders, so a different context or
    // maxSize given afterwards does not rebuild them.
    if (!::fullLoader.isInitialized) {
        fullLoader = ImageLoader.Builder(context)
            .componentRegistry {
                // The application context is handed to the SVG decoder, so this long-lived loader
                // does not hold on to the Activity context it was first called with.
                add(SvgDecoder(context.applicationContext))
                add(GifDecoder())
            }
            .okHttpClient(getCachedOkHttpClient())
            .build()
    }

    if (!::liteLoader.isInitialized) {
        liteLoader = ImageLoader.Builder(context)
            .componentRegistry {
                add(GifDecoder())
            }
            .okHttpClient(getCachedOkHttpClient())
            .build()
    }
}
