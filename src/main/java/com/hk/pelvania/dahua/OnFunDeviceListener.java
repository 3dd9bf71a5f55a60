package com.hk.pelvania.dahua;

/**
 * Device list change listener
 */
public interface OnFunDeviceListener extends OnFunListener {
    /**
     * On device added success
     */
    void onDeviceAddedSuccess();

    /**
     * On device added failed
     *
     * @param errCode the error code of add device failed
     */
    void onDeviceAddedFailed(Integer errCode);

    /**
     * On device removed success
     */
    void onDeviceRemovedSuccess();

    /**
     * On device removed failed
     *
     * @param errCode the error code of remove device failed
     */
    void onDeviceRemovedFailed(Integer errCode);

    /**
     * On device list changed
     */
    void onDeviceListChanged();

    /**
     * On ap device list changed
     */
    void onAPDeviceListChanged();

    /**
     * On device status changed
     *
     * @param funDevice the device object of status changed
     */
    void onDeviceStatusChanged(FunDevice funDevice);

    /**
     * On LAN device list changed
     */
    void onLanDeviceListChanged();
}
