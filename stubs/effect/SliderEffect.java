package effect;

import com.litao.slider.NiftySlider;

/**
 * Stand-in for the NiftySlider library's touch effect (not served by any registry): the track and thumb
 * sizes and colours of the slider at rest and while touched; the slider draws with them.
 */
public class SliderEffect {
    public interface Callback {
        void onUpdate(NiftySlider slider);
    }

    public final NiftySlider slider;
    public int trackHeight, thumbHeight, thumbWidth, thumbRadius, thumbColor, trackColor, inactiveTrackColor;
    public int targetTrackHeight, targetThumbHeight, targetThumbWidth, targetThumbRadius;
    public int targetThumbColor, targetTrackColor, targetInactiveTrackColor;
    public Callback callback;

    public SliderEffect(NiftySlider slider) {
        this.slider = slider;
    }

    public void setTrackHeight(int v) { trackHeight = v; }
    public void setThumbHeight(int v) { thumbHeight = v; }
    public void setThumbWidth(int v) { thumbWidth = v; }
    public void setThumbRadius(int v) { thumbRadius = v; }
    public void setThumbColor(int v) { thumbColor = v; }
    public void setTrackColor(int v) { trackColor = v; }
    public void setInactiveTrackColor(int v) { inactiveTrackColor = v; }
    public void setTargetTrackHeight(int v) { targetTrackHeight = v; }
    public void setTargetThumbHeight(int v) { targetThumbHeight = v; }
    public void setTargetThumbWidth(int v) { targetThumbWidth = v; }
    public void setTargetThumbRadius(int v) { targetThumbRadius = v; }
    public void setTargetThumbColor(int v) { targetThumbColor = v; }
    public void setTargetTrackColor(int v) { targetTrackColor = v; }
    public void setTargetInactiveTrackColor(int v) { targetInactiveTrackColor = v; }
    public void setCallback(Callback callback) { this.callback = callback; }
}
