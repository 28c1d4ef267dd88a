package com.litao.slider;

/**
 * Stand-in for the NiftySlider library's slider base class (not served by any registry); only the
 * unreached app.slider.SliderDrawCallbacks names it: plain, just enough to compile.
 */
public abstract class BaseSlider {
}
