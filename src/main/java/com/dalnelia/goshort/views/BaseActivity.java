/*
 * Gives subclasses three hooks to fill in, and handles the video view and a loading dialog for
 * them. videoView stays null until a subclass assigns it, and every video step below is skipped
 * while it is null. The loading dialog is built on first use and then reused.
 */
package com.dalnelia.goshort.views;

import android.os.Bundle;
import android.view.View;

import com.dalnelia.goshort.mvp.base.BActivity;

import app.loading.LoadingDialog;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Base of the screens built around one video view: the content view, the intent's extras, then the
 * views; the video pauses, resumes and is released with the screen, and back leaves its full screen
 * first.
 */
public abstract class BaseActivity<T extends VideoView> extends BActivity {
    public T videoView;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        // readExtras is skipped when the intent has no extras, so a subclass never receives a null
        // Bundle.
        if (getIntent().getExtras() != null) {
            readExtras(getIntent().getExtras());
        }
        initViews();
    }

    public abstract View createContentView();

    public void readExtras(Bundle extras) {
    }

    public void initViews() {
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Checking isShowing stops repeated calls from showing the same dialog again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The player's onBackPressed returns true when it handled back itself; the screen then
        // stays open.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
