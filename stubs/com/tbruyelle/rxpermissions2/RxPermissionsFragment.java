// Stand-in for RxPermissions' headless fragment: sends requests to the system and hands back the answers.
package com.tbruyelle.rxpermissions2;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class RxPermissionsFragment extends Fragment {

    interface Callback {
        void onResult(int[] grantResults);
    }

    private final SparseArray<Callback> pending = new SparseArray<>();
    private int nextCode = 1;

    void ask(String[] permissions, Callback callback) {
        int code = nextCode++;
        pending.put(code, callback);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Callback callback = pending.get(requestCode);
        if (callback != null) {
            pending.remove(requestCode);
            callback.onResult(grantResults);
        }
    }
}
