/*
 * Click handler for a TwoButtonDialog that asks for runtime permissions. It builds RxPermissions
 * on the fragment's activity and requests the permissions as one combined result. That result goes
 * to PermissionResultConsumer together with both listeners and the permission array, and then the
 * dialog is dismissed.
 */
package app.account;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.meltadex.m8.ui.user.PermissionResultConsumer;
import com.meltadex.m8.ui.user.UserInfoActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import ui.dialog.TwoButtonDialog;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final UserInfoActivity.PermissionInterceptListener interceptListener;
    public final Fragment fragment;
    public final String[] permissions;
    public final OnRequestPermissionListener requestListener;
    public final TwoButtonDialog dialog;

    public PermissionRequestClickListener(UserInfoActivity.PermissionInterceptListener interceptListener,
                                          Fragment fragment,
                                          String[] permissions,
                                          OnRequestPermissionListener requestListener,
                                          TwoButtonDialog dialog) {


        this.interceptListener = interceptListener;
        this.fragment = fragment;
        this.permissions = permissions;
        this.requestListener = requestListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        UserInfoActivity.PermissionInterceptListener interceptListener = this.interceptListener;
        Fragment fragment = this.fragment;
        String[] permissions = this.permissions;
        OnRequestPermissionListener requestListener = this.requestListener;
        TwoButtonDialog dialog = this.dialog;

        // The fragment must be attached, since getActivity() supplies the activity the requests
        // run on.
        RxPermissions rxPermissions = new RxPermissions(fragment.getActivity());
        // requestEachCombined emits a single Permission that is granted only if every requested
        // permission is, so the consumer decides once for the whole array.
        rxPermissions.requestEachCombined(permissions)
                .subscribe(new PermissionResultConsumer(interceptListener, requestListener, permissions));
        // The dialog closes right after subscribing, without waiting for the system prompt or its
        // result.
        dialog.dismiss();
    }
}
