/*
 * Starts a Spring context with the pay API, URL and init beans, builds a WechatHttpClient from the
 * init bean's values, and sends one order query by merchant order number, printing the reply as
 * JSON.
 */
package com.wechat.pay;

import com.alibaba.fastjson.JSON;
import com.wechat.pay.api.impl.WechatPayApiImpl;
import com.wechat.pay.config.WechatPayInitBean;
import com.wechat.pay.config.WechatPayUrlConfig;
import com.wechat.pay.model.cond.MiniOrderQueryCond;
import com.wechat.pay.utils.httputils.WechatHttpClient;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class Test {

	public static void main(String[] args) throws Exception {
		// Registering WechatPayUrlConfig here loads wechatpay.properties and fills the static
		// endpoint URLs that MiniOrderQueryCond.getAttachUrl reads.
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(WechatPayApiImpl.class,WechatPayUrlConfig.class,WechatPayInitBean.class);
		WechatPayInitBean init=context.getBean(WechatPayInitBean.class);
		
		WechatHttpClient wechatHttpClient=new WechatHttpClient(init.getAppId(),init.getAppMchId(), init.getAppKey(), init.getBaseUrl());
		
		// 订单查询
		MiniOrderQueryCond cond1 = new MiniOrderQueryCond();
		cond1.setOutTradeNo("1c35bdda65984553872594867f03df83");
		System.out.println(JSON.toJSONString(wechatHttpClient.syncInvoke(cond1)));
		
	}

}
