// Stand-in for the image library's main-thread handler helper.
package x2;

import android.os.Handler;
import android.os.Looper;

public final class n_2 {
    public static Handler f() {
        return new Handler(Looper.getMainLooper());
    }
}
