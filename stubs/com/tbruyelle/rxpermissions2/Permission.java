// Stand-in for RxPermissions' Permission: one permission's (or a combined group's) result.
package com.tbruyelle.rxpermissions2;

import java.util.List;

public class Permission {
    /**
     * No permission name is kept, while RxPermissions' Permission carries one.
     */
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /** Granted when all are; a rationale when any needs one. */
    static Permission combine(List<Permission> list) {
        boolean all = true, any = false;
        for (int i = 0; i < list.size(); i++) {
            Permission p = list.get(i);
            all &= p.granted;
            any |= p.shouldShowRequestPermissionRationale;
        }
        return new Permission(all, any);
    }
}
