/*
 * Shows a list of notifications with pull-to-refresh, an optional loading animation and an
 * empty-state block of title, text and image. Callers configure it through setup, and
 * onViewCreated applies that configuration to the bound views, attaches the adapter, observes live
 * notification data, then stores the binding and starts a first fetch. getData, the delayed scroll
 * and setupToolbar all go through the binding field, so they do nothing once onDestroyView clears
 * it. Destroying the fragment marks all notifications as read.
 */
package com.alletia.ssignalconfig

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.sbaseobjects.objects.SFragment
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.mContext
import com.alletia.skotlinextensions.setup
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf
import com.alletia.ssignalconfig.classes.OneSignalApplication
import com.alletia.ssignalconfig.databinding.FragmentNotificationsBinding
import com.alletia.ssignalconfig.model.AirlaunchNotification

open class NotificationsFragment(val layout: Int = R.layout.fragment_notifications) :
    SFragment(layout), NotificationsAdapter.AirlaunchNotificationListener {

    private var binding: FragmentNotificationsBinding? = null
    /**
     * Created once per fragment instance, so it survives view recreation; its fromGmt flag is set
     * by setup rather than in onViewCreated.
     */
    val adapter = NotificationsAdapter(this, true)
    private var lottieAnimation: Int? = null
    private var swipeColor: Int? = null
    fun getSwipeRefresh(): SwipeRefreshLayout? {
        return binding?.let { it.swipe }
    }

    private var visibleToolbar: Boolean = true
    /**
     * -1 means no colour was given, and onViewCreated then leaves the toolbar background
     * untouched; backgroundRes uses the same rule.
     */
    private var primaryColorRes: Int = -1
    private var toolbarTextColor: Int? = null
    private var backgroundRes: Int = -1
    private var noDataTextColor: Int? = null
    private var onViewCreatedAction: (View, FrameLayout) -> Unit = { _, _ -> }

    private var noDataImageResource: Int? = null
    private var noDataTextResource: Int? = null
    private var noDataTitleResource: Int? = null

    override fun onBackPressed(): Boolean {
        return onBackPressedAction()
    }

    var onBackPressedAction: () -> Boolean = { false }

    /**
     * Only stores values (apart from fromGmt, which goes straight to the adapter), and most are
     * read in onViewCreated, so call it before the view is created. Returns this for chaining.
     */
    fun setup(
        primaryColorRes: Int,
        visibleToolbar: Boolean,
        backgroundRes: Int = -1,
        toolbarTextColor: Int? = null,
        noDataTextColor: Int? = null,
        noDataImage: Int? = null,
        noDataText: Int? = null,
        noDataTitle: Int? = null,
        swipeColor: Int? = null,
        fromGmt: Boolean = false,
        lottieAnimationRes: Int? = null,
        onViewCreated: (View, FrameLayout) -> Unit = { _: View, _: FrameLayout -> }
    ): NotificationsFragment {
        this.primaryColorRes = primaryColorRes
        this.visibleToolbar = visibleToolbar
        this.backgroundRes = backgroundRes
        this.toolbarTextColor = toolbarTextColor
        this.noDataTextColor = noDataTextColor
        this.swipeColor = swipeColor
        this.onViewCreatedAction = onViewCreated
        this.noDataImageResource = noDataImage
        this.noDataTextResource = noDataText
        this.noDataTitleResource = noDataTitle
        this.lottieAnimation = lottieAnimationRes
        adapter.fromGmt = fromGmt
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val myBinding = FragmentNotificationsBinding.bind(view)

        with(myBinding) {

            fragmentToolbar.visibleIf(visibleToolbar)

            lottieAnimation?.let { anim.setAnimation(it) }

            //Colors
            if (primaryColorRes != -1) fragmentToolbar.setBackgroundResource(primaryColorRes)
            if (backgroundRes != -1) constraint.setBackgroundResource(backgroundRes)
            toolbarTextColor?.let { fragmentToolbar.setTitleTextColor(it) }
            noDataImage.visibleIf(noDataImageResource != null) {
                noDataImage.setImageResource(
                    noDataImageResource!!
                )
            }

            noDataTextColor?.let { tColor ->
                noData.setTextColor(tColor)
                noDataTitle.setTextColor(tColor)
            }

            noDataTextResource?.let {
                noData.setText(it)
            }


            noDataTitleResource?.let {
                noDataTitle.setText(it)
            }
            //Elements
            list.layoutManager = LinearLayoutManager(mContext)
            list.adapter = adapter
            // Observed with viewLifecycleOwner, so updates stop when the view is destroyed even
            // though the adapter lives on.
            getNotificationsLive(mContext) { liveData ->
                liveData.observe(viewLifecycleOwner) { new ->
                    // Scroll back to the top once the new items are laid out
                    if (adapter.itemCount != new.count()) {
                        // The count is compared before setItems replaces the items, e.g. 3 shown
                        // and 5 arriving schedules the scroll. The binding is read when the delay
                        // ends, so a view destroyed in those 350 ms is skipped.
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding?.list?.smoothScrollToPosition(0)
                        }, 350)
                    }

                    adapter.setItems(new)

                    //No data
                    binding?.noData?.visibleIf(new.isEmpty())
                    binding?.noDataTitle?.visibleIf(new.isEmpty())
                    binding?.noDataImage?.visibleIf(new.isEmpty() && noDataImageResource != null)
                }
            }

            swipeColor?.let { swipe.setColorSchemeResources(it) }
            swipe.setOnRefreshListener { getData() }

            // A failure in the caller's hook is logged instead of crashing view creation.
            try {
                onViewCreatedAction(view, topContainer)
            } catch (e: Exception) {
                e.elog(myBinding.javaClass.simpleName ?: "Unknown")
            }

            // Assigned last, so the getData call below is the first point where getSwipeRefresh
            // and setupToolbar return a non-null binding.
            binding = myBinding
            getData()
        }
    }

    /**
     * The animation runs only on a first load with no items and an animation configured, and the
     * empty-state views are hidden so they do not overlap it. Returns the current binding, or null
     * when there is no view.
     */
    private fun getData(): FragmentNotificationsBinding? {
        binding?.let {
            if (adapter.itemCount == 0 && lottieAnimation != null) {
                it.apply {
                    anim.visible()
                    anim.playAnimation()
                    noData.gone()
                    noDataImage.gone()
                    noDataTitle.gone()
                }
            }
            it.swipe.isRefreshing = true
            getNewNotifications(it.mContext) {
                // If the view was destroyed or recreated while fetching, the binding no longer
                // matches and this stale result must not touch the old views.
                if (binding !== it) return@getNewNotifications
                it.anim.gone()
                it.anim.pauseAnimation()
                it.swipe.isRefreshing = false
                val noData = adapter.itemCount == 0
                it.noData.visibleIf(noData)
                it.noDataTitle.visibleIf(noData)

                // The image comes back only if a resource was configured, matching the rule in the
                // live observer.
                it.noDataImage.visibleIf(noData && noDataImageResource != null)
            }
        }
        return binding
    }

    /**
     * Before onViewCreated, or after onDestroyView, there is no binding, so this does nothing and
     * returns null.
     */
    fun setupToolbar(
        activity: AppCompatActivity,
        onReady: (ActionBar) -> Unit = {}
    ): FragmentNotificationsBinding? {
        binding?.let {
            it.fragmentToolbar.visible()
            it.fragmentToolbar.setup(activity, onReady)
        }
        return binding
    }

    override fun onClick(item: AirlaunchNotification) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let { it.notificationClickedSend(item, it.applicationContext.packageName) }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached from the destroyed list before the
        // binding is dropped.
        binding?.list?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the application object rather than the fragment's context, because the fragment is
        // being torn down.
        markAllNotificationsAsRead(OneSignalApplication.app)
    }
}
