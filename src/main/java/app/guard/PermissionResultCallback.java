/*
 * Implements q_2 by only logging under the VpnPermission tag: an error log carrying the code and
 * message for b, a warning for c, and a debug log for a, while details and value are ignored.
 */
package app.guard;

import G5.q_2;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultCallback implements q_2 {

    @Override
    public final void b(Object details, String errorCode, String message) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Log.e("VpnPermission", "\u6743\u9650\u7ed3\u679c\u5904\u7406\u9519\u8bef: " + errorCode + ", " + message);
    }

    @Override
    public final void c() {
        Log.w("VpnPermission", "\u6743\u9650\u7ed3\u679c\u5904\u7406\u65b9\u6cd5\u672a\u5b9e\u73b0");
    }

    @Override
    public final void a(Object value) {
        Log.d("VpnPermission", "\u6743\u9650\u7ed3\u679c\u5904\u7406\u6210\u529f");
    }
}
