/*
 * Serves VPN control calls by delegating to a VpnManager: startVpn, stopVpn, getVpnState and
 * handlePermissionResult. vpnManager must be assigned before attachActivity gets a non-null
 * activity and before any of those calls, otherwise Kotlin's UninitializedPropertyAccessException
 * is thrown; inside onMethodCall it is caught and sent as that call's error. attachActivity also
 * hands the activity to the manager, and CallbackAdapter uses the stored activity to post state
 * changes to the UI thread.
 */
package app.guard;

import G5.o_2;
import G5.p_2;
import G5.q_2;
import G5.r_2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.vpn.VpnManager;
import app.vpn.VpnState;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class VpnModule implements p_2 {
    public final Context context;
    public Activity activity;
    public final String channelName;
    public final String tag;
    /**
     * Never assigned in this class; the null checks below throw
     * UninitializedPropertyAccessException when it is still unset.
     */
    public VpnManager vpnManager;
    public r_2 resultCallback;

    public VpnModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.tag = "VpnModule";
        this.channelName = "com.bluehammer.antivirus/vpn";
    }

    /**
     * A null activity only clears the stored reference and leaves the manager untouched; a
     * non-null one is also given to the manager.
     */
    public final void attachActivity(Activity activity) {
        this.activity = activity;
        if (activity == null) {
            return;
        }
        VpnManager vpnManager = this.vpnManager;
        if (vpnManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vpnManager");
            throw null;
        }
        vpnManager.activity = activity;
        Context context = vpnManager.context;
        // Builds an immutable PendingIntent targeting the activity's class; checkNotNull throws if
        // getActivity returned null.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, activity.getClass()), PendingIntent.FLAG_IMMUTABLE);
        Intrinsics.checkNotNull(pendingIntent);
    }

    @Override
    public void onMethodCall(o_2 call, q_2 result) {
        Intrinsics.checkNotNullParameter(call, "call");
        String tag = this.tag;
        String errorCode;
        String method = call.a;
        // Checked first because switching on a null String throws NullPointerException.
        if (method == null) {
            result.c();
            return;
        }
        switch (method) {
            case "startVpn":
                try {
                    // A missing dnsServers argument becomes an empty list and is rejected below; a
                    // non-List value makes the cast throw, caught as VPN_START_ERROR.
                    List dnsServers = (List) call.a("dnsServers");
                    if (dnsServers == null) {
                        dnsServers = EmptyList.INSTANCE;
                    }
                    // Optional; passed to the manager only when present.
                    String dynamicIp = (String) call.a("dynamicIp");
                    if (dnsServers.isEmpty()) {
                        result.b(null, "INVALID_ARGUMENT", "DNS servers list cannot be empty");
                    } else {
                        Log.d(tag, "Starting VPN with DNS servers: " + dnsServers + ", Dynamic IP: " + dynamicIp);
                        Activity activity = this.activity;
                        Log.d(tag, "当前Activity: " + (activity != null ? activity.getClass().getSimpleName() : "null"));

                        VpnManager vpnManager = this.vpnManager;
                        if (vpnManager != null) {
                            // DNS servers and the dynamic IP are set before startVpn so the
                            // manager starts with them.
                            vpnManager.setDnsServers(dnsServers);
                            if (dynamicIp != null) {
                                VpnManager vpnManager2 = this.vpnManager;
                                if (vpnManager2 != null) {
                                    vpnManager2.dynamicIp = dynamicIp;
                                    Log.d(vpnManager2.tag, "Dynamic IP set: ".concat(dynamicIp));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("vpnManager");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("vpnManager");
                            throw null;
                        }
                        
                        Log.d(tag, "开始调用VpnManager.startVpn()");
                        VpnManager vpnManager3 = this.vpnManager;
                        if (vpnManager3 != null) {
                            vpnManager3.startVpn();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("vpnManager");
                            throw null;
                        }
                        Log.d(tag, "VpnManager.startVpn()方法调用完成");
                        result.a(Boolean.TRUE);
                    }
                } catch (Exception ex) {
                    Log.e(tag, "Error starting VPN", ex);
                    ex.printStackTrace();
                    errorCode = "VPN_START_ERROR";
                    result.b(null, errorCode, ex.getMessage());
                }
                break;

            case "stopVpn":
                try {
                    Log.d(tag, "Stopping VPN");
                    VpnManager vpnManager = this.vpnManager;
                    if (vpnManager != null) {
                        vpnManager.stopVpn();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("vpnManager");
                        throw null;
                    }
                    result.a(Boolean.TRUE);
                } catch (Exception ex) {
                    Log.e(tag, "Error stopping VPN", ex);
                    errorCode = "VPN_STOP_ERROR";
                    result.b(null, errorCode, ex.getMessage());
                }
                break;

            case "getVpnState":
                try {
                    VpnManager vpnManager = this.vpnManager;
                    if (vpnManager != null) {
                        // Reads the current value of the manager's stateFlow; the reply is the
                        // enum constant's name as a String, not the enum itself.
                        VpnState state = (VpnState) vpnManager.stateFlow.getValue();
                        Log.d(tag, "Getting VPN state: " + state);
                        result.a(state.name());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("vpnManager");
                        throw null;
                    }
                } catch (Exception ex) {
                    Log.e(tag, "Error getting VPN state", ex);
                    errorCode = "VPN_STATE_ERROR";
                    result.b(null, errorCode, ex.getMessage());
                }
                break;

            case "handlePermissionResult":
                try {
                    Integer num = 0;
                    // A missing resultCode defaults to 0; a non-Integer value makes the cast
                    // throw, reported as VPN_PERMISSION_ERROR.
                    Integer resultCode = (Integer) call.a("resultCode");
                    if (resultCode == null) {
                        resultCode = num;
                    }
                    Log.d(tag, "Received permission result from Activity: " + resultCode);
                    VpnManager vpnManager = this.vpnManager;
                    if (vpnManager != null) {
                        vpnManager.onPermissionResult(resultCode.intValue());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("vpnManager");
                        throw null;
                    }
                    result.a(Boolean.TRUE);
                } catch (Exception ex) {
                    Log.e(tag, "Error handling permission result", ex);
                    errorCode = "VPN_PERMISSION_ERROR";
                    result.b(null, errorCode, ex.getMessage());
                }
                break;

            default:
                // Unknown method names are answered with result.c.
                result.c();
        }
    }
}
