// Stand-in for the fengyongge imagepicker's ImagePickerInstance, which no registry serves: only what this app calls.
package com.zzti.fengyongge.imagepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens PhotoSelectorActivity for a result. The result Intent's extras hold "photos": an
 * ArrayList of the chosen file paths.
 */
public class ImagePickerInstance {
    private static final ImagePickerInstance INSTANCE = new ImagePickerInstance();

    public static ImagePickerInstance getInstance() {
        return INSTANCE;
    }

    /**
     * @param maxCount   how many photos may be chosen; the screen takes one per tap, which is the
     *                   app's only use (1)
     * @param showCamera asked by the app but not offered: this stand-in has no camera tile
     */
    public void photoSelect(Activity activity, int maxCount, boolean showCamera, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PhotoSelectorActivity.class), requestCode);
    }
}
