/*
 * Runnable that refreshes both header notification badges from the inbox's unread count, read
 * through MainActivity.activity. When remote config enables the notification center and the count
 * is positive, both badges show the same text; otherwise both are hidden.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.utilities.RemoteConfigManager;

import mivetra.android_wis.WisInbox;

public final class NotificationBadgeUpdater implements Runnable {
   public final HeaderFragment header;

   @Override
   public final void run() {
      HeaderFragment fragment = this.header;
      int unreadMessageCount = WisInbox.getUnreadMessageCount(MainActivity.activity);
      if (RemoteConfigManager.INSTANCE.getInitData().isNotificationCenterEnabled() && unreadMessageCount > 0) {
         String badgeText;
         // Counts above 9 are capped: 12 shows as "9+", 7 shows as "7".
         if (unreadMessageCount > 9) {
            badgeText = "9+";
         } else {
            badgeText = String.valueOf(unreadMessageCount);
         }

         fragment.notificationBadge.setText(badgeText);
         fragment.notificationBadge.setVisibility(View.VISIBLE);
         fragment.notificationBadge2.setText(badgeText);
         fragment.notificationBadge2.setVisibility(View.VISIBLE);
      } else {
         fragment.notificationBadge.setVisibility(View.GONE);
         fragment.notificationBadge2.setVisibility(View.GONE);
      }
   }

   public NotificationBadgeUpdater(HeaderFragment header) {
      this.header = header;
   }
}
