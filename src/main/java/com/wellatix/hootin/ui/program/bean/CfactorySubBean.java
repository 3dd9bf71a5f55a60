/*
 * Describes one factory camera: its group, name, address and port, kind, online state, whether
 * monitoring is allowed and for how many minutes.
 */
package com.wellatix.hootin.ui.program.bean;

import java.io.Serializable;

/**
 * A factory camera: address, port, kind, online ("1"), monitoring allowed ("Y"), minutes.
 */
public class CfactorySubBean implements Serializable {

    private String groupId = "";
    private String name = "";
    private String ip = "";
    /**
     * The port is kept as text next to the ip, not as a number.
     */
    private String port = "";
    private String cctvType = "";
    private String netstatus = "";
    private String monitoring = "";
    /**
     * An int, so it reads 0 when the data gives no duration.
     */
    private int duration;

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getCctvType() {
        return cctvType;
    }

    public String getNetstatus() {
        return netstatus;
    }

    public String getMonitoring() {
        return monitoring;
    }

    public int getDuration() {
        return duration;
    }
}
