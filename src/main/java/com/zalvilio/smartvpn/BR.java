/*
 * Integer ids for binding property names, numbered zero through three.
 */
package com.zalvilio.smartvpn;

public class BR {
    public static final int _all = 0;
    public static final int title = 1;
    public static final int titleObj = 2;
    public static final int title_obj = 3;
}
