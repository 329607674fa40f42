/*
 * Gathers view and context helpers for keyboard handling, dp conversion, tap debouncing, empty
 * states, dialogs and form validation. Validation has two layers: the TextInputEditText overload
 * turns a FieldType and the trimmed text into a validity flag plus an optional message. The
 * TextInputLayout overload then shows that result through setTextInputError.
 */
@file:JvmName("UiExtensionsKt")

package com.telnedex.morhipo.utilities.ext

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.telnedex.morhipo.R
import com.telnedex.morhipo.utilities.AppUtils

fun TextView.clearEditTextFocus() {
    this.clearFocus()
    this.hideKeyboard()
}

/**
 * Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at density
 * 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26 px.
 */
fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5).toInt()

fun Context.getCompatColor(@ColorRes int: Int) = ContextCompat.getColor(this, int)

fun View.hideKeyboard() {
    val inputMethodManager =
        this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

fun <T> LifecycleOwner.observeOld(liveData: LiveData<T>, action: (T) -> Unit) {
    // Null emissions are skipped, so action only receives non-null values; LiveData removes the
    // observer when this owner is destroyed.
    liveData.observe(this, Observer { it?.let { value -> action(value) } })
}

fun View.onClicked(onClick: () -> Unit) {
    setOnClickListener {
        // Disabled briefly to swallow repeated taps
        it?.isEnabled = false
        onClick.invoke()
        // A posted runnable re-enables the same view 400 ms later, so further taps in that window
        // get no click.
        it?.postDelayed({ it.isEnabled = true }, 400)
    }
}

fun ConstraintLayout.setEmptyStateView(
    title: String? = null,
    titleVisible: Boolean = true,
    subTitle: String? = null,
    subTitleVisible: Boolean = true,
    @DrawableRes iconRes: Int? = null,
    iconVisible: Boolean = true,
    buttonText: String? = null,
    buttonClick: () -> Unit,
) {
    // Each lookup may return null when the layout lacks that id, so every update below is
    // null-safe and skips a missing view.
    val emptyIcon = findViewById<ImageView>(R.id.emptyStateIcon)
    val emptyTitle = findViewById<TextView>(R.id.emptyStateTitle)
    val emptySubTitle = findViewById<TextView>(R.id.emptyStateSubTitle)
    val emptyButton = findViewById<MaterialButton>(R.id.emptyStateButton)

    // A null icon or text keeps what the view already shows, while visibility is always set from
    // the flags; the button's visibility is never changed.
    iconRes?.let { emptyIcon?.setImageResource(it) }
    emptyIcon?.visibility = if (iconVisible) View.VISIBLE else View.GONE
    title?.let { emptyTitle?.text = it }
    emptyTitle?.visibility = if (titleVisible) View.VISIBLE else View.GONE
    subTitle?.let { emptySubTitle?.text = it }
    emptySubTitle?.visibility = if (subTitleVisible) View.VISIBLE else View.GONE
    buttonText?.let { emptyButton?.text = it }
    emptyButton?.setOnClickListener { buttonClick() }
}


/**
 * Pairs with the elvis operator to pick one of two values: true.ifTrueOrNull(x) ?: y yields x, and
 * false yields y.
 */
fun <T : Any> Boolean.ifTrueOrNull(param: T): T? = if (this) param else null

fun TextInputLayout.setTextInputError(error: String?) {
    val hasError = error != null
    // With an error, the stroke and the text colors use validation_error. Without one, the stroke
    // uses gray_94 and the error and hint text use gray_9b.
    val color = context.getCompatColor(hasError.ifTrueOrNull(R.color.validation_error) ?: R.color.gray_94)
    val stateList = ColorStateList.valueOf(context.getCompatColor(hasError.ifTrueOrNull(R.color.validation_error) ?: R.color.gray_9b))
    setError(error)
    boxStrokeColor = color
    setErrorTextColor(stateList)
    defaultHintTextColor = stateList
}


fun Context.showDialog(@StringRes titleRes: Int, msgId: String, @StringRes positiveTextRes: Int,
                            positiveOnClick: () -> Unit, @StringRes negativeTextRes: Int?, negativeOnClick: (() -> Unit)?) {
    try {
        // With cancelable false, back press and outside touches do not close the dialog. Each
        // button dismisses it before running its callback.
        val builder = MaterialAlertDialogBuilder(this)
                .setTitle(titleRes)
                .setMessage(msgId)
                .setCancelable(false)
                .setPositiveButton(positiveTextRes) { dialog, _ ->
                    dialog.dismiss()
                    positiveOnClick()
                }
        // The negative button is added only when a label is given; a null negativeOnClick then
        // only dismisses.
        if (negativeTextRes != null) {
            builder.setNegativeButton(negativeTextRes) { dialog, _ ->
                dialog.dismiss()
                negativeOnClick?.invoke()
            }
        }
        builder.show()
    } catch (ignored: Exception) {
    }
}

fun Context.showMaterialDialog(
    message: String?,
    cancelable: Boolean = true,
    buttonText: String = getString(R.string.ok),
    onClick: (() -> Unit)? = null
) {
    try {
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.error))
            .setMessage(message ?: getString(R.string.unexpected_error_occured))
            .setCancelable(cancelable)
            .setPositiveButton(buttonText) { dialog, _ ->
                dialog.dismiss()
                onClick?.invoke()
            }
            .show()
    } catch (e: Exception) {
    }
}

fun TextInputEditText.validateInput(
    type: FieldType,
    validate: Boolean
): Pair<Boolean, String?> {
    // When validate is false, the field is reported valid without its text being read.
    if (!validate) {
        return Pair(true, null)
    }
    val context = this.context.applicationContext
    // Trimming first means a field holding only spaces counts as empty.
    val text = this.editableText.toString().trim()
    var error: String? = null
    var isValid = true
    when (type) {
        FieldType.NAME -> {
            if (text.isEmpty()) {
                error = context.getString(R.string.address_error14)
            }
        }
        FieldType.LAST_NAME -> {
            if (text.isEmpty()) {
                error = context.getString(R.string.address_error15)
            }
        }

        FieldType.ADDRESS_TITLE -> {
            if (text.isEmpty()) {
                error = context.getString(R.string.address_error13)
            }
        }
        FieldType.ADDRESS -> {
            // The trimmed length picks the message: 0 gives error16, 1 to 9 gives error17 and over
            // 140 gives error24. For example, 150 characters fail with error24, while 10 to 140
            // pass.
            val length = text.length
            if (length == 0) {
                error = context.getString(R.string.address_error16)
            } else if (length in 1..9) {
                error = context.getString(R.string.address_error17)
            } else if (length !in 10..140) {
                error = context.getString(R.string.address_error24)
            }
        }
        FieldType.PHONE -> {
            // Length is taken after AppUtils.normalizePhone rather than from the raw text. Any
            // length of 10 or more passes, since no upper bound is checked.
            val length = AppUtils.normalizePhone(text).length
            if (length == 0) {
                error = context.getString(R.string.address_error19)
            } else if (length in 1..9) {
                error = context.getString(R.string.address_error20)
            }
        }
        FieldType.OTHER -> {
            // Empty text marks the field invalid without a message, so the result is (false,
            // null).
            isValid = text.isNotEmpty()
        }
    }
    return Pair(isValid && error == null, error)
}

fun TextInputLayout.validateInput(
    textInputEditText: TextInputEditText,
    type: FieldType,
    validate: Boolean = true
): Boolean {
    val (immutableNumber, errorMessage) = textInputEditText.validateInput(type, validate)
    if (immutableNumber) {
        setTextInputError(null)
    } else {
        // An invalid result without a message, as from FieldType.OTHER, shows
        // form_general_empty_error so some error text always appears.
        setTextInputError(errorMessage ?: context.applicationContext.getString(R.string.form_general_empty_error))
    }
    return immutableNumber
}
