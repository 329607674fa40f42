/*
 * Shows the SDK's alert dialogs and runs the logout flow. showWebDialog and performLogout show a
 * progress indicator when the context is a BaseActivity2, then send a request through
 * ServiceFactory. Both the success and the error callback hide the indicator before acting on the
 * result. Logout clears the cached cards and the session in SdkCore on either outcome; only the
 * activity result code differs. The leave dialogs offer logout, either through a caller's listener
 * or by calling performLogout directly.
 */
package com.lantefen.bexandroidsdk.b;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.dialog.TitleDialogBuilder;
import com.lantefen.bexandroidsdk.core.SdkCore;
import com.lantefen.bexandroidsdk.n.ResponseCallback;
import com.lantefen.bexandroidsdk.n.ServiceFactory;
import com.lantefen.bexandroidsdk.n.bexdomain.BKMNameValuePair;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexrequests.AppParametersRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.AppParametersResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.LogoutResponse;
import com.lantefen.bexandroidsdk.ui.ac.BaseActivity2;

public class DialogHelper {

    /**
     * Shows one of three text pages in a web view dialog. The HTML is fetched from the app
     * parameters service under the key webType, and the dialog appears only after that request
     * finishes. "personal_data" and "accept_terms" get their own titles; any other value gets the
     * commercial-communication title.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void showWebDialog(final Context context, String webType, DialogInterface.OnDismissListener onDismissListener) {


        String title = "";
        // Read only by the error fallback, which has two bundled pages. "accept_terms" loads the
        // terms page; every other type, "personal_data" included, loads the
        // commercial-communication page.
        boolean acceptTermType = webType.equals("accept_terms");

        View view = LayoutInflater.from(context).inflate(R.layout.bxsdk_dialog_webview, null);
        final WebView webview = (WebView) view.findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Cached resources are used even when stale; the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webview.setBackgroundColor(Color.TRANSPARENT);

        if(webType.equals("personal_data")){
            title = context.getString(R.string.bxsdk_personal_data_dialog_title);
        }else{
            if(webType.equals("accept_terms")){
                title = context.getString(R.string.bxsdk_terms_of_service);
            }else{
                title = context.getString(R.string.bxsdk_policy_on_commercial_communication);
            }
        }


        // Built here but not shown; each callback below shows it once the content has been set.
        final AlertDialog dialog = new TitleDialogBuilder(context, title)
        .setView(view)
        .setPositiveButton(R.string.bxsdk_dialog_ok, null)
        .setOnDismissListener(onDismissListener)
        .create();


        // Asks for a single parameter named after the web type, with an empty value; the response
        // is looked up by the same key.
        BKMNameValuePair[] reqParams = new BKMNameValuePair[1];
        reqParams[0] = new BKMNameValuePair(webType,"");

        if(context instanceof BaseActivity2){
            ((BaseActivity2)context).showProgress();
        }
        final String finalWebType = webType;
        ServiceFactory.getService()
                .requestAppParameters(new AppParametersRequest(reqParams), context.getString(R.string.bxsdk_a_pr_p))
                .enqueue(new ResponseCallback<AppParametersResponse>(context){

                    @Override
                    public void onSuccess(AppParametersResponse data) {

                        if(context instanceof BaseActivity2){
                            ((BaseActivity2)context).hideProgress();
                        }
                        String param = data.getValueByKey(finalWebType);

                        // An empty or missing value leaves the web view blank, but the dialog is
                        // still shown.
                        if(!StringUtils2.isEmpty(param)){
                            webview.loadData(param, "text/html; charset=UTF-8", "UTF-8");
                        }

                        dialog.show();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                        if(context instanceof BaseActivity2){
                            ((BaseActivity2)context).hideProgress();
                        }

                        // Fall back to the bundled html page
                        String url = new StringBuilder().append("file:///android_asset/htmls/").append(acceptTermType ? "terms_of_service.html" : "policy_on_commercial_communication.html").toString();
                        webview.loadUrl(url);

                        dialog.show();
                    }
                });
    }


    /**
     * Title, message, and an OK button that only closes the dialog.
     */
    public static void showMessageDialog(Context context, String title, String message){
        new TitleDialogBuilder(context)
                .setTitle(title).setMessage(message)
                .setPositiveButton(context.getString(R.string.bxsdk_dialog_ok), null)
                .show();
    }

    /**
     * The positive button shows the bxsdk_dialog_cancel text and runs the caller's listener. The
     * negative button, with the dismiss text, only closes the dialog. Back and outside touches
     * cannot dismiss it.
     */
    public static void showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener positiveButtonListener){
        new TitleDialogBuilder(context)
                .setTitle(title).setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.bxsdk_dialog_cancel), positiveButtonListener)
                .setNegativeButton(context.getString(R.string.bxsdk_dialog_dismiss), null)
                .show();
    }

    /**
     * The context must be an Activity because of the casts. Nothing is shown while it is
     * finishing, and with finishActivity the OK button also finishes it.
     */
    public static void showErrorDialog(final Context context, String message, boolean finishActivity) {

        if(!((Activity)context).isFinishing()){

            new TitleDialogBuilder(context)
                    .setTitle(R.string.bxsdk_error_title).setMessage(message)
                    .setPositiveButton(R.string.bxsdk_dialog_ok,
                            finishActivity ? new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    ((Activity)context).finish();

                                }
                            }
                            :null
                    )
                    .show();
        }
    }

    /**
     * Calls the logout service with the current SdkCore token and always ends the activity: result
     * code 9 on success, result code 0 on error.
     */
    public static void performLogout(final AppCompatActivity activity){

        if(activity instanceof BaseActivity2){
            ((BaseActivity2)activity).showProgress();
        }

        ServiceFactory.getService()
                .requestLogout(SdkCore.getInstance().getToken(), activity.getString(R.string.bxsdk_lo_p))
                .enqueue(new ResponseCallback<LogoutResponse>(activity) {

                    @Override
                    public void onSuccess(LogoutResponse data) {

                        if(activity instanceof BaseActivity2){
                            ((BaseActivity2)activity).hideProgress();
                        }

                        // Local state is wiped in both callbacks, so a failed server logout still
                        // leaves the SDK signed out.
                        SdkCore.getInstance().setCards(new CardsMWInfo[0]);
                        SdkCore.getInstance().clearSession();

                        activity.setResult(9);
                        activity.finish();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                        if(activity instanceof BaseActivity2) {
                            ((BaseActivity2) activity).hideProgress();
                        }

                        SdkCore.getInstance().setCards(new CardsMWInfo[0]);
                        SdkCore.getInstance().clearSession();

                        activity.setResult(0);
                        activity.finish();
                    }
                });
    }

    /**
     * Unlike showLeaveConfirmDialog, the logout button runs the caller's listener, and the dialog
     * cannot be cancelled.
     */
    public static void showLeaveDialog(final AppCompatActivity activity, final DialogInterface.OnClickListener onClickListener){

        AlertDialog dlg = new TitleDialogBuilder(activity)
                .setTitle(R.string.bxsdk_leave_button)
                .setMessage(R.string.bxsdk_warning_question_leave)
                .setPositiveButton(R.string.bxsdk_dialog_logout, onClickListener)
                .setNegativeButton(R.string.bxsdk_dialog_close, null)
                .setCancelable(false)
                .create();

        // The dialog is always built but is shown only while the activity is not finishing.
        if(!activity.isFinishing()){
            dlg.show();
        }
    }

    /**
     * Non-cancelable dialog with a single OK button that runs the given listener.
     */
    public static void showOkDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener){
        new TitleDialogBuilder(context)
                .setTitle(title).setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.bxsdk_dialog_ok), onClickListener)
                .show();
    }

    /**
     * The logout button calls performLogout on the same activity; cancelable keeps the builder's
     * default.
     */
    public static void showLeaveConfirmDialog(final AppCompatActivity activity) {

        AlertDialog dlg = new TitleDialogBuilder(activity)
                .setTitle(R.string.bxsdk_leave_button)
                .setMessage(R.string.bxsdk_warning_question_leave)
                .setPositiveButton(R.string.bxsdk_dialog_logout, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        performLogout(activity);
                    }
                })
                .setNegativeButton(R.string.bxsdk_dialog_close, null)
                .create();

        if(!activity.isFinishing()){
            dlg.show();
        }
    }
}
