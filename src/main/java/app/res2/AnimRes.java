/*
 * Gives the animation resource ids Java names. The last four fields hold the same ids as the first
 * four under other names, so either name works and both must change together.
 */
package app.res2;

import com.garvenex.radio.R;

/**
 * View animation resource ids (aapt-generated R.anim values).
 */
public final class AnimRes
{
    public static final int enter = R.anim.enter;
    public static final int exit = R.anim.exit;
    public static final int popEnter = R.anim.pop_enter;
    public static final int popExit = R.anim.pop_exit;
    public static final int appear = R.anim.appear;
    public static final int enterAnim = R.anim.enter;
    public static final int exitAnim = R.anim.exit;
    public static final int popEnterAnim = R.anim.pop_enter;
    public static final int popExitAnim = R.anim.pop_exit;
}
