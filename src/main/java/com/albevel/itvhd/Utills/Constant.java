/*
 * String keys that name ad providers, shared as compile-time constants.
 */
package com.albevel.itvhd.Utills;

public final class Constant {

    public static final String ADMOB = "admob";
    public static final String FAN = "fan";

}
