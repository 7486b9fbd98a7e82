// Stand-in for RxPermissions (not served here).
package com.tbruyelle.rxpermissions2;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.Observable;

public class RxPermissions {
    final FragmentActivity a;
    public RxPermissions(FragmentActivity a) { this.a = a; }

    public Observable<Boolean> request(String... ps) {
        // Only reads current grants; RxPermissions would ask the user.
        return Observable.fromCallable(() -> {
            for (String p : ps) if (ContextCompat.checkSelfPermission(a, p) != 0) return false; // 0: granted
            return true;
        });
    }
}
