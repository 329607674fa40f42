/*
 * Pushes the text variable into the label TextView. setText marks bit 0x1 and asks for a rebind,
 * and executeBindings writes the text when that bit or the full-refresh bit 0x2 is set.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.telnedex.morhipo.R;

public class SpinnerItemBindingImpl extends SpinnerItemBinding {

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A null id map and one slot are enough, because the label is the root, slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private SpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 14 is accepted, and a non-String value throws ClassCastException.
        if (14 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock before text is read, so a setText that
        // arrives later sets the bit again and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        // Mask 0x3 covers both bits, so the first pass after invalidateAll writes the label even
        // if setText was never called, which gives it null text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, text);
        }
    }
}
