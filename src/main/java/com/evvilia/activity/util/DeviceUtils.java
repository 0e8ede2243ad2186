package com.evvilia.activity.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * This device's ids for the server.
 */
public class DeviceUtils {

    /**
     * The device's id (JumpUtils.getDeviceId; apps may not read the IMEI).
     */
    public static String getImei() {
        return JumpUtils.getDeviceId();
    }

    /**
     * The device's first IPv4 address other than loopback; "" when it has none.
     */
    public static String getIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }
}
