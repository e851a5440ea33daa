/*
 * Navigation argument of the crop screen: the Uri of the picture to crop, put under "uri" by
 * ActionNavAccountSettingsToNavCropImageFragment. fromBundle reads it; a missing one reads as null.
 */
package com.lanlenex.oscar.apps;

import android.net.Uri;
import android.os.Bundle;

public class CropImageFragmentArgs {
    public Uri imageUri;

    public static CropImageFragmentArgs fromBundle(Bundle bundle) {
        CropImageFragmentArgs args = new CropImageFragmentArgs();
        bundle.setClassLoader(CropImageFragmentArgs.class.getClassLoader());
        args.imageUri = bundle.getParcelable("uri");
        return args;
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
