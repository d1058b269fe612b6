// The device's part of saving an image: a MediaStore row for a file under a relative path such as
// "Pictures/Screenshots/shot.png" (the media provider sets its _data path), and a change notified
// on the row's URI as the media scanner would.
package com.bluehammer.antivirus.device;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaStoreRow {
    public static Uri saveImage(ContentResolver resolver, String relativePath) {
        int slash = relativePath.lastIndexOf('/');
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath.substring(0, slash + 1));
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, relativePath.substring(slash + 1));
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        resolver.notifyChange(uri, null);
        return uri;
    }
}
