/*
 * Drives the loading overlay inside a parent view: a mask, a frame animation, a description text
 * and a not-in-live image. The constructor finds all four by id and hides the image. show and hide
 * toggle the mask, while the other methods toggle the children inside it.
 */
package com.priberen.waa.live.activity.player;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priberen.waa.live.R;

public class LoadingView {

    private final ViewGroup mask;
    private final TextView descView;
    private final ImageView animView;
    private final AnimationDrawable animation;
    private final ImageView notInLive;

    public LoadingView(ViewGroup parent) {
        mask = (ViewGroup) parent.findViewById(R.id.loading_mask);
        animView = (ImageView) parent.findViewById(R.id.loading_anim);
        // The loading_anim image must hold an AnimationDrawable, or this cast throws
        // ClassCastException.
        animation = (AnimationDrawable) animView.getDrawable();
        descView = (TextView) parent.findViewById(R.id.loading_desc);
        notInLive = (ImageView) parent.findViewById(R.id.not_in_live);
        notInLive.setVisibility(View.GONE);
    }

    /**
     * hide uses INVISIBLE, so the mask keeps its layout space while hidden.
     */
    public void show() {
        mask.setVisibility(View.VISIBLE);
    }

    public void setText(String text) {
        // Setting text also makes it visible again after hideText.
        descView.setVisibility(View.VISIBLE);
        descView.setText(text);
    }

    public void hide() {
        mask.setVisibility(View.INVISIBLE);
    }

    public void showSpinner() {
        // Hiding the ended image first keeps it from showing together with the spinner.
        notInLive.setVisibility(View.GONE);
        animView.setVisibility(View.VISIBLE);
        animation.start();
    }

    /**
     * Both the animation and the not-in-live image end up hidden; call showEndedView afterwards to
     * show it.
     */
    public void hideSpinner() {
        animation.stop();
        animView.setVisibility(View.GONE);
        notInLive.setVisibility(View.GONE);
    }

    public void showEndedView() {
        notInLive.setVisibility(View.VISIBLE);
    }

    public void hideEndedView() {
        notInLive.setVisibility(View.GONE);
    }

    public void hideText() {
        // INVISIBLE keeps the text's layout space, so the spinner does not move when the text goes
        // away.
        descView.setVisibility(View.INVISIBLE);
    }

}
