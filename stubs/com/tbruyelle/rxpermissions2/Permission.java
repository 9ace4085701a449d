// Stand-in for RxPermissions' Permission: one permission's (or a combined group's) result.
package com.tbruyelle.rxpermissions2;

import android.text.TextUtils;

import java.util.List;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /** Names joined with ", "; granted when all are; a rationale when any needs one. */
    static Permission combine(List<Permission> list) {
        String[] names = new String[list.size()];
        boolean all = true, any = false;
        for (int i = 0; i < names.length; i++) {
            Permission p = list.get(i);
            names[i] = p.name;
            all &= p.granted;
            any |= p.shouldShowRequestPermissionRationale;
        }
        return new Permission(TextUtils.join(", ", names), all, any);
    }
}
