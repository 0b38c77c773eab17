/*
 * Mutable record of one place: its address text, the ids tied to it, a coordinate pair and an
 * lbsCode. It is filled either field by field through setters or all at once through the full
 * constructor. It is Serializable, so the whole record can be passed on as one object. rowId has
 * no getter or setter and can only be given through that constructor.
 */
package cn.sylato.bean;

import java.io.Serializable;

/**
 * A family place (location) of the account, as kept in LocalDB and sent with added devices.
 */
public class LocalInfo implements Serializable {
    /**
     * Set only by the full constructor and read by no method here, so a record built with the
     * empty constructor keeps 0.
     */
    private long rowId;
    private String country_code;
    private String province;
    private String city;
    private String addr_1;
    private String addr_2;
    private String zip_code;
    private String localName;
    private String countryName;
    /**
     * division is the one field the full constructor leaves out; it must be set with setDivision
     * afterwards, or it stays null.
     */
    private String division;
    /**
     * id and zoneId are primitive ints, so an unset value reads as 0, not as absent.
     */
    private int id;
    private int zoneId;
    /**
     * Kept as two separate doubles rather than as a GeoInfo, so moving a position between the two
     * types is done field by field.
     */
    private double latitude;
    private double longitude;
    private int lbsCode;

    /**
     * Leaves every String null and every number 0, ready to be filled through the setters.
     */
    public LocalInfo() {
    }

    /**
     * Arguments follow the field order with division skipped. Several neighbours share a type
     * (province and city, localName and countryName, id and zoneId), so swapping two of them still
     * compiles and silently stores the wrong values.
     */
    public LocalInfo(long rowId, String country_code, String province, String city, String addr_1,
            String addr_2, String zip_code, String localName, String countryName, int id, int zoneId,
            double latitude, double longitude, int lbsCode) {
        this.rowId = rowId;
        this.country_code = country_code;
        this.province = province;
        this.city = city;
        this.addr_1 = addr_1;
        this.addr_2 = addr_2;
        this.zip_code = zip_code;
        this.localName = localName;
        this.countryName = countryName;
        this.id = id;
        this.zoneId = zoneId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.lbsCode = lbsCode;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddr_1() {
        return addr_1;
    }

    public void setAddr_1(String addr_1) {
        this.addr_1 = addr_1;
    }

    public String getAddr_2() {
        return addr_2;
    }

    public void setAddr_2(String addr_2) {
        this.addr_2 = addr_2;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLbsCode() {
        return lbsCode;
    }

    public void setLbsCode(int lbsCode) {
        this.lbsCode = lbsCode;
    }
}
