// Stand-in for Tencent place search: base of its results.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {}
