// Stand-in for Tencent search SDK.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {}
