package com.obsalio;

/**
 * The app's push inbox, held next to its list of ObsalioPushObject. The app only keeps it and
 * hands it back.
 */
public class ObsalioInbox {
}
