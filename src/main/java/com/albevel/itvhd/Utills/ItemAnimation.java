package com.albevel.itvhd.Utills;

import android.view.View;

/**
 * Entry animations for list rows.
 */
public class ItemAnimation {

    /**
     * Type 2: the row fades in.
     */
    public static final int FADE_IN = 2;
    private static final long DURATION = 400;

    /**
     * Animates a row as it enters. Rows bound before the list's first scroll pass their position,
     * so each starts a little after the one before; -1 starts at once.
     */
    public static void animate(View view, int position, int type) {
        if (type != FADE_IN) {
            return;
        }
        long delay = position == -1 ? 0 : (position + 1) * DURATION / 4;
        view.setAlpha(0f);
        view.animate().alpha(1f).setStartDelay(delay).setDuration(DURATION).start();
    }
}
