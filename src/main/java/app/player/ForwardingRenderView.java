/*
 * Wraps another render view and forwards every call to it except setScaleType, which it ignores.
 * Instead, it picks the scale type itself whenever the video size arrives, so portrait videos fill
 * the view by cropping and all other videos use the default scaling.
 */
package app.player;

import android.graphics.Bitmap;
import android.view.View;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 轻量级渲染视图包装类
 * <p>
 * 该类实现 IRenderView 接口，用于包装原始的渲染视图，
 * 并在核心功能基础上添加额外的处理逻辑。主要功能包括：
 * <ul>
 *     <li>视频尺寸变化时自动调整显示方式</li>
 *     <li>支持竖屏视频的适配显示</li>
 * </ul>
 *
 * @see xyz.doikki.videoplayer.render.IRenderView
 */
public class ForwardingRenderView implements IRenderView {

    public final IRenderView delegate;

    /**
     * 构造函数
     *
     * @param delegate 被包装的原始渲染视图实例
     */
    public ForwardingRenderView(IRenderView delegate) {
        this.delegate = delegate;
    }

    @Override
    public void attachToPlayer(AbstractPlayer mediaPlayer) {
        delegate.attachToPlayer(mediaPlayer);
    }

    @Override
    public void setVideoSize(int width, int height) {
        // Sizes with a zero or negative side are dropped without being forwarded. Otherwise, 1080
        // by 1920 selects center crop, while 1920 by 1080, and also a square, select the default.
        if (width > 0 && height > 0) {
            // 先委托给原实现
            delegate.setVideoSize(width, height);
            // 根据宽高比调整显示方式
            if (height > width) {
                // 竖屏视频使用缩放类型5
                delegate.setScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
            } else {
                // 横屏视频使用默认缩放类型
                delegate.setScaleType(VideoView.SCREEN_SCALE_DEFAULT);
            }
        }
    }

    @Override
    public void setVideoRotation(int rotation) {
        delegate.setVideoRotation(rotation);
    }

    /**
     * External calls cannot replace the scale type chosen in setVideoSize, because nothing here
     * reaches the delegate.
     */
    @Override
    public void setScaleType(int scaleType) {
        // 忽略外部修改缩放类型
    }

    @Override
    public View getView() {
        return delegate.getView();
    }

    @Override
    public Bitmap doScreenShot() {
        return delegate.doScreenShot();
    }

    @Override
    public void release() {
        delegate.release();
    }
}
