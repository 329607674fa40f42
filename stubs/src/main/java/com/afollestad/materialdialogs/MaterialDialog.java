// Stand-in for material-dialogs 0.9.6.0 (com.afollestad.material-dialogs:core), whose real build needs the old support library: only the members this app calls, built on android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A dialog made by {@link Builder}; it wraps a platform AlertDialog. */
public class MaterialDialog {
    /**
     * Unlike the library's MaterialDialog, which is itself a Dialog, this stub only holds a
     * platform AlertDialog. It is not a Dialog, so callers get only the methods written here and
     * cannot use it where a Dialog is expected.
     */
    private final AlertDialog dialog;

    private MaterialDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Marks the row at index in a single-choice list. */
    public void setSelectedIndex(int index) {
        ListView listView = dialog.getListView();
        if (listView != null) listView.setItemChecked(index, true);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /** Told about button presses; override only the buttons of interest. */
    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    public interface ListCallbackSingleChoice {
        /** Returns true to accept the choice, which marks it and closes the dialog. */
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private ButtonCallback callback;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private CharSequence[] items;
        private int selectedIndex = -1;
        private ListCallbackSingleChoice singleChoiceCallback;
        private View customView;
        private Integer backgroundColor;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder onPositive(SingleButtonCallback onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        public Builder onNegative(SingleButtonCallback onNegative) {
            this.onNegative = onNegative;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** Sets the list rows from a string array resource. */
        public Builder items(int itemsRes) {
            this.items = context.getResources().getTextArray(itemsRes);
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            return this;
        }

        /** Shows the adapter's rows in a RecyclerView; a null layout manager means a vertical list. */
        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            this.customView = recyclerView;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            if (wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(view);
                this.customView = scrollView;
            } else {
                this.customView = view;
            }
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public MaterialDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final MaterialDialog[] made = new MaterialDialog[1];
            if (title != null) builder.setTitle(title);
            if (content != null) builder.setMessage(content);
            if (customView != null) builder.setView(customView);
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) callback.onPositive(made[0]);
                        if (onPositive != null) onPositive.onClick(made[0], DialogAction.POSITIVE);
                    }
                });
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) callback.onNegative(made[0]);
                        if (onNegative != null) onNegative.onClick(made[0], DialogAction.NEGATIVE);
                    }
                });
            }
            if (items != null) {
                builder.setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onItemChosen(made[0], which);
                    }
                });
            }
            builder.setCancelable(cancelable);
            if (dismissListener != null) builder.setOnDismissListener(dismissListener);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            made[0] = new MaterialDialog(dialog);
            dialog.show();
            if (backgroundColor != null && dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
            }
            return made[0];
        }

        private void onItemChosen(MaterialDialog dialog, int which) {
            if (singleChoiceCallback == null) return;
            ListView listView = dialog.dialog.getListView();
            View itemView = listView.getChildAt(which - listView.getFirstVisiblePosition());
            if (singleChoiceCallback.onSelection(dialog, itemView, which, items[which])) {
                selectedIndex = which;
                dialog.dismiss();
            } else if (selectedIndex >= 0) {
                listView.setItemChecked(selectedIndex, true);
            } else {
                listView.setItemChecked(which, false);
            }
        }
    }
}
