/*
 * Empty base interface extended by more specific device listeners, such as OnFunDeviceListener.
 */
package com.hk.pelvania.dahua;

public interface OnFunListener {
}
