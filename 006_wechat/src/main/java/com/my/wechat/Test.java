/*
 * Boots a Spring annotation context by scanning the com.my.wechat package, pulls the WeChat API
 * and event service beans out of it, and then fetches an access token using an app id and secret.
 * Control runs straight through main from top to bottom, and the context must be built before any
 * bean lookup.
 */
package com.my.wechat;

import com.my.wechat.api.WxBaseApi;
import com.my.wechat.api.WxMediaApi;
import com.my.wechat.api.WxMiniLiveApi;
import com.my.wechat.api.WxMiniQrCodeApi;
import com.my.wechat.api.WxMiniUserApi;
import com.my.wechat.api.WxPbMsgApi;
import com.my.wechat.api.WxPbQrCodeApi;
import com.my.wechat.api.WxPbUserApi;
import com.my.wechat.api.impl.WxBaseApiImpl;
import com.my.wechat.api.impl.WxMediaApiImpl;
import com.my.wechat.api.impl.WxMiniLiveApiImpl;
import com.my.wechat.api.impl.WxMiniQrCodeApiImpl;
import com.my.wechat.api.impl.WxPbMsgApiImpl;
import com.my.wechat.api.impl.WxPbUserApiImpl;
import com.my.wechat.model.cond.WxAccessTokenGetCond;
import com.my.wechat.utils.wxevent.WxEventService;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class Test {

    public static void main(String[] args) throws Exception {
        String accessToken = "YOUR_ACCESS_TOKEN";
        // Passing a package name makes the constructor scan for annotated components and refresh
        // the context, so every getBean call below depends on this line having returned first.
        AnnotationConfigApplicationContext wxpboot = new AnnotationConfigApplicationContext("com.my.wechat");
        WxMiniLiveApi wxMiniLiveApi = wxpboot.getBean(WxMiniLiveApiImpl.class);
        WxMediaApi wxMediaApi = wxpboot.getBean(WxMediaApiImpl.class);
        WxBaseApi wxBaseApi = wxpboot.getBean(WxBaseApiImpl.class);
        WxPbMsgApi wxPbMsgApi = wxpboot.getBean(WxPbMsgApiImpl.class);
        // Unlike most lookups here, this one uses the interface type, so Spring throws if no bean
        // or more than one bean implements it.
        WxPbQrCodeApi wxPbQrCodeApi = wxpboot.getBean(WxPbQrCodeApi.class);
        WxPbUserApi wxPbUserApi = wxpboot.getBean(WxPbUserApiImpl.class);
        WxMiniQrCodeApi wxMiniQrCodeApi = wxpboot.getBean(WxMiniQrCodeApiImpl.class);
        WxEventService wxEventService = wxpboot.getBean(WxEventService.class);
        WxMiniUserApi wxMiniUserApi = wxpboot.getBean(WxMiniUserApi.class);
        WxAccessTokenGetCond wxAccessTokenGetCond = new WxAccessTokenGetCond();
        wxAccessTokenGetCond.setAppId("YOUR_APP_ID");
        wxAccessTokenGetCond.setSecret("YOUR_APP_SECRET");
        // The placeholder string set at the start is overwritten with the token returned for the
        // app id and secret in the cond.
        accessToken = wxBaseApi.getAccessToken(wxAccessTokenGetCond).getAccessToken();
    }
}
