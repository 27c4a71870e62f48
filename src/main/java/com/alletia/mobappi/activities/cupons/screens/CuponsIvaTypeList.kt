/*
 * Renders the IVA types as a vertical list of tappable rows for use inside an animated-visibility
 * block. Tapping a row passes that IvaType to vModel.selectIvaType. The SnapshotStateList is read
 * during composition, so the list recomposes when entries are added or removed.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.datamanager.model.IvaType
import com.alletia.mobappi.ui.theme.greyBackground

@Composable
@OptIn(ExperimentalAnimationApi::class)
fun AnimatedVisibilityScope.CuponsIvaTypeList(
    ivaTypes: SnapshotStateList<IvaType>,
    vModel: CuponsModel
) {
    // This divider sits outside the padded column, so it spans the parent's full width and is not
    // inset by the 24 dp padding.
    Divider(
        modifier = Modifier
            .fillMaxWidth(),
        color = greyBackground
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Dividers go only between rows. With three types, rows 1 and 2 each get one above them,
        // giving two inner dividers. An empty list draws only the top divider.
        ivaTypes.forEachIndexed { index, ivaType ->
            if (index > 0) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = greyBackground
                )
            }
            @Suppress("DEPRECATION")
            Text(
                text = ivaType.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { vModel.selectIvaType(ivaType) }
                    .padding(vertical = 12.dp, horizontal = 16.dp),
                fontSize = 12.sp
            )
        }
    }
}
