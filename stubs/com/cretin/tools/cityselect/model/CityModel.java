// Stand-in for CitySelectView (not served): one city in the list, with the caller's own value carried along.
package com.cretin.tools.cityselect.model;

public class CityModel {
    private final String cityName;
    private final Object extra;

    public CityModel(String cityName, Object extra) {
        this.cityName = cityName;
        this.extra = extra;
    }

    public String getCityName() {
        return cityName;
    }

    public Object getExtra() {
        return extra;
    }
}
