/*
 * Spring service implementing the empty WxMiniLiveApi; it adds no behaviour.
 */
package com.my.wechat.api.impl;

import com.my.wechat.api.WxMiniLiveApi;

import org.springframework.stereotype.Service;

@Service
public class WxMiniLiveApiImpl implements WxMiniLiveApi {
}
