package com.lantefen.bexandroidsdk.en;

/**
 * The flow the SDK was started for; SdkStarter reports each flow's outcome to its own listener.
 */
public enum LoginMode {
    PAYMENT,
    SUBMIT_CONSUMER,
    RESUBMIT_CONSUMER
}
