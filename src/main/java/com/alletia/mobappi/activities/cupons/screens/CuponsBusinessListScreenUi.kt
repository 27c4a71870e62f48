/*
 * Shows the coupon model's businesses as a pull-to-refresh list of bold names, with a back button
 * that calls the model's back handler. A pull calls getBusinesses on the model, and the indicator
 * follows the model's loading flag. The preview builds a new model, fills its list with businesses
 * parsed from an inline JSON sample, and renders the screen inside the app theme.
 */
package com.alletia.mobappi.activities.cupons.screens

import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.datamanager.model.Business
import com.alletia.mobappi.ui.theme.MobappiTheme
import com.alletia.mobappi.ui.theme.greyBackground
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.mobappi.ui.theme.toolbarTextColor

@Composable
fun CuponsBusinessListScreen(vModel: CuponsModel){
    // The model's mutable list is read directly, and the preview fills this same list with clear
    // and addAll before composing.
    val businesses = vModel.businesses
    // Passing the loading flag on every composition keeps the pull-to-refresh state in step with
    // the model, so refreshing ends when the model stops loading.
    val refreshState = rememberSwipeRefreshState(vModel.businessesLoading.value)
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "Swipe Refresh",
                        color = toolbarTextColor
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = { vModel.onBackpressed() }
                    ) {
                        Icon(Icons.Filled.ArrowBack, "back", tint = toolbarTextColor)
                    }

                },
                backgroundColor = toolbarBackgroundColor,
                contentColor = toolbarTextColor
            )
        }
    ) {
        SwipeRefresh(
            state = refreshState,
            onRefresh = { vModel.getBusinesses() },
            modifier = Modifier.fillMaxSize(),
            indicator = { state, trigger -> SwipeRefreshIndicator(state, trigger) })
        {
            // The scroll position is remembered inside the SwipeRefresh content, so it is kept
            // across recompositions caused by refreshes.
            val listState = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // Each business gets one bold name row followed by a divider, so the last row also
                // ends with a divider.
                items(businesses) { business ->
                    Text(business.strName, modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                        fontWeight = FontWeight.Bold
                    )
                    // The divider is inset 16dp while the name is inset 24dp, so the line reaches
                    // a little past the text on both sides.
                    Divider(
                        color = greyBackground,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )
                }

            }
        }

    }

}

@Preview
@Composable
fun CuponsBusinessListScreenPreview(){
    // A new model starts from its own default state, and only its businesses list is changed
    // below.
    val model = CuponsModel()
    // Sample entries with ids and names, of which only strName appears in the rows.
    val json =
        "[{\"id\":4,\"strName\":\"Botiga Exemple\"},{\"id\":7,\"strName\":\"Mercat Demo\"},{\"id\":8,\"strName\":\"Sabateria Prova \"},{\"id\":10,\"strName\":\"Forn Mostra\"}]"
    // This stays null if parsing throws. The clear below then leaves the list empty, and the
    // preview renders with no rows.
    var businesses: Collection<Business>? = null
    if (!TextUtils.isEmpty(json)) {
        try {
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // otherwise hide from Gson.
            businesses = Gson().fromJson(json, object : TypeToken<Collection<Business>>() {}.type)
        } catch (e: Exception) {
            // A parse error is only logged, so the preview still draws instead of failing.
            Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
        }
    }
    // Clearing first means the list holds only the parsed sample entries, with no duplicates from
    // earlier content.
    model.businesses.clear()
    // addAll appends in parsed order, so the rows follow the sample's order.
    businesses?.let { model.businesses.addAll(it) }
    MobappiTheme {
        // Surface gives the screen a themed background and content color inside the preview.
        Surface {
            CuponsBusinessListScreen(vModel = model)
        }
    }
}
