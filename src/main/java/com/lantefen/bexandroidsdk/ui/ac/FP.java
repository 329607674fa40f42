package com.lantefen.bexandroidsdk.ui.ac;

import android.content.Intent;
import android.os.Bundle;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.actions.EmailPasswordPresenter;

/**
 * The Forgot Password Activity screen
 *
 */
public class FP
        extends BaseActivity2 {

    /**
     * The user name
     */
    private String username;


    //region E V E N T   H A N D L I N G

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 2 returns here without calling super. Any non-zero result, e.g. RESULT_OK (-1),
        // is passed on and closes this screen. RESULT_CANCELED (0) keeps it open.
        if ( 2 == requestCode ) {
            if ( 0 != resultCode ) {
                setResult(resultCode);
                finish();
            }
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //endregion

    //region L I F E C Y C L E

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxsdk_activity_forgot_password);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {

            // Without extras the username stays null and is passed to the presenter as is.
            username = bundle.getString("username");

        }

        // Instantiate the forgot password presenter
        new EmailPasswordPresenter(this, username);
    }
}
