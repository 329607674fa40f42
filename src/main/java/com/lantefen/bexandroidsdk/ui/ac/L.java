package com.lantefen.bexandroidsdk.ui.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.actions.LoginPresenter;
import com.lantefen.bexandroidsdk.b.SdkStarter;
import com.lantefen.bexandroidsdk.b.StringUtils2;
import com.lantefen.bexandroidsdk.core.SdkCore;
import com.lantefen.bexandroidsdk.en.ErrorCodes;

public final class L
        extends BaseActivity2
        implements
        View.OnClickListener {

    /**
     * The presenter for this view
     */
    private LoginPresenter  loginPresenter;
    

    //region E V E N T   H A N D L I N G

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Once the presenter exists, it handles every result and super is skipped.
        if ( null != loginPresenter ) {
            loginPresenter.onActivityResult(requestCode, resultCode, data);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // Back presses only ask the presenter to confirm leaving; the screen is not closed here.
        loginPresenter.showLeaveDialog();
    }

    @Override
    public void onClick(View v) {
        loginPresenter.onClick2(v);
    }

    //endregion




    protected String token;
    //region L I F E C Y C L E

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // SdkCore is reset before super.onCreate, so this screen starts from an empty core.
        SdkCore.getInstance().clear();
        SdkCore.getInstance().init(this.getApplicationContext());
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getIntent().getExtras();
        // A non-empty token extra takes priority over ticketId. The ticket branch clears any
        // stored token so the ticket flow is used.
        if (bundle != null && !StringUtils2.isEmpty(bundle.getString("token"))) {
            token = bundle.getString("token");
            SdkStarter.token = token;
        }
         else if (!StringUtils2.isEmpty(SdkStarter.ticketId)) {
            SdkStarter.token =null;
            token = null;
        } else {
            // notify failure since neither a token nor a ticket is found.
            SdkStarter.notifyFailure(ErrorCodes.INVALID_TOKEN.getValue(), ErrorCodes.INVALID_TOKEN.getError());
            // finish() does not end this method; the layout and presenter below are still created.
            finish();
        }


        setContentView(R.layout.bxsdk_activity_login);


        // Instantiate the login presenter
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        loginPresenter.onResume();
    }
    //endregion






}
