/*
 * Coroutine body that configures and opens the tunnel for a DnsVpnService. It gives the interface
 * one /32 address and registers each DNS server both as a resolver and as a /32 route. It also
 * sets IPv4, non-blocking I/O, MTU 1500 and a session name, and excludes the service's own package
 * so sockets of this app bypass the tunnel. On Android 9 and later it requests a non-metered
 * network through reflection. The descriptor from establish() is stored on the service, and
 * isRunning is set only when that descriptor is non-null.
 */
package app.vpn;

import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.OsConstants;
import android.util.Log;

import com.bluehammer.antivirus.vpn.DnsVpnService;

import java.lang.reflect.Method;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine Action: VPN 接口建立
 *
 * 配置 VPN 构建器并建立 VPN 连接：
 * 1. 设置 VPN 地址（虚拟 IP）
 * 2. 添加 DNS 服务器及其路由
 * 3. 设置 MTU 和会话参数
 * 4. 排除本应用
 * 5. 调用 establish() 建立 VPN 隧道
 */
public final class EstablishVpnAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DnsVpnService service;
    public final String address;
    public final List<String> dnsServers;

    public EstablishVpnAction(DnsVpnService service, String address, List<String> dnsServers, Continuation completion) {
        super(2, completion);
        this.service = service;
        this.address = address;
        this.dnsServers = dnsServers;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        return new EstablishVpnAction(service, address, dnsServers, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object param) {
        return ((EstablishVpnAction)create(receiver, (Continuation)param)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);

            // 设置 VPN 接口地址
            VpnService.Builder builder = service.new Builder().addAddress(address, 32);

            // 添加 DNS 服务器
            for (String dns : dnsServers) {
                // With an empty list, no resolver and no route are added.
                builder.addDnsServer(dns);
                Log.d(service.tag, "Adding DNS server: " + dns);
            }

            for (String dns : dnsServers) {
                // Only these /32 addresses are routed into the tunnel, so traffic to any other
                // destination does not enter it.
                builder.addRoute(dns, 32);
            }

            // 设置 IPv4 会话参数
            VpnService.Builder configuredBuilder = builder.allowFamily(OsConstants.AF_INET)
                    .setBlocking(false)
                    .setMtu(1500)
                    .setSession("DNS Filter")
                    .addDisallowedApplication(service.getPackageName());

            // Android 9+: 设置非计量模式
            int sdkVersion = Build.VERSION.SDK_INT;
            String tag = service.tag;

            if (sdkVersion >= Build.VERSION_CODES.P) {
                Log.d(tag, "Android 9+: Setting non-metered mode");
                try {
                    Class<?> builderClass = configuredBuilder.getClass();
                    // setMetered is looked up by name at runtime. Any failure, including a missing
                    // method, is only logged, and the builder keeps its default metered setting.
                    Method setMetered = builderClass.getMethod("setMetered", Boolean.TYPE);
                    setMetered.invoke(configuredBuilder, Boolean.FALSE);
                } catch(Exception ex) {
                    Log.e(tag, "Setting metered flag failed: " + ex.getMessage());
                }
            }

            // 建立 VPN 连接
            ParcelFileDescriptor vpnInterface = configuredBuilder.establish();
            // Assigned even when null, so a failed establish replaces any earlier descriptor on
            // the service with null.
            service.vpnInterface = vpnInterface;

            // 记录 VPN 接口状态
            if (vpnInterface == null) {
                Log.e(tag, "无法建立VPN连接，vpnInterface为null");
            } else {
                int fd = vpnInterface.getFd();
                Log.d(tag, "VPN接口已成功创建: " + fd);

                // When establish returns null, isRunning is left as it was; only a real descriptor
                // marks the service running.
                service.isRunning.set(true);
                Log.d(tag, "VPN状态已设置为运行中");
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any Throwable from the builder calls, such as IllegalArgumentException for a
            // malformed address, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
