/*
 * Spring service implementing the empty WxPbUserApi; it adds no behaviour.
 */
package com.my.wechat.api.impl;

import com.my.wechat.api.WxPbUserApi;

import org.springframework.stereotype.Service;

@Service
public class WxPbUserApiImpl implements WxPbUserApi {
}
