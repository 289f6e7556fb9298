/*
 * Empty Spring service, picked up by WxConfig's scan of the utils package and its subpackages.
 */
package com.my.wechat.utils.wxevent;

import org.springframework.stereotype.Service;

@Service
public class WxEventService {
}
