package com.lantefen.bexandroidsdk.flows;

import android.app.Fragment;

/**
 * A step of the multi-step flows; the host calls onStepReady on the step on top of the back stack.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void onStepReady();
}
