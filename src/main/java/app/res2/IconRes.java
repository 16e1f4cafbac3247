/*
 * Exposes the launcher mipmap id under one field name.
 */
package app.res2;

import com.garvenex.radio.R;

/**
 * The app icon (launcher and legacy home-screen shortcut icon).
 */
public final class IconRes
{
    public static final int resId = R.mipmap.ic_launcher;
}
