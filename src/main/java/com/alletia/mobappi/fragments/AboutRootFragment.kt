/*
 * Loads the about configuration for the given module and shows its about and contact pages in a
 * tabbed view pager. A spinner shows until the request answers, and a dialog shows the error if it
 * fails. The configuration's flags decide which pages exist and in what order, and each page gets
 * this fragment as its image click listener. Clicking an image opens a full-screen preview pager
 * over the content, which a tap on its background or a back press closes.
 */
package com.alletia.mobappi.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.ImagePagerAdapter
import com.alletia.mobappi.datamanager.aboutConfig
import com.alletia.mobappi.datamanager.responses.AboutConfigResponse
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.isVisible
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.visible
import kotlinx.android.synthetic.main.activity_about.*

class AboutRootFragment(
        private val module: Int,
        private val customTitle: String
) : MobappiFragment(R.layout.activity_about), AboutFragment.ImageClickListener, ContactFragment.ImageClickListener {

    // Built in initContent from the loaded configuration and stays null until the request
    // succeeds.
    private var adapter: AboutPagerAdapter? = null

    // Called by the child pages. Each call replaces the preview adapter, so the preview shows the
    // latest list, opened at index selected without a scroll animation.
    override fun onImageClicked(images: List<String>, selected: Int) {
        imagePreviewViewpager.adapter = ImagePagerAdapter(images, false) { }
        imagePreviewViewpager.setCurrentItem(selected, false)
        imagePreviewViewpager.visible()
        imagePreviewBackground.visible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imagePreviewBackground.onClick {
            imagePreviewViewpager.gone()
            imagePreviewBackground.gone()
        }
        // The spinner stays up until the callback runs, whether it succeeds or fails.
        progress.visible()
        aboutConfig(module) { success, error, config ->
            progress.gone()

            if (success) {
                tabLayout.visible()
                // Config is assumed non-null whenever success is true. The tab bar shown just
                // above is hidden again in initContent when only one page exists.
                initContent(config!!)
            } else {
                AlertDialog.Builder(view.context, MobappiApplication.dialogTheme)
                        .setMessage(error)
                        .positive(R.string.ok)
                        .show()
            }
        }


        toolbar(fragmentToolbar, customTitle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        toolbar(fragmentToolbar, customTitle)
    }

    private fun initContent(config: AboutConfigResponse) {
        // With both pages, isAboutFirst picks the order: false puts contact at tab 0 and about at
        // tab 1. With one page, the tab bar is hidden. With neither, adapter keeps its previous
        // value, null on the first load, so the pager shows no pages.
        if (config.isAboutAvailable && config.isContactAvailable) {
            tabLayout.visible()
            adapter = if (config.isAboutFirst) {
                AboutPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, listOf(
                        AboutFragment.newInstance(this, config.strAboutTitle, module),
                        ContactFragment.newInstance(this, config.strContactTitle, module)
                ))
            } else {
                AboutPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, listOf(
                        ContactFragment.newInstance(this, config.strContactTitle, module),
                        AboutFragment.newInstance(this, config.strAboutTitle, module)
                ))
            }
        } else if (config.isAboutAvailable) {
            tabLayout.gone()
            adapter = AboutPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, listOf(
                    AboutFragment.newInstance(this, config.strAboutTitle, module)
            ))
        } else if (config.isContactAvailable) {
            tabLayout.gone()
            adapter = AboutPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, listOf(
                    ContactFragment.newInstance(this, config.strContactTitle, module)
            ))
        }

        viewpager.adapter = adapter
        // Tab titles come from getPageTitle, which is each page's label.
        tabLayout.setupWithViewPager(viewpager)
    }

    // Returns true when the back press closed an open preview, and false to let the caller handle
    // it.
    override fun onBackPressed(): Boolean {
        return if (imagePreviewViewpager.isVisible) {
            imagePreviewViewpager.gone()
            imagePreviewBackground.gone()
            true
        } else {
            false
        }
    }

    // Serves a fixed list of prebuilt pages, with position indexing straight into items. Under
    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed.
    private class AboutPagerAdapter(fm: FragmentManager, behavior: Int, val items: List<MobappiFragment>) :
            FragmentPagerAdapter(fm, behavior) {

        override fun getItem(position: Int): Fragment = items[position]

        override fun getCount(): Int = items.size

        override fun getPageTitle(position: Int): CharSequence = items[position].label
    }

}
