/*
 * Stand-in for citypicker's CityConfig (the library is not served here): the app builds it with
 * the defaults, a province, city and district wheel.
 */
package com.lljjcoder.citywheel;

public class CityConfig {
    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
