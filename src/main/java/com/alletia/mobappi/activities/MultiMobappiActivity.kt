/*
 * Shows a list of selectable app variants, pairing each token in BuildConfig.APP_TOKEN_MULTIPLE
 * with the image at the same position in the multi_screen_images array. Tapping an item stores its
 * token and list index in MultiMobappiPreferences, calls setBaseTheme and MPreferences.cleanCache,
 * then starts StartActivity with clearTask applied to the intent.
 */
package com.alletia.mobappi.activities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alletia.mobappi.BuildConfig
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.MultiMobappiAdapter
import com.alletia.mobappi.databinding.ActivityMultiMobappiBinding
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.MultiMobappiPreferences
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MultiMobappi
import com.alletia.skotlinextensions.clearTask
import kotlin.LazyThreadSafetyMode

class MultiMobappiActivity : MobappiActivity(), MultiMobappiAdapter.MultiMobappiListener {

    // region Variables
    private val binding: ActivityMultiMobappiBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The first access inflates the layout and also makes it the content view, so the binding
        // read in onCreate is what sets the screen's layout.
        ActivityMultiMobappiBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    private val adapter: MultiMobappiAdapter by lazy { MultiMobappiAdapter(this) }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.multiLogo.setImageResource(R.drawable.multi_screen_logo)

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter

        val items = mutableListOf<MultiMobappi>()
        val images = resources.getStringArray(R.array.multi_screen_images)
        // Tokens with no image at their index are skipped: with 3 tokens and 2 images, only the
        // first 2 tokens become items.
        BuildConfig.APP_TOKEN_MULTIPLE.forEachIndexed { index, token ->
            if (images.size > index) {
                items.add(MultiMobappi(token, images[index]))
            }
        }

        adapter.setItems(items)
    }
    // endregion

    //region Click
    override fun onClick(item: MultiMobappi, index: Int) {
        // The token and index are saved before setBaseTheme and cleanCache run.
        MultiMobappiPreferences.currentMobappiToken = item.token
        MultiMobappiPreferences.selectedMobappiIndex = index
        MobappiApplication.app.setBaseTheme()
        MPreferences.cleanCache()

        val intent = Intent(this@MultiMobappiActivity, StartActivity::class.java).apply {
            clearTask()
        }
        // Because the request code is negative, no result is delivered back to this activity.
        startActivityForResult(intent, -1)
    }
    //endregion
}
