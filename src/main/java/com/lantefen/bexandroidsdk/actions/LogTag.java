package com.lantefen.bexandroidsdk.actions;

/**
 * Names the log entries of the password reset screens.
 */
final class LogTag {
}
