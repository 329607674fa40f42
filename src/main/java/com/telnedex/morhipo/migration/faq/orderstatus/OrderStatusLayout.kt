/*
 * Builds four FAQ shortcut rows inside a ThemedLayout and positions them with ConstraintSet rules,
 * either as a two-by-two grid or as a single row. Each row takes its icon from FaqIconProvider,
 * and its caption and click action from two caller-supplied callbacks keyed by a slot index from 0
 * to 3. The create methods fill the four lateinit row fields, and the matching constraint method
 * then reads each row's holder view id, so creation must come first.
 */
package com.telnedex.morhipo.migration.faq.orderstatus

import androidx.constraintlayout.widget.ConstraintSet
import com.telnedex.morhipo.header.HeaderBackgroundView
import com.telnedex.morhipo.header.ThemedLayout
import com.telnedex.morhipo.migration.faq.data.remote.FaqIconProvider
import com.telnedex.morhipo.ui.screen.ScreenMetrics
import com.telnedex.morhipo.ui.widgets.ViewHolderImpl

/**
 * Slot indices are fixed per row: order delivery 0, refund and cancellation 1, payment 2, click 3.
 * The caller's callbacks must answer for all four.
 */
class OrderStatusLayout(layout: ThemedLayout) : ViewHolderImpl<HeaderBackgroundView>(layout) {

    /**
     * Set by createDarkViews or createLightViews. Reading any of these four fields before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var itiv_order_delivery: FaqCenterRow
    private lateinit var itiv_refund_cancellation: FaqCenterRow
    private lateinit var itiv_payment: FaqCenterRow
    private lateinit var itiv_click: FaqCenterRow

    /**
     * Called with a slot index from each row's text lambda. It is read only when that lambda runs,
     * so an unset value fails at that moment, not when the row is constructed.
     */
    lateinit var needsSquareItemText: ((Int) -> String)

    /**
     * Follows the same lazy rule as needsSquareItemText and receives the tapped row's slot index.
     */
    lateinit var needsSquareItemOnClickImplementation: ((Int) -> Unit)

    /**
     * Exposes the slot-3 row's holder view and throws if accessed before a create method has run.
     */
    val clickItemView: HeaderBackgroundView
        get() = itiv_click.requireHolderView

    private fun initClickItem() {
        // The cast throws ClassCastException if layout is not a ThemedLayout.
        itiv_click = FaqCenterRow(layout as ThemedLayout).apply {
            // The !! turns a missing provider instance into a NullPointerException when the image
            // is requested.
            needsImage = {
                FaqIconProvider.getInstance2()!!.getIconPrimary()
            }
            needsText = {
                needsSquareItemText(3)
            }
            needsOnClickImplementation = {
                needsSquareItemOnClickImplementation(3)
            }
            // refresh is called only after the image, text and click lambdas have all been
            // assigned.
            refresh()
        }
    }

    private fun initOrderDeliveryItem() {
        // Slot 0 uses the secondary icon, while the slot-3 click row uses the primary icon.
        itiv_order_delivery = FaqCenterRow(layout as ThemedLayout).apply {
            needsImage = {
                FaqIconProvider.getInstance2()!!.getIconSecondary()
            }
            needsText = {
                needsSquareItemText(0)
            }
            needsOnClickImplementation = {
                needsSquareItemOnClickImplementation(0)
            }
            refresh()
        }
    }

    private fun initPaymentItem() {
        // Slot 2 uses the tertiary icon.
        itiv_payment = FaqCenterRow(layout as ThemedLayout).apply {
            needsImage = {
                FaqIconProvider.getInstance2()!!.getIconTertiary()
            }
            needsText = {
                needsSquareItemText(2)
            }
            needsOnClickImplementation = {
                needsSquareItemOnClickImplementation(2)
            }
            refresh()
        }
    }

    private fun initRefundCancellationItem() {
        // Slot 1 uses the quaternary icon.
        itiv_refund_cancellation = FaqCenterRow(layout as ThemedLayout).apply {
            needsImage = {
                FaqIconProvider.getInstance2()!!.getIconQuaternary()
            }
            needsText = {
                needsSquareItemText(1)
            }
            needsOnClickImplementation = {
                needsSquareItemOnClickImplementation(1)
            }
            refresh()
        }
    }



    // Two-by-two grid: order delivery and refund on top, payment and click below them
    override fun applyDarkConstraints(constraintSet: ConstraintSet) {
        // The top row hangs from the content view's top edge. The left cell ends at centerViewId
        // and the right cell starts there, each with a margin of 1 passed as is rather than
        // through dpToPx.
        constraintSet.connect(itiv_order_delivery.requireHolderView.id, ConstraintSet.TOP,layout.contentView.id,ConstraintSet.TOP,0)
        constraintSet.connect(itiv_order_delivery.requireHolderView.id, ConstraintSet.LEFT,layout.contentView.id,ConstraintSet.LEFT,0)
        constraintSet.connect(itiv_order_delivery.requireHolderView.id, ConstraintSet.RIGHT,layout.centerViewId,ConstraintSet.LEFT,1)

        constraintSet.connect(itiv_refund_cancellation.requireHolderView.id,ConstraintSet.TOP,layout.contentView.id,ConstraintSet.TOP,0)
        constraintSet.connect(itiv_refund_cancellation.requireHolderView.id,ConstraintSet.RIGHT,layout.contentView.id,ConstraintSet.RIGHT,0)
        constraintSet.connect(itiv_refund_cancellation.requireHolderView.id,ConstraintSet.LEFT,layout.centerViewId,ConstraintSet.RIGHT,1)

        // The bottom row stacks under the top row with a dpToPx(1) gap: payment under order
        // delivery and click under refund and cancellation, so each lower cell's position follows
        // the cell above it.
        constraintSet.connect(itiv_payment.requireHolderView.id,ConstraintSet.TOP,itiv_order_delivery.requireHolderView.id,ConstraintSet.BOTTOM,ScreenMetrics.dpToPx(1))
        constraintSet.connect(itiv_payment.requireHolderView.id,ConstraintSet.LEFT,layout.contentView.id,ConstraintSet.LEFT,0)
        constraintSet.connect(itiv_payment.requireHolderView.id,ConstraintSet.RIGHT,layout.centerViewId,ConstraintSet.LEFT,1)


        constraintSet.connect(itiv_click.requireHolderView.id,ConstraintSet.TOP,itiv_refund_cancellation.requireHolderView.id,ConstraintSet.BOTTOM,ScreenMetrics.dpToPx(1))
        constraintSet.connect(itiv_click.requireHolderView.id,ConstraintSet.RIGHT,layout.contentView.id,ConstraintSet.RIGHT,0)
        constraintSet.connect(itiv_click.requireHolderView.id,ConstraintSet.LEFT,layout.centerViewId,ConstraintSet.RIGHT,1)
    }

    /**
     * Both create methods build the same four rows in the same order. Only the constraint methods
     * differ.
     */
    override fun createDarkViews() {
        initOrderDeliveryItem()
        initRefundCancellationItem()
        initPaymentItem()
        initClickItem()
    }

    // Single row: all four items side by side, separated by the layout's guide views
    override fun applyLightConstraints(constraintSet: ConstraintSet) {
        // Calls without a margin argument leave that side's margin at zero. Only each item's right
        // edge, except the last, gets dpToPx(1).
        constraintSet.connect(itiv_order_delivery.requireHolderView.id, ConstraintSet.TOP,layout.contentView.id,ConstraintSet.TOP)
        constraintSet.connect(itiv_order_delivery.requireHolderView.id, ConstraintSet.LEFT,layout.contentView.id,ConstraintSet.LEFT)
        // Three guide views split the row: bottomViewId after slot 0, centerViewId after slot 1
        // and pivotViewId after slot 2.
        constraintSet.connect(itiv_order_delivery.requireHolderView.id, ConstraintSet.RIGHT,layout.bottomViewId,ConstraintSet.LEFT,ScreenMetrics.dpToPx(1))

        constraintSet.connect(itiv_refund_cancellation.requireHolderView.id,ConstraintSet.TOP,layout.contentView.id,ConstraintSet.TOP)
        constraintSet.connect(itiv_refund_cancellation.requireHolderView.id,ConstraintSet.LEFT,layout.bottomViewId,ConstraintSet.RIGHT)
        constraintSet.connect(itiv_refund_cancellation.requireHolderView.id,ConstraintSet.RIGHT,layout.centerViewId,ConstraintSet.LEFT,ScreenMetrics.dpToPx(1))

        constraintSet.connect(itiv_payment.requireHolderView.id,ConstraintSet.TOP,layout.contentView.id,ConstraintSet.TOP)
        constraintSet.connect(itiv_payment.requireHolderView.id,ConstraintSet.LEFT,layout.centerViewId,ConstraintSet.RIGHT)
        constraintSet.connect(itiv_payment.requireHolderView.id,ConstraintSet.RIGHT,layout.pivotViewId,ConstraintSet.LEFT,ScreenMetrics.dpToPx(1))

        constraintSet.connect(itiv_click.requireHolderView.id,ConstraintSet.TOP,layout.contentView.id,ConstraintSet.TOP)
        constraintSet.connect(itiv_click.requireHolderView.id,ConstraintSet.RIGHT,layout.contentView.id,ConstraintSet.RIGHT)
        constraintSet.connect(itiv_click.requireHolderView.id,ConstraintSet.LEFT,layout.pivotViewId,ConstraintSet.RIGHT)
    }

    /**
     * Each call constructs four new FaqCenterRow instances and replaces whatever the row fields
     * held before.
     */
    override fun createLightViews() {
        initOrderDeliveryItem()
        initRefundCancellationItem()
        initPaymentItem()
        initClickItem()
    }
}
