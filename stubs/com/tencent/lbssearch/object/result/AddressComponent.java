// Stand-in for Tencent place search: administrative parts of an address.
package com.tencent.lbssearch.object.result;

public class AddressComponent {
    public String province, city, district, street;
}
