// Stand-in for Tencent search SDK.
package com.tencent.lbssearch.object.result;

public class AddressComponent {
    public String province, city, district, street;
}
