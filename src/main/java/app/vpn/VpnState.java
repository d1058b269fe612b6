package app.vpn;

/** The states VpnManager reports to Dart. */
public enum VpnState {
    DISCONNECTED,
    REQUESTING_PERMISSION,
    PERMISSION_DENIED,
    CONNECTED,
    ERROR
}
