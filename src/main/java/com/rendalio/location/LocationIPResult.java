/*
 * Location answer parsed by fastjson; province_id stays "-1" when the reply lacks it.
 */
package com.rendalio.location;

public class LocationIPResult {
    public String province_id = "-1";
    public String city_name;

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
