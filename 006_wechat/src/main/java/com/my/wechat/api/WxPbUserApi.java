/*
 * Empty interface, implemented by the equally empty WxPbUserApiImpl service.
 */
package com.my.wechat.api;

public interface WxPbUserApi {
}
