package com.hk.pelvania.dahua;

/**
 * A camera added by its address; remote, as it is reached over the network by that address.
 */
public class FunDevice {
    /**
     * Starts at 0, the first channel.
     */
    public int CurrChannel;
    public boolean isRemote = true;
    private final String devSn;
    final String loginName;
    final String loginPsw;

    public FunDevice(String devSn, String loginName, String loginPsw) {
        this.devSn = devSn;
        this.loginName = loginName;
        this.loginPsw = loginPsw;
    }

    /**
     * Equal addresses give equal ids. Distinct addresses with the same hash would share one key in
     * FunSupport's map.
     */
    public int getId() {
        return devSn.hashCode();
    }

    public String getDevSn() {
        return devSn;
    }
}
