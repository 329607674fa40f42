/*
 * A YoYo animation-end callback that sets the stored like button to unliked once the animation
 * finishes, so the state change follows the effect instead of coming before it.
 */
package com.telnedex.morhipo.adapter;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;
import com.like.LikeButton;

class LikeAnimationCallback implements YoYo.AnimatorCallback {

    final LikeButton likeButton;

    LikeAnimationCallback(ProductListAdapter adapter, LikeButton likeButton) {
        this.likeButton = likeButton;

    }

    @Override
    public void call(Animator animator) {
        likeButton.setLiked(false);
    }
}
