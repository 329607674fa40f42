/*
 * RecyclerView adapter over a list of inbox Message objects, tied to a WisNotificationFragment.
 * Each row is inflated from wis_notification_item through MainActivity's static inflater. Binding
 * picks the icon by category and status, picks the card colour and stroke by status, and formats
 * the message date in Turkish. Closing an entry removes it from the adapter's own list in place,
 * so the list passed in must support remove. updateItems swaps in a new list and redraws every
 * row.
 */
package com.telnedex.morhipo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.profile.WisNotificationFragment;
import com.telnedex.morhipo.utilities.DeepLinkHandler;

import mivetra.android_wis.Message;
import mivetra.android_wis.WisInbox;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shows notification entries; closing or tapping an entry reports it through mivetra calls.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Told to refresh its empty state after each removal.
     */
    WisNotificationFragment fragment;
    /**
     * Replaced, not copied, by updateItems; tapping a close button removes entries from it in
     * place.
     */
    private List<Message> items;

    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        private ImageView closeButton;
        private CardView card;
        private TextView date;
        private ImageView image;
        private TextView message;
        private TextView title;

        /**
         * Looks up each child view once, so binding a recycled row does not search the view tree
         * again.
         */
        public NotificationViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.notificationImage);
            this.title = (TextView) view.findViewById(R.id.notificationTitle);
            this.message = (TextView) view.findViewById(R.id.notificationMessage);
            this.date = (TextView) view.findViewById(R.id.notificationDate);
            this.closeButton = (ImageView) view.findViewById(R.id.notificationClose);
            this.card = (CardView) view.findViewById(R.id.notificationCard);
        }
    }

    public NotificationAdapter(List<Message> list, WisNotificationFragment wisNotificationFragment) {
        this.items = list;
        this.fragment = wisNotificationFragment;
    }

    public void updateItems(List<Message> list) {
        this.items = list;
        // Uses a full refresh because the new list may differ from the old one in size and order.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the adapter was built or updated with a null list.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
        final Message message = this.items.get(position);
        notificationViewHolder.title.setText(message.getCaption());
        notificationViewHolder.message.setText(message.getMessage());
        // getMessageDate() is read as seconds since the epoch in text form, so "1700000000" becomes
        // 1,700,000,000,000 ms; non-numeric text throws NumberFormatException.
        long parseLong = Long.parseLong(message.getMessageDate());
        long millisPerSecond = (long) 1000;
        Date messageDate = new Date(parseLong * millisPerSecond);
        // Created on every bind. The Turkish locale spells out the month name, and the UTC zone
        // keeps the shown day from shifting with the device's time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("tr"));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
        notificationViewHolder.date.setText(simpleDateFormat.format(messageDate));
        // Converts 16 dp to pixels: a density of 2.0 gives 32.0, so 32 px, while 1.33 gives 21.28,
        // which the cast truncates to 21.
        float paddingSize = MorhipoApp.requireInstance().getResources().getDisplayMetrics().density * ((float) 16);
        int padding = (int) paddingSize;
        // Status "2" is shown as unread
        if (message.getCategory().equals("Kampanyalar")) {
            // Both category branches apply the same padding; they differ only in whether the icon
            // pair is not_campaign_* or not_cargo_*.
            notificationViewHolder.image.setPadding(padding, padding, padding, padding);
            if (message.getStatus().equals("2")) {
                notificationViewHolder.card.setCardBackgroundColor(MorhipoApp.requireInstance().getResources().getColor(R.color.not_read));
                notificationViewHolder.image.setImageDrawable(MorhipoApp.requireInstance().getResources().getDrawable(R.drawable.not_campaign_active));
            } else {
                notificationViewHolder.card.setCardBackgroundColor(MorhipoApp.requireInstance().getResources().getColor(R.color.white));
                notificationViewHolder.image.setImageDrawable(MorhipoApp.requireInstance().getResources().getDrawable(R.drawable.not_campaign_passive));
            }
        } else {
            notificationViewHolder.image.setPadding(padding, padding, padding, padding);
            if (message.getStatus().equals("2")) {
                notificationViewHolder.image.setImageDrawable(MorhipoApp.requireInstance().getResources().getDrawable(R.drawable.not_cargo_active));
                notificationViewHolder.card.setCardBackgroundColor(MorhipoApp.requireInstance().getResources().getColor(R.color.not_read));
            } else {
                notificationViewHolder.image.setImageDrawable(MorhipoApp.requireInstance().getResources().getDrawable(R.drawable.not_cargo_passive));
                notificationViewHolder.card.setCardBackgroundColor(MorhipoApp.requireInstance().getResources().getColor(R.color.white));
            }
        }
        // Runs after the category branch and sets the card colour again from status alone, so it
        // decides the final card colour; it also sets the image's background stroke.
        if (message.getStatus().equals("2")) {
            notificationViewHolder.card.setCardBackgroundColor(MorhipoApp.requireInstance().getResources().getColor(R.color.not_read));
            notificationViewHolder.image.setBackground(MorhipoApp.requireInstance().getResources().getDrawable(R.drawable.not_image_stroke));
        } else {
            notificationViewHolder.card.setCardBackgroundColor(MorhipoApp.requireInstance().getResources().getColor(R.color.white));
            notificationViewHolder.image.setBackground(MorhipoApp.requireInstance().getResources().getDrawable(R.drawable.not_read_stroke));
        }
        notificationViewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes message getId() from the inbox before the entry is dropped from the list.
                WisInbox.deleteMessage(MainActivity.activity, message.getId());
                NotificationAdapter.this.items.remove(position);
                // The whole-list refresh rebinds the visible rows, so they get listeners built
                // with their new positions.
                NotificationAdapter.this.notifyDataSetChanged();
                // Called after the list shrinks, so the fragment can react once the last entry has
                // been closed.
                NotificationAdapter.this.fragment.refreshEmptyState();
            }
        });
        notificationViewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getUrl() goes to the deep-link handler before getId() is marked read; locally only the card
                // colour changes, and the icon and stroke stay as bound.
                DeepLinkHandler.handle(message.getUrl());
                WisInbox.markMessageRead(MainActivity.activity, message.getId());
                notificationViewHolder.card.setCardBackgroundColor(MorhipoApp.requireInstance().getResources().getColor(R.color.white));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Relies on MainActivity.inflater being set before the first row is created; attachToRoot
        // is false because RecyclerView adds the row itself.
        View inflate = MainActivity.inflater.inflate(R.layout.wis_notification_item, viewGroup, false);
        return new NotificationViewHolder(inflate);
    }
}
