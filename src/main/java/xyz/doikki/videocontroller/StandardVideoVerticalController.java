package xyz.doikki.videocontroller;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ids.LayoutIds;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;

/**
 * The controller of the vertical (one episode per page) player: the standard controller on its own
 * layout; each page's VerticalVodControlView joins it as the page plays.
 */
public class StandardVideoVerticalController extends StandardVideoController {

    public StandardVideoVerticalController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.dkplayer_layout_vertical_standard_controller;
    }

    public void addDefaultControlComponent(String title) {
        addControlComponent(new CompleteView(getContext()), new ErrorView(getContext()));
    }
}
