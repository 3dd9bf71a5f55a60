/*
 * Holds one weather entry: date, weekday, weather text, temperatureArea and a logo. Each is a
 * String defaulting to "", so unset fields read as empty rather than null; HomeContract's weather
 * calls carry a list of these.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;

public class WeatherBean implements Serializable {

    private String date = "";
    /**
     * Kept as a single String, so no numeric parsing happens here; a caller that needs numbers
     * must parse it and handle the empty default.
     */
    private String temperatureArea = "";
    private String weather = "";
    private String weekDay = "";
    private String logo = "";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTemperatureArea() {
        return temperatureArea;
    }

    public void setTemperatureArea(String temperatureArea) {
        this.temperatureArea = temperatureArea;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
