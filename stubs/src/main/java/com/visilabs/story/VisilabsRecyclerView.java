// Stand-in for the Visilabs Android SDK (com.visilabs.android / com.visilabs.story), which no registry here serves: only the members this app calls.
package com.visilabs.story;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.visilabs.story.model.StoryItemClickListener;

/**
 * The list that shows the Visilabs stories of one action id. This stand-in keeps the action id
 * and the click listener but loads no stories (there is no Visilabs service here), so it stays
 * empty.
 */
public class VisilabsRecyclerView extends RecyclerView {
    private String storyActionId;
    private StoryItemClickListener storyItemClickListener;

    public VisilabsRecyclerView(Context context) {
        super(context);
    }

    public VisilabsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStoryActionId(Context context, String storyActionId, StoryItemClickListener storyItemClickListener) {
        this.storyActionId = storyActionId;
        this.storyItemClickListener = storyItemClickListener;
    }
}
