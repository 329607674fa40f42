/*
 * Base fragment that links each screen to the host activity's header, footer and analytics. The
 * host must implement FragmentListener: onAttach stores it and onDetach clears it, so footer calls
 * made outside that window do nothing. Subclasses override the open properties (title, layout,
 * header mode, footer visibility and highlighted item, child flag). onViewCreated reads these to
 * set the header title and mode, the footer state and screen tracking. Legacy fragments set their
 * title in onActivityCreated instead.
 */
package com.telnedex.morhipo.fragments.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.telnedex.morhipo.activities.MainActivity
import com.telnedex.morhipo.analytics.AnalyticsTracker
import com.telnedex.morhipo.data.models.FooterSelectedItem
import com.telnedex.morhipo.events.HeaderEvent
import com.telnedex.morhipo.fragments.main.HeaderFragment
import org.greenrobot.eventbus.EventBus

open class BaseFragment : ComponentFragment() {
    lateinit var appContext: Context
    /**
     * Assigned only in onAttach and cleared in onDetach, so every use goes through a safe call and
     * is skipped while the fragment is detached.
     */
    var listener: FragmentListener? = null
        private set

    open fun getTitle(): String? {
        return ""
    }

    open fun getAnalyticsScreenName(): String {
        return ""
    }

    /**
     * When true, onViewCreated leaves the header and footer alone, so a nested fragment does not
     * override its parent's setup; tracking by getAnalyticsScreenName still runs.
     */
    open var isChildFragment = false

    @LayoutRes
    open fun getFragmentLayout(): Int = 0

    /**
     * Determines which header type will be shown
     */
    open val headerType = HeaderFragment.HeaderMode.HEADER_DEFAULT

    /**
     * Determines whether the header will be shown or not.
     */
    open val showHeader = true

    /**
     * Determines whether the footer will be shown or not
     */
    open val showFooter = true

    /**
     * Determines which icon is colored on the footer.
     */
    open val selectedFooterItem = FooterSelectedItem.PS

    open var enablePopUp: Boolean = true

    open var isFullScreen: Boolean = false

    open fun onResumedFromBackStack() = Unit

    open val isLegacyBaseFragment: Boolean
        get() = false

    /**
     * Passes the request to the listener and does nothing when detached; onViewCreated passes
     * animate false so the first state appears without animation.
     */
    fun manageFooterVisibility(show: Boolean, animate: Boolean = true) {
        if(show){
            listener?.showFooter(animate)
        } else {
            listener?.hideFooter(animate)
        }
    }

    /**
     * Legacy fragments set the header title here rather than in onViewCreated; a null title
     * becomes an empty string.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isLegacyBaseFragment) {
            MainActivity.activity?.headerFragment?.setTitle(getTitle() ?: "")
        }
    }

    /**
     * Throws RuntimeException at once if the host does not implement FragmentListener, so any
     * activity hosting these fragments must implement it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is FragmentListener) {
            throw RuntimeException("$context must implement FragmentListener")
        }
        listener = context
    }

    /**
     * A layout id of 0 falls back to the superclass view; otherwise the layout is inflated with
     * attachToRoot false, leaving the fragment manager to add it to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = if (getFragmentLayout() != 0) {
        inflater.inflate(getFragmentLayout(), container, false)
    } else {
        super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isChildFragment) {
            // Non-legacy screens set the title and post a HeaderEvent with headerType on the
            // default EventBus. Legacy screens instead track a non-empty title as the screen name,
            // so a legacy screen with both a title and an analytics name is tracked twice.
            if (!isLegacyBaseFragment) {
                MainActivity.activity?.headerFragment?.setTitle(getTitle() ?: "")
                EventBus.getDefault().post(HeaderEvent(headerType))
            } else {
                if (getTitle()?.isNotEmpty() == true) {
                    AnalyticsTracker.trackScreen(getTitle() ?: "")
                }
            }
            listener?.setFooterSelectedItem(selectedFooterItem)
            // Every top-level screen sends a null badge count to the listener when its view is
            // created.
            listener?.setFooterCartBadgeCount(null)
            manageFooterVisibility(showFooter, false)
        }
        if (getAnalyticsScreenName().isNotEmpty()) {
            AnalyticsTracker.trackScreen(getAnalyticsScreenName())
        }
    }

    /**
     * Contract the host activity implements; BaseFragment itself calls only the four footer
     * methods, and the rest are left for subclasses.
     */
    interface FragmentListener {
        fun manageProgressDialogVisibility(show: Boolean)

        fun setFooterSelectedItem(selectedItem: FooterSelectedItem)

        fun setFooterCartBadgeCount(count: Int?)

        fun showSnackbar(message: String)

        fun showFooter(animate: Boolean)

        fun hideFooter(animate: Boolean)

        fun showDialog(
            dialogType: Int,
            message: String,
            buttonText: Int,
            positiveAction: () -> Unit,
            negativeText: Int?,
            negativeAction: (() -> Unit)?
        )
    }
}
