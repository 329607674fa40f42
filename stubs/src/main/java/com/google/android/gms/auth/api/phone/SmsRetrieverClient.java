/*
 * Stand-in for play-services-auth-api-phone's SmsRetrieverClient (see SmsRetriever): the consent request is taken,
 * and no SMS is offered.
 */
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Tasks.forResult(null);
    }
}
