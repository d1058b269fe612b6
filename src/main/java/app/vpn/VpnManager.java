/*
 * Drives the tunnel service from the app side and publishes a VpnState. The caller sets activity,
 * DNS servers and optionally dynamicIp, then calls startVpn. startVpn asks VpnService.prepare
 * whether consent is needed and launches the consent screen if so; otherwise it sends a CONNECT
 * intent through startVpnService. The consent outcome arrives through onPermissionResult, and
 * stopVpn sends a DISCONNECT intent. Every state change goes through setState.
 */
package app.vpn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.util.Log;

import com.bluehammer.antivirus.vpn.DnsVpnService;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * VPN管理器
 * 负责管理应用程序与VpnService之间的交互，协调VPN连接的建立和断开
 */
public final class VpnManager {
    public final Context context;
    public final String tag = "VpnManager";

    // 状态管理
    public final MutableStateFlow stateFlow =
            StateFlowKt.MutableStateFlow(VpnState.DISCONNECTED);
    /**
     * Optional listener, called from setState on the caller's thread and only when the state
     * actually changes.
     */
    public Function1 onStateChanged;

    // 配置信息
    public String dynamicIp;
    public final ArrayList dnsServers = new ArrayList();
    /**
     * Must be set before startVpn. If it is null, the state becomes ERROR and nothing is started.
     */
    public Activity activity;

    /**
     * 构造函数
     * @param context 应用上下文
     */
    public VpnManager(Context context) {
        this.context = context;
    }

    // ----- Permission result ------------------------------------------------

    public final void onPermissionResult(int resultCode) {
        Log.d(tag, "VPN权限结果: " + resultCode);
        // Only Activity.RESULT_OK starts the service; any other code, including a cancelled
        // dialog, sets PERMISSION_DENIED. The request code is not checked here, so the caller must
        // forward only the result of this request.
        if (resultCode == Activity.RESULT_OK) {
            Log.d(tag, "用户授予了VPN权限，启动服务");
            startVpnService();
        } else {
            Log.d(tag, "用户拒绝了VPN权限");
            setState(VpnState.PERMISSION_DENIED);
        }
    }

    // ----- Configuration setters --------------------------------------------

    /**
     * 设置DNS服务器
     * @param servers DNS服务器列表
     */
    public final void setDnsServers(List servers) {
        // The list is cleared first. Passing this same list therefore leaves it empty, and a null
        // argument fails after the clear.
        dnsServers.clear();
        dnsServers.addAll(servers);
        Log.d(tag, "DNS servers set: " + dnsServers);
    }

    /**
     * 启动VPN
     * 检查VPN权限，如果没有权限则申请；有权限则直接启动服务
     */
    public final void startVpn() {
        Log.d(tag, "===============================================");
        Log.d(tag, "开始执行startVpn()方法 - 检查VPN权限");
        Activity currentActivity = this.activity;

        if (currentActivity == null) {
            Log.e(tag, "Activity未设置，无法请求VPN权限");
            setState(VpnState.ERROR);
            return;
        }

        // 检查VPN权限
        Intent vpnIntent = VpnService.prepare(context);
        // prepare returns null when this app already holds VPN consent, and an Intent for the
        // consent screen otherwise.
        Log.d(tag, "VpnService.prepare 返回结果: " +
                (vpnIntent == null ? "null (已有权限)" : "需要请求权限"));

        if (vpnIntent != null) {
            Log.d(tag, "需要请求VPN权限，准备启动权限请求活动");
            Log.d(tag, "权限Intent: action=" + vpnIntent.getAction() +
                    ", package=" + vpnIntent.getPackage());

            // Set before launching, so observers see the pending request even if the launch then
            // fails and moves the state to ERROR.
            setState(VpnState.REQUESTING_PERMISSION);

            try {
                // Returns at once. The state stays REQUESTING_PERMISSION until onPermissionResult
                // is called.
                currentActivity.startActivityForResult(vpnIntent, 24601); // VPN权限请求码
                Log.d(tag, "已启动VPN权限请求活动，等待用户授权");
            } catch (Exception e) {
                Log.e(tag, "请求VPN权限失败", e);
                e.printStackTrace();
                setState(VpnState.ERROR);
            }
        } else {
            // 已有权限，直接启动VPN服务
            Log.d(tag, "已有VPN权限，直接启动VPN服务");
            startVpnService();
        }

        Log.d(tag, "===============================================");
    }

    public final void startVpnService() {
        Log.d(tag, "===============================================");
        Log.d(tag, "开始执行startVpnService()方法 - 创建Intent对象");

        try {
            Intent serviceIntent = new Intent(context, DnsVpnService.class);
            serviceIntent.setAction("com.bluehammer.antivirus.vpn.CONNECT");
            // A new ArrayList makes the extra a serializable snapshot that later setDnsServers
            // calls do not affect.
            serviceIntent.putExtra("dnsServers", new ArrayList(dnsServers));

            if (dynamicIp != null) {
                serviceIntent.putExtra("dynamicIp", dynamicIp);
            }

            Log.d(tag, "准备启动VPN服务: " + serviceIntent);
            Log.d(tag, "Intent action: " + serviceIntent.getAction());
            Log.d(tag, "Intent extras: " + serviceIntent.getExtras());

            context.startService(serviceIntent);
            Log.d(tag, "已调用startService，服务应该已启动");

            // CONNECTED is set as soon as startService returns, before the service has opened any
            // tunnel. A later failure inside the service is not reflected here.
            setState(VpnState.CONNECTED);
        } catch (Exception e) {
            Log.e(tag, "启动VPN服务失败", e);
            e.printStackTrace();
            setState(VpnState.ERROR);
        }

        Log.d(tag, "===============================================");
    }

    /**
     * 停止VPN
     * 停止VPN服务，更新状态为已断开连接
     */
    public final void stopVpn() {
        Log.d(tag, "===============================================");
        Log.d(tag, "开始执行stopVpn()方法 - 停止VPN服务");

        try {
            Intent disconnectIntent = new Intent(context, DnsVpnService.class);
            disconnectIntent.setAction("com.bluehammer.antivirus.vpn.DISCONNECT");

            Log.d(tag, "准备停止VPN服务: " + disconnectIntent);
            // Teardown is sent as a start command carrying the DISCONNECT action, so the running
            // service receives it like any other command.
            context.startService(disconnectIntent);
            Log.d(tag, "已发送停止VPN的Intent");

            setState(VpnState.DISCONNECTED);
        } catch (Exception e) {
            Log.e(tag, "停止VPN服务失败", e);
            e.printStackTrace();
        }

        Log.d(tag, "===============================================");
    }

    // ----- Internal state ---------------------------------------------------

    public final void setState(VpnState newState) {
        // Repeating the current state does nothing: setState(DISCONNECTED) while already
        // DISCONNECTED neither notifies nor logs.
        if (stateFlow.getValue() != newState) {
            stateFlow.setValue(newState);
            Function1 callback = onStateChanged;
            if (callback != null) {
                callback.invoke(newState);
            }
            Log.d(tag, "VPN state changed to " + newState);
        }
    }
}
