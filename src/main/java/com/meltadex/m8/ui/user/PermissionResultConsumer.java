/*
 * Adapts one rxpermissions Permission result to PictureSelector's permission callback: accept
 * forwards the stored permission names and the result's granted flag to the stored listener.
 */
package com.meltadex.m8.ui.user;

import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

public class PermissionResultConsumer implements Consumer<Permission> {

  public final String[] permissions;
  public final OnRequestPermissionListener listener;

  /**
   * 权限申请结果监听器
   *
   * @param owner       发起申请的权限拦截器
   * @param listener    监听器
   * @param permissions 权限
   */
  public PermissionResultConsumer(OnPermissionsInterceptListener owner, OnRequestPermissionListener listener, String[] permissions) {
    this.listener = listener;
    this.permissions = permissions;
  }

  @Override
  public void accept(Permission result) {
    // One granted flag is reported for the whole permissions array, so a single result stands for
    // every name passed in.
    listener.onCall(permissions, result.granted);
  }
}
