// Stand-in for CitySelectView (not served): a city was chosen, or the chosen one was tapped again.
package com.cretin.tools.cityselect.callback;

import com.cretin.tools.cityselect.model.CityModel;

public interface OnCitySelectListener {

    void onCitySelect(CityModel city);

    void onSelectCancel();
}
