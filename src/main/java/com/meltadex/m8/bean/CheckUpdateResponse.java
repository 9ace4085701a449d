package com.meltadex.m8.bean;

/**
 * The answer of m8/check-update, not wrapped in another BaseResponse.
 */
public class CheckUpdateResponse extends BaseResponse<UpdateInfo> {
}
