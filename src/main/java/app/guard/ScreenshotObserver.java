/*
 * Watches media changes for MainActivity and, when a changed item's file path looks like a
 * screenshot, sends onScreenshot through the activity's screenshotChannel. Each change is first
 * throttled by lastChangeTime, then the item's _data column is queried and the path matched
 * case-insensitively against screen, screenshot and capture.
 */
package app.guard;

import G5.r_2;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.bluehammer.antivirus.MainActivity;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public final class ScreenshotObserver extends ContentObserver {
    public final MainActivity activity;
    /**
     * Wall-clock time of the last processed change; it starts at 0, so the first change always
     * passes the throttle.
     */
    public long lastChangeTime;

    public ScreenshotObserver(MainActivity mainActivity, Handler handler) {
        super(handler);
        this.activity = mainActivity;
    }

    @Override
    public final void onChange(boolean z, Uri uri) {
        super.onChange(z, uri);
        if (uri != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Ignore changes that follow the previous one within a second
            if (currentTimeMillis - this.lastChangeTime > 1000) {
                // Set before the query, so a change within a second of a processed one is skipped
                // even if that one matched nothing.
                this.lastChangeTime = currentTimeMillis;
                Cursor query = this.activity.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                String string = null;
                if (query != null) {
                    try {
                        if (query.moveToFirst()) {
                            // _data holds the item's file path; getColumnIndexOrThrow throws if
                            // the column is absent, and the catch closes the cursor before
                            // rethrowing.
                            string = query.getString(query.getColumnIndexOrThrow("_data"));
                        }
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(query, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(query, null);
                }
                // A path such as /Pictures/Screenshots/a.png matches because the test ignores
                // case; a null path, from an empty cursor or failed query, never matches.
                if (string != null && (StringsKt.contains(string, "screen", true) || StringsKt.contains(string, "screenshot", true)
                        || StringsKt.contains(string, "capture", true))) {
                    r_2 channel = this.activity.screenshotChannel;
                    // With no channel set, the event is dropped without error.
                    if (channel != null) {
                        channel.a("onScreenshot", null, null);
                    }
                }
            }
        }
    }
}
