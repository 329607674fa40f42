// Stand-in for the Visilabs Android SDK (com.visilabs.android / com.visilabs.story), which no registry here serves: only the members this app calls.
package com.visilabs.story.model;

/** Told the link of a story the user tapped. */
public interface StoryItemClickListener {
    void storyItemClicked(String storyLink);
}
