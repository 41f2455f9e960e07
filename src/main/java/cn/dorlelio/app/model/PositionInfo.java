/*
 * Mutable holder for a located position: longitude and latitude plus the address parts province,
 * city, district, street and full address, each set through its own setter. Only the two
 * coordinates have getters, and both read 0 until set.
 */
package cn.dorlelio.app.model;

/**
 * A located position.
 */
public class PositionInfo {
    private double longitude;
    private double latitude;
    private String provincesName;
    private String cityName;
    private String district;
    private String street;
    private String addr;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setProvincesName(String provincesName) {
        this.provincesName = provincesName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
