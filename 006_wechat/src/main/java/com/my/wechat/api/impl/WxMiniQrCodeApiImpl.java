/*
 * Spring service implementing the empty WxMiniQrCodeApi; it adds no behaviour.
 */
package com.my.wechat.api.impl;

import com.my.wechat.api.WxMiniQrCodeApi;

import org.springframework.stereotype.Service;

@Service
public class WxMiniQrCodeApiImpl implements WxMiniQrCodeApi {
}
