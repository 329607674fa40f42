package com.obsalio;

/**
 * Sets the injected fields after the system has created the ObsalioPushBroadcastReceiver. The cast makes a value of the
 * wrong type fail here with ClassCastException.
 */
public final class ObsalioPushBroadcastReceiver_MembersInjector {

  public static void injectPushManager(ObsalioPushBroadcastReceiver instance, Object pushManager) {
    instance.pushManager = (PushManager) pushManager;
  }

  public static void injectCarouselBuilder(ObsalioPushBroadcastReceiver instance, Object carouselBuilder) {
    instance.carouselBuilder = (CarouselBuilder) carouselBuilder;
  }

  public static void injectNotificationHelper(ObsalioPushBroadcastReceiver instance, Object notificationHelper) {
    instance.notificationHelper = (NotificationHelper) notificationHelper;
  }
}
