/*
 * Renders one previous order into a row: the order number, a Turkish-formatted date, the state
 * text colored by its value, an optional bracketed change message, and the total price with the
 * order's currency symbol. setPreviousOrder and invalidateAll set bits in dirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits. When either is set, it reads every
 * field of the order and writes all views in one pass. Bit 0x1 is the order and 0x2 is full
 * invalidation, so mask 0x3 covers both.
 */
package com.telnedex.morhipo.databinding;

import android.content.Context;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.data.models.DotNetDate;
import com.telnedex.morhipo.data.models.PreviousOrder;
import com.telnedex.morhipo.utilities.ext.UiExtensionsKt;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PreviousOrderBinding extends PreviousOrderBaseBinding {

    /**
     * These views are found by id rather than by binding tag; the two title views land in slots 6
     * and 7 and are never bound.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.orderCodeTitle, 6);
        sViewsWithIds.put(R.id.totalTitle, 7);
    }
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout root;
    private final TextView orderCodeText;

    public PreviousOrderBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 to 5 are the tagged views, and 6 and 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PreviousOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order: slot 6 is the order code title, 1 the date,
        // 3 the state, 4 the change message, 5 the total and 7 the total title.
        super(bindingComponent, root, 0, (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // The order code view is kept in this class, not in the base class; slot 2 holds it.
        this.orderCodeText = (TextView) bindings[2];
        this.orderCodeText.setTag(null);
        this.orderDateText.setTag(null);
        this.stateText.setTag(null);
        this.changeMessageText.setTag(null);
        this.totalPriceText.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Only the invalidate bit is set. It falls inside mask 0x3, so the first pass draws
            // the order, or blanks the views while it is null.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a setter or invalidateAll bit has not been consumed; branch bits are only
            // set on the local copy.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPreviousOrder(PreviousOrder previousOrder) {
        this.mPreviousOrder = previousOrder;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 18 is the same id that setVariable routes here.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable was not set here.
        if (18 == variableId) {
            setPreviousOrder((PreviousOrder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets a bit
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        PreviousOrder previousOrder = mPreviousOrder;
        String previousOrderChangeMessage = null;
        long previousOrderDirtyFlags = dirtyFlags & 0x3L;
        double previousOrderTotalPrice;
        String previousOrderCurrencySymbol;
        DotNetDate previousOrderOrderDate;
        String previousOrderOrderNo;
        String previousOrderState;
        boolean previousOrderChangeMessageNullJavaLangStringIsEmptyParentIsFragment;
        String previousOrderGetChangeMessageJavaLangStringParentIsFragment1;

        if (previousOrderDirtyFlags != 0) {
            if(previousOrder != null) {
                // read PreviousOrder.totalPrice
                previousOrderTotalPrice = previousOrder.getTotalPrice();
                // read PreviousOrder.changeMessage
                previousOrderChangeMessage = previousOrder.getChangeMessage();
                // read PreviousOrder.currencySymbol
                previousOrderCurrencySymbol = previousOrder.getCurrencySymbol();
                // read PreviousOrder.orderDate
                previousOrderOrderDate = previousOrder.getOrderDate();
                // read PreviousOrder.orderNo
                previousOrderOrderNo = previousOrder.getOrderNo();
                // read PreviousOrder.state
                previousOrderState = previousOrder.getState();
            } else {
                // A null order blanks every field; the change message stays null from its
                // declaration.
                previousOrderTotalPrice = 0.0;
                previousOrderState = null;
                previousOrderCurrencySymbol = null;
                previousOrderOrderDate = null;
                previousOrderOrderNo = null;
            }

            // read PreviousOrder.changeMessage != null
            previousOrderChangeMessageNullJavaLangStringIsEmptyParentIsFragment = (previousOrderChangeMessage) != (null);
            // read ("(") + (PreviousOrder.changeMessage)
            String previousOrderGetChangeMessageJavaLangStringParentIsFragment = "(" + previousOrderChangeMessage;
            // Bits 0x20 and 0x10 record whether the change message is non-null. Bit 0x20 then
            // gates the isEmpty check below, so that check only runs on a non-null message.
            if(previousOrderDirtyFlags != 0) {
                if(previousOrderChangeMessageNullJavaLangStringIsEmptyParentIsFragment) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read (("(") + (PreviousOrder.changeMessage)) + (")")
            previousOrderGetChangeMessageJavaLangStringParentIsFragment1 = previousOrderGetChangeMessageJavaLangStringParentIsFragment + ")";
        } else {
            // Placeholders for a pass where the order did not change. The view writes below use
            // the same mask, so these values are never applied.
            previousOrderTotalPrice = 0.0;
            previousOrderChangeMessageNullJavaLangStringIsEmptyParentIsFragment = false;
            previousOrderState = null;
            previousOrderGetChangeMessageJavaLangStringParentIsFragment1 = null;
            previousOrderCurrencySymbol = null;
            previousOrderOrderDate = null;
            previousOrderOrderNo = null;
        }

        boolean previousOrderChangeMessageNullJavaLangStringIsEmptyParentIsFragment1;
        // The message is shown only when it is non-null and non-empty. For example, "abc" gives
        // "(abc)" and VISIBLE; "" gives "()" and GONE; null gives "(null)" through string
        // concatenation and GONE.
        if ((dirtyFlags & 0x20L) != 0) {
            // read !PreviousOrder.changeMessage.isEmpty()
            previousOrderChangeMessageNullJavaLangStringIsEmptyParentIsFragment1 = !(previousOrderChangeMessage != null ? previousOrderChangeMessage.isEmpty() : false);
        } else {
            previousOrderChangeMessageNullJavaLangStringIsEmptyParentIsFragment1 = false;
        }
        long previousOrderDirtyFlags2 = dirtyFlags & 0x3L;
        int previousOrderChangeMessageNullInt0;
        if (previousOrderDirtyFlags2 != 0) {
            // Forces the result false when the message is null.
            if (!previousOrderChangeMessageNullJavaLangStringIsEmptyParentIsFragment) {
                previousOrderChangeMessageNullJavaLangStringIsEmptyParentIsFragment1 = false;
            }
            if (previousOrderDirtyFlags2 != 0) {
                if (previousOrderChangeMessageNullJavaLangStringIsEmptyParentIsFragment1) {
                    // Bits 0x8 and 0x4 record the visibility branch, again only in the local copy.
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read (previousOrderChangeMessageNullJavaLangStringIsEmptyParentIsFragment1) ? (View.VISIBLE) : (View.GONE)
            previousOrderChangeMessageNullInt0 = previousOrderChangeMessageNullJavaLangStringIsEmptyParentIsFragment1 ? View.VISIBLE : View.GONE;
        } else {
            previousOrderChangeMessageNullInt0 = 0;
        }
        // All view writes happen only when the order changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.orderCodeText, previousOrderOrderNo);

            // A null date clears the date text.
            if (previousOrderOrderDate != null) {
                // The pattern gives a two-digit day, the full month name in the Turkish locale and
                // a four-digit year. A new formatter is built on every pass.
                this.orderDateText.setText(new SimpleDateFormat("dd MMMM yyyy", new Locale("tr")).format(previousOrderOrderDate));
            } else {
                this.orderDateText.setText(null);
            }

            // state text color depends on the order state
            if (previousOrderState != null) {
                String lowerCaseState = previousOrderState.toLowerCase(new Locale("tr"));
                Context context = this.stateText.getContext();
                int stateColor;
                switch (lowerCaseState) {
                    case "haz\u0131rlan\u0131yor":
                    case "de\u011fi\u015fim talebi olu\u015fturuldu":
                        stateColor = R.color.lochmara_blue;
                        break;
                    case "kargoya teslim edildi":
                        stateColor = R.color.japanese_green;
                        break;
                    case "iptal edildi":
                        stateColor = R.color.price_red_color;
                        break;
                    default:
                        stateColor = R.color.black;
                        break;
                }
                this.stateText.setTextColor(UiExtensionsKt.getCompatColor(context, stateColor));
            }
            TextViewBindingAdapter.setText(this.stateText, previousOrderState);
            // The bracketed message is set even when its view is about to be hidden.
            TextViewBindingAdapter.setText(this.changeMessageText, previousOrderGetChangeMessageJavaLangStringParentIsFragment1);
            this.changeMessageText.setVisibility(previousOrderChangeMessageNullInt0);

            // Turkish currency format with the order's currency symbol in place of the locale's
            Double totalPrice = previousOrderTotalPrice;
            double totalPriceValue = totalPrice != null ? totalPrice : 0.0;
            // A missing symbol falls back to "TLs".
            if (previousOrderCurrencySymbol == null) {
                previousOrderCurrencySymbol = "TLs";
            }
            // Formats the value with the Turkish locale's currency format before the sign text is
            // replaced.
            String formatted = NumberFormat.getCurrencyInstance(new Locale("tr", "")).format(totalPriceValue);
            String priceText;
            if (Build.VERSION.SDK_INT <= 25) {
                // On API 25 and lower, the last character of the formatted text is cut and the
                // symbol is appended with no space between.
                priceText = formatted.substring(0, formatted.length() - 1) + previousOrderCurrencySymbol;
            } else {
                String sign = totalPriceValue < 0 ? "-" : "";
                // On later versions, one leading character is cut for zero or positive values and
                // two for negative ones. A minus sign is put back in front, and the symbol follows
                // after a space.
                priceText = sign + formatted.substring(totalPriceValue >= 0 ? 1 : 2) + ' ' + previousOrderCurrencySymbol;
            }
            this.totalPriceText.setText(priceText);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the invalidate bit alone, which redraws every view on the next pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
