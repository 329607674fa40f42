/*
 * Base activity that runs Google Play in-app updates, a shared loading dialog and New Relic
 * activity tracking. checkForAppUpdate asks the AppUpdateManager for update info and starts either
 * an immediate flow, when remote config forces the update, or a flexible flow with
 * appUpdatedListener registered. Install-state callbacks then raise snackbars through
 * popupSnackbarForCompleteUpdate, and onActivityResult closes the activity when a forced update is
 * declined. showProgressDialog and dismissProgressDialog share loadingDialog, which holds the
 * dialog while it is in use and is null otherwise.
 */
package com.telnedex.morhipo.activities

import android.app.Dialog
import android.content.Intent
import android.content.IntentSender
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.R
import com.telnedex.morhipo.utilities.RemoteConfigManager
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
open class BaseActivity : AppCompatActivity(), TraceFieldInterface {

    /**
     * Assigned on every call to popupSnackbarForCompleteUpdate before it is read, with an empty
     * string for any status other than the three mapped ones.
     */
    private lateinit var infoMessage: String

    /**
     * Reset to null after each dismiss or failed show, so the next show builds a new dialog.
     */
    var loadingDialog: Dialog? =
        null
    /**
     * Built when the activity is constructed, from MorhipoApp.instance, so the application
     * instance must already be set by then.
     */
    var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(MorhipoApp.instance.applicationContext)
    /**
     * Lazy, so that the register in checkForAppUpdate and the unregister in onDestroy and on
     * INSTALLED act on one and the same listener object.
     */
    private val appUpdatedListener: InstallStateUpdatedListener by lazy {
        object : InstallStateUpdatedListener{
            override fun onStateUpdate(installState: InstallState) {
                when (installState.installStatus()) {
                    // A finished flexible download leaves an indefinite snackbar whose action
                    // installs the update.
                    InstallStatus.DOWNLOADED -> popupSnackbarForCompleteUpdate(InstallStatus.DOWNLOADED, Snackbar.LENGTH_INDEFINITE)
                    InstallStatus.DOWNLOADING -> {}
                    // A cancel is passed on as FAILED, so cancel and failure show the same failure
                    // text; -1 is Snackbar's short duration.
                    InstallStatus.CANCELED -> popupSnackbarForCompleteUpdate(InstallStatus.FAILED, -1)
                    // The listener stays registered through every other state and is removed
                    // once the install finishes or the activity is destroyed.
                    InstallStatus.INSTALLED -> appUpdateManager.unregisterListener(this)
                    InstallStatus.INSTALLING -> {}
                    InstallStatus.FAILED -> popupSnackbarForCompleteUpdate(InstallStatus.FAILED, -1)
                    InstallStatus.PENDING -> {}
                    InstallStatus.UNKNOWN -> {}
                }
            }

        }
    }

    /**
     * Returns the existing loadingDialog or builds a new non-cancellable one showing the loading
     * GIF; it does not store the new dialog, which showProgressDialog does.
     */
    private val progressDialog: Dialog?
        get() {
            var dialog = loadingDialog
            if (dialog == null) {
                try {
                    dialog = Dialog(this, R.style.progress_dialog)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.progress_dialog)
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)

                    val im = dialog.findViewById<View>(R.id.loading) as ImageView
                    Glide.with(dialog.context).asGif().load(R.drawable.loading).into(im)

                } catch (e: Exception) {
                    // Any failure while building yields null, and showProgressDialog then shows
                    // nothing.
                    dialog = null

                }

            }
            return dialog

            }

    /**
     * status is an InstallStatus value and Length a Snackbar duration. The snackbar is attached to
     * windowFL in MainActivity.activity rather than to this activity, so that activity must be set
     * and hold that view, or the !! calls throw.
     */
    internal fun popupSnackbarForCompleteUpdate(status:Int,Length:Int) {
        when(status){
            InstallStatus.DOWNLOADED->infoMessage = MorhipoApp.instance.getString(R.string.in_app_update_success)
            InstallStatus.CANCELED->infoMessage=MorhipoApp.instance.getString(R.string.in_app_update_failed)
            InstallStatus.FAILED->infoMessage=MorhipoApp.instance.getString(R.string.in_app_update_failed)
            else -> infoMessage = ""
        }
        val snackbar =
            Snackbar.make(
                MainActivity.activity!!.findViewById<View>(R.id.windowFL)!!,
                infoMessage,
                Length)
        // Only the downloaded case gets an action, which calls completeUpdate to install the
        // downloaded update.
        if (status==InstallStatus.DOWNLOADED){
            snackbar.setAction(MorhipoApp.instance.getString(R.string.in_app_update_return)) {
                appUpdateManager.completeUpdate()
            }
            snackbar.setActionTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
        }
        snackbar.show()
    }

    fun checkForAppUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Runs asynchronously: nothing happens until the update-info task succeeds, and then only
        // when an update is available.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                try {
                    // Forced updates use the IMMEDIATE flow with no install-state listener; others
                    // use FLEXIBLE and rely on the listener for the downloaded and failure
                    // snackbars.
                    val isForceUpdate = RemoteConfigManager.isInAppForceUpdate()
                    if (!isForceUpdate){
                        appUpdateManager.registerListener(appUpdatedListener)
                    }
                    // The outcome comes back through onActivityResult under
                    // APP_UPDATE_REQUEST_CODE.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        if (isForceUpdate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE,
                        this,
                        APP_UPDATE_REQUEST_CODE
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }

        }
    }



    fun dismissProgressDialog() {
        if (loadingDialog == null)
            return

        try {
            loadingDialog!!.dismiss()
        } catch (ex: Exception) {
            // Failures while dismissing are ignored
        }

        // Cleared even when dismiss throws, so a dialog that failed to dismiss is never reused.
        loadingDialog = null
    }

    fun manageProgressDialogVisibility(visible: Boolean) {
        if (visible)
            showProgressDialog()
        else
            dismissProgressDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == APP_UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                // The remote config flag is read again here, so a declined or cancelled flow
                // closes the activity only if the update counts as forced at that moment.
                if (RemoteConfigManager.isInAppForceUpdate()){
                    finish()
                }
            }
        }
    }

    fun showProgressDialog() {

        // A finishing activity shows no dialog; any existing one is dismissed instead.
        if (isFinishing) {
            dismissProgressDialog()
            return
        }

        loadingDialog = progressDialog
        // isFinishing is checked again after building, and a dialog that is already showing is
        // left as is.
        if (loadingDialog != null && !loadingDialog!!.isShowing && !isFinishing) {
            try {
                loadingDialog!!.show()
            } catch (ex: Exception) {
                // A failed show drops the dialog so the next call builds a fresh one.
                loadingDialog = null

            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Reports activity start and stop to New Relic's ApplicationStateMonitor, each after the
        // superclass call.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun onDestroy() {
        // Unregistered before super, so install-state callbacks stop before the activity is torn
        // down.
        appUpdateManager.unregisterListener(appUpdatedListener)
        super.onDestroy()
    }

    /**
     * Keeps the trace handed over through TraceFieldInterface in _nr_trace.
     */
    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    /**
     * JvmField exposes _nr_trace to Java as a plain public field without getter or setter.
     */
    @JvmField
    var _nr_trace: Trace? = null
}
