// Stand-in for RxPermissions (rxpermissions2): asks for runtime permissions through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One Permission per name. */
    public Observable<Permission> requestEach(String... permissions) {
        return request(permissions).flatMapIterable(list -> list);
    }

    /** One Permission for all the names together. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return request(permissions).map(Permission::combine);
    }

    /** Emits the results in the order asked: at once when all are held, else after the system answers. */
    private Observable<List<Permission>> request(String[] names) {
        // With no names, requestEach emits nothing and requestEachCombined emits one granted
        // result, while RxPermissions throws IllegalArgumentException.
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String name : names) {
                // A permission revoked by policy is asked for like any other, while RxPermissions
                // reports it denied without asking.
                if (!isGranted(name)) missing.add(name);
            }
            if (missing.isEmpty()) {
                emitter.onNext(results(names, missing, new int[0]));
                emitter.onComplete();
                return;
            }
            String[] asked = missing.toArray(new String[0]);
            fragment().ask(asked, grantResults -> {
                emitter.onNext(results(names, missing, grantResults));
                emitter.onComplete();
            });
        });
    }

    private boolean isGranted(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }

    private List<Permission> results(String[] names, List<String> asked, int[] grantResults) {
        List<Permission> out = new ArrayList<>();
        for (String name : names) {
            int i = asked.indexOf(name);
            boolean granted = i < 0 || (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
            out.add(new Permission(granted, rationale));
        }
        return out;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
