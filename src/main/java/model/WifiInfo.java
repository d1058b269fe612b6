package model;

/** Wi-Fi network settings read from a barcode. */
public final class WifiInfo {

    public final String ssid;
    public final String password;
    public final int encryptionType;

    public WifiInfo(String ssid, String password, int encryptionType) {
        this.ssid = ssid;
        this.password = password;
        this.encryptionType = encryptionType;
    }
}
