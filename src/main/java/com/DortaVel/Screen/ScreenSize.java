/*
 * Maps the activity's screen-size configuration bits to a lowercase category name. It checks
 * xlarge, large, normal and small in turn and returns "undefined" when none match.
 */
package com.DortaVel.Screen;

import android.app.Activity;
import android.content.res.Configuration;

public class ScreenSize
  {
    public static String GetScreenCategory(Activity activity){
        // Masking with SCREENLAYOUT_SIZE_MASK drops the other layout flags packed into the same
        // int, so only the size bucket is compared; each branch re-reads the configuration.
        if((activity.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            return "xlarge";
        } else if((activity.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
            return "large";
        } else if((activity.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){
            return "normal";
        } else if((activity.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL){
            return "small";
        } else {
            // Reached for the undefined size value or any size bucket not listed above.
            return "undefined";
        }
    }
  }
