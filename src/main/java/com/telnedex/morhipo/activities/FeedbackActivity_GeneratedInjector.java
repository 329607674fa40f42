/*
 * Contract that the Hilt activity component is cast to so it can inject a FeedbackActivity.
 */
package com.telnedex.morhipo.activities;

public interface FeedbackActivity_GeneratedInjector {
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
