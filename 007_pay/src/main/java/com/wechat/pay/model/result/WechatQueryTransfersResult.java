/*
 * Adds no fields, so it reads only WechatBaseResult's common reply fields.
 */
package com.wechat.pay.model.result;

import com.wechat.pay.model.WechatBaseResult;

public class WechatQueryTransfersResult extends WechatBaseResult {
}
