/*
 * Receives a loaded flag image, stores it on the ProfileView and requests a redraw; postInvalidate
 * works from any thread.
 */
package com.evnovo.bridge;

import android.graphics.Bitmap;

final class FlagBitmapCallback implements ImageCallback {
    final ProfileView profileView;

    FlagBitmapCallback(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public final void onImageLoaded(Bitmap imageBitmap) {
        profileView.flagBitmap = imageBitmap;
        profileView.postInvalidate();
    }
}
