/*
 * Spring service implementing the empty WxPbMsgApi; it adds no behaviour.
 */
package com.my.wechat.api.impl;

import com.my.wechat.api.WxPbMsgApi;

import org.springframework.stereotype.Service;

@Service
public class WxPbMsgApiImpl implements WxPbMsgApi {
}
