/*
 * Spring service implementing the empty WxPbQrCodeApi; it adds no behaviour.
 */
package com.my.wechat.api.impl;

import com.my.wechat.api.WxPbQrCodeApi;

import org.springframework.stereotype.Service;

@Service
public class WxPbQrCodeApiImpl implements WxPbQrCodeApi {
}
