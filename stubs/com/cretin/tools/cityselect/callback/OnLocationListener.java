// Stand-in for CitySelectView (not served): the current-location row was tapped.
package com.cretin.tools.cityselect.callback;

public interface OnLocationListener {

    void onLocation();
}
