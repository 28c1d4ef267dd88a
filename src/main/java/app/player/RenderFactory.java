package app.player;

import android.content.Context;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * 渲染工厂类
 * <p>
 * 该类用于创建自定义的渲染视图，通过包装原始的 TextureRenderView 实例来实现功能扩展。
 * 主要功能是返回一个自定义的渲染视图 ForwardingRenderView，该视图在基础功能上添加了额外的处理逻辑。
 * </p>
 *
 * @see xyz.doikki.videoplayer.render.RenderViewFactory
 * @see app.player.ForwardingRenderView
 */
public class RenderFactory extends RenderViewFactory {

    /**
     * 创建渲染工厂实例
     *
     * @return RenderFactory 实例
     */
    public static RenderFactory create() {
        // Each call returns a new factory.
        return new RenderFactory();
    }

    /**
     * 创建渲染视图
     * <p>
     * 该方法会创建一个包装后的渲染视图，在原始渲染视图的基础上添加额外的处理逻辑
     * </p>
     *
     * @param context 上下文对象，用于创建视图
     * @return                                    IRenderView 实例，返回自定义的渲染视图
     * @see app.player.ForwardingRenderView
     */
    @Override
    public IRenderView createRenderView(Context context) {
        // Every render view is wrapped, so the scale type follows the video's aspect and the
        // player's setScaleType calls have no effect.
        return new ForwardingRenderView(new TextureRenderView(context));
    }
}
