/*
 * Static holders of animation resource ids, so screens read a field here instead of the generated
 * R class.
 */
package app.resources;

import com.symedor.androidupdateinfo.R;

/**
 * The fields are static but not final, so they are not compile-time constants and any code can
 * reassign them at runtime.
 */
public abstract class AnimationIds {
    public static int click = R.anim.click;
    public static int iconFadeIn = R.anim.icon_fade_in;
    public static int logoEnter = R.anim.logo_enter;
    public static int popup = R.anim.popup;
    public static int splashEnter = R.anim.splash_enter;
    public static int step_even = R.anim.step_even;
    public static int step_exit = R.anim.step_exit;
    public static int step_fifth = R.anim.step_fifth;
    public static int step_start = R.anim.step_start;
    public static int step_third = R.anim.step_third;
    public static int titleEnter = R.anim.title_enter;
    public static int titleSlideIn = R.anim.title_slide_in;
}
