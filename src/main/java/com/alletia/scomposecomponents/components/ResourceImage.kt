/*
 * Composables that draw a drawable resource with no content description; the background variant
 * calls the general one with crop scaling and a fill-max-size modifier so the image covers its
 * parent.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun ResourceImage(
    resource: Int,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null
) {
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(
            painter = painterResource(resource),
            modifier = modifier,
            contentDescription = null,
            contentScale = contentScale,
            colorFilter = colorFilter
        )
}

@Composable
fun BackgroundResourceImage(
    resource: Int,
    modifier: Modifier = Modifier
) {
    // Crop scales the image to cover the whole area and clips whatever overflows.
    ResourceImage(
        resource = resource,
        contentScale = ContentScale.Crop,
        modifier = modifier.fillMaxSize()
    )
}
