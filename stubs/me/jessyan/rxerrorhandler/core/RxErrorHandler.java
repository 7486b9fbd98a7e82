// Stand-in for RxErrorHandler (not served here): only stored by presenters; errors go to BaseResponseObserver.
package me.jessyan.rxerrorhandler.core;

public class RxErrorHandler {
}
