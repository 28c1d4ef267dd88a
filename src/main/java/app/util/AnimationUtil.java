/*
 * Holds shared interpolators and a pop-in animation for views. playScaleBounce grows a view from
 * 20% to full size on both axes at once over 550 ms. The overshoot interpolator carries the scale
 * past 1.0 before it settles back, which gives the bounce.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public abstract class AnimationUtil {


    /**
     * A tension of 4 is double the default of 2, so the scale overshoots noticeably further past
     * full size.
     */
    public static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

    public static void playScaleBounce(View view) {
        AnimatorSet animSet = new AnimatorSet();
        // The view is set to 0.2 scale as soon as the animation starts, even if it was showing at
        // full size before.
        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.2f, 1f);
        bounceAnimY.setDuration(550);
        bounceAnimY.setStartDelay(0);
        bounceAnimY.setInterpolator(overshootInterpolator);

        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.2f, 1f);
        bounceAnimX.setDuration(550);
        bounceAnimX.setStartDelay(0);
        bounceAnimX.setInterpolator(overshootInterpolator);

        // Running both axes together keeps the view's aspect ratio throughout the bounce.
        animSet.playTogether(bounceAnimY, bounceAnimX);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        animSet.start();
    }

}
