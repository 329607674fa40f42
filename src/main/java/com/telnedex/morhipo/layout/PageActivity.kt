package com.telnedex.morhipo.layout

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.telnedex.morhipo.ui.screen.ScreenMetrics
import java.util.Timer

private const val SWAP_DURATION = 300L

/**
 * Hosts one LayoutHolder's layout at a time in rootLayout and swaps it for another with a
 * horizontal slide.
 */
abstract class PageActivity : AppCompatActivity() {
    lateinit var constraintSet: ConstraintSet
    lateinit var rootLayout: ConstraintLayout
    lateinit var layoutHolder: LayoutHolder
    var isTransitioning = false
    private var swapTimer: Timer? = null

    abstract fun createLayoutHolder(): LayoutHolder

    open fun applyBackground() {}

    /**
     * Runs next once the page may be built; subclasses may load data first.
     */
    open fun runWhenReady(next: () -> Unit) {
        next()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SetupAction clears this once the first page is shown.
        isTransitioning = true
        runWhenReady(SetupAction(this))
    }

    /**
     * Slides holder's layout in, from the left when back is true and from the right otherwise, then
     * removes the current layout, makes holder current and runs callback. Ignored while another
     * swap or the setup is running.
     */
    fun show(holder: LayoutHolder, back: Boolean, callback: () -> Unit) {
        if (isTransitioning) return
        isTransitioning = true
        val incoming = holder.layout
        val outgoing = layoutHolder.layout
        rootLayout.addView(incoming)
        constraintSet.connect(incoming.id, ConstraintSet.TOP, rootLayout.id, ConstraintSet.TOP, 0)
        constraintSet.connect(incoming.id, ConstraintSet.BOTTOM, rootLayout.id, ConstraintSet.BOTTOM, 0)
        constraintSet.connect(incoming.id, ConstraintSet.LEFT, rootLayout.id, ConstraintSet.LEFT, 0)
        constraintSet.connect(incoming.id, ConstraintSet.RIGHT, rootLayout.id, ConstraintSet.RIGHT, 0)
        constraintSet.applyTo(rootLayout)
        holder.onShow()

        val width = ScreenMetrics.getScreenWidth().toFloat()
        val direction = if (back) -1f else 1f
        incoming.translationX = direction * width
        incoming.animate().translationX(0f).setDuration(SWAP_DURATION).start()
        outgoing.animate().translationX(-direction * width).setDuration(SWAP_DURATION).start()
        val timer = swapTimer ?: Timer().also { swapTimer = it }
        timer.schedule(UiTimerTask(this, DetachAction(LayoutSwapCapture(this, holder, callback))), SWAP_DURATION)
    }

    override fun onDestroy() {
        swapTimer?.cancel()
        swapTimer = null
        super.onDestroy()
    }

    /**
     * System back does what the page's back arrow does once a page is shown.
     */
    override fun onBackPressed() {
        if (::layoutHolder.isInitialized) layoutHolder.onHide() else super.onBackPressed()
    }
}
