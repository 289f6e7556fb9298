/*
 * Phone lookup answer whose phone_info object maps into PhoneInfo. PhoneInfo's fields carry no
 * JSONField names, so fastjson matches phoneNumber, purePhoneNumber and countryCode by their own
 * names.
 */
package com.my.wechat.model.result;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WxMiniPhoneNumGetResult extends WxBaseResult {

    @JSONField(name = "phone_info")
    private PhoneInfo phoneInfo;

    @Getter
    @Setter
    public static class PhoneInfo {
        // 用户绑定的手机号（国外手机号会有区号）
        private String phoneNumber;
        // 没有区号的手机号
        private String purePhoneNumber;
        private String countryCode;
    }
}
