/*
 * Spring service implementing the empty WxMediaApi; it adds no behaviour.
 */
package com.my.wechat.api.impl;

import com.my.wechat.api.WxMediaApi;

import org.springframework.stereotype.Service;

@Service
public class WxMediaApiImpl implements WxMediaApi {
}
