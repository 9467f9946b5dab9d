package com.studio.ah.casaphobie.Utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class UtilsList {

    /**
     * How many poster cells, each 120dp wide, fit across the screen; at least one.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return Math.max(1, (int) (dpWidth / 120));
    }
}
