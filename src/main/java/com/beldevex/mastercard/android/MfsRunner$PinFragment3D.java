package com.beldevex.mastercard.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;
import com.beldevex.mfs.MfsTransactionService;

/**
 * PinFragment integrated to ActicityFragment
 */
public class MfsRunner$PinFragment3D extends Fragment {
    private MfsWebView webView;
    private FragmentActivity activity;
    private MfsTransactionService service;
    /**
     * Set only through the constructor and handed unchanged to the web view.
     */
    private final MfsResponse response;
    private final IMfsAction action;
    private static boolean isActive =  false;

    /**
     * Applies the same cancellation rule as the other screens: clearing disabled and no pop flag
     * set.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if(Utils.getDisableFragmentClear() && !Utils.getIsFragmentPop())
            action.onCanceled();
    }

    /**
     * Unlike the direct purchase screen, no last screen is set on this response.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MfsResponse response = new MfsResponse();
        response.setResult(true);
        action.onFragmentShown(response);
    }

    static MfsRunner$PinFragment3D newInstance(FragmentActivity activity,
                                                       MfsTransactionService service,
                                                       MfsResponse response,
                                                       IMfsAction action){

        MfsRunner$PinFragment3D f = new MfsRunner$PinFragment3D(activity, service, response, action);

        isActive = true;
        return f;
    }

    public MfsRunner$PinFragment3D(FragmentActivity activity,
                                        MfsTransactionService service,
                                        MfsResponse response,
                                        IMfsAction action){
        this.activity = activity;
        this.service = service;
        this.response = response;
        this.action = action;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	
    	// Clears the pop flag so a later detach counts as a cancel.
    	Utils.setIsFragmentPop(false);


        int pin_enter_3d_id = activity.getResources().
                getIdentifier("pin_enter_3d", "layout", activity.getPackageName());
        View pin_enter_layout = inflater.inflate(pin_enter_3d_id,
                container, false);


        int webViewId = activity.getResources().
                getIdentifier("webView", "id", activity.getPackageName());
        // The "webView" view in "pin_enter_3d" must be an MfsWebView. It receives the full 3D
        // response.
        webView = (MfsWebView) pin_enter_layout.findViewById(webViewId);
        webView.loadUrl(response, action, service, activity);


        return pin_enter_layout;
    }


}
