/*
 * Tests the sign rule and both notice parsers against the configured key, which key() sets once
 * for all tests. The refund test encrypts its own req_info the same way refundCallback decrypts
 * it, then switches keys to show the failure path.
 */
package com.wechat.pay.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.wechat.pay.config.WechatPayConfig;
import com.wechat.pay.model.cond.MiniPayCallbackCond;
import com.wechat.pay.model.cond.MiniRefundCallbackInfoCond;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CallbackUtilsTest {

    private static final String KEY = "192006250b4c09247ec02edce69f6a2d";

    @BeforeAll
    static void key() {
        // Sets the key that SignUtils.getSign(params) and CallbackUtils read through
        // WechatPayConfig.getAppKey.
        new WechatPayConfig().setAppKey(KEY);
    }

    @Test
    void signFollowsWechatPayRule() {
        // the WeChat Pay v2 documentation's example; sign and empty values stay out of the sign
        Map<String, String> params = new HashMap<>(Map.of("appid", "wxd930ea5d5a258f4f", "mch_id", "10000100",
                "device_info", "1000", "body", "test", "nonce_str", "ibuaiVcKdpRxkhJA", "sign", "X", "attach", ""));
        // The single-argument getSign signs with KEY, as set in key().
        assertEquals("9A0A8659F005D6984697E2CA0A9CF3B7", SignUtils.getSign(params));
    }

    @Test
    void payNoticeIsReadOnlyWithValidSign() {
        // A HashMap copy because the test later puts and removes entries, which Map.of does not
        // allow.
        Map<String, String> notice = new HashMap<>(Map.of("return_code", "SUCCESS", "result_code", "SUCCESS",
                "out_trade_no", "o1", "transaction_id", "t1", "total_fee", "100", "openid", "oid-1"));
        // Signing before the sign is added matches payCallback, which skips sign when it
        // recomputes.
        notice.put("sign", SignUtils.getSign(notice));
        MiniPayCallbackCond cond = CallbackUtils.payCallback(WechatCommonUtils.mapToXml(notice));
        assertEquals("o1", cond.getOutTradeNo());
        assertEquals("t1", cond.getTransactionId());
        // total_fee "100" is read into the Integer field as 100.
        assertEquals(100, cond.getTotalFee());

        // Changing the amount after signing makes the recomputed sign differ, so the notice is
        // rejected.
        notice.put("total_fee", "1");
        assertNull(CallbackUtils.payCallback(WechatCommonUtils.mapToXml(notice)));
        // Without a sign, payCallback compares against null and returns null.
        notice.remove("sign");
        assertNull(CallbackUtils.payCallback(WechatCommonUtils.mapToXml(notice)));
    }

    @Test
    void refundNoticeIsDecrypted() throws Exception {
        // The root is named root rather than xml; reading ignores the root name, and fields not
        // present, such as out_trade_no, stay null.
        String info = "<root><out_refund_no>r1</out_refund_no><refund_id>50001</refund_id>"
                + "<refund_status>SUCCESS</refund_status><refund_fee>100</refund_fee></root>";
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // US_ASCII gives the same bytes as the UTF-8 that refundCallback uses, because md5Hex
        // returns only the characters 0-9 and a-f.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SignUtils.md5Hex(KEY).getBytes(StandardCharsets.US_ASCII), "AES"));
        String reqInfo = Base64.getEncoder().encodeToString(cipher.doFinal(info.getBytes(StandardCharsets.UTF_8)));

        MiniRefundCallbackInfoCond cond = CallbackUtils.refundCallback(
                WechatCommonUtils.mapToXml(Map.of("return_code", "SUCCESS", "req_info", reqInfo)));
        assertEquals("r1", cond.getOutRefundNo());
        assertEquals("50001", cond.getRefundId());
        assertEquals("SUCCESS", cond.getRefundStatus());

        // a notice not encrypted with this merchant's key yields no refund number
        new WechatPayConfig().setAppKey("another-key");
        // With the wrong key, decryption or parsing throws inside refundCallback, which returns an
        // empty info rather than null, so only its field is null.
        try {
            assertNull(CallbackUtils.refundCallback(
                    WechatCommonUtils.mapToXml(Map.of("return_code", "SUCCESS", "req_info", reqInfo))).getOutRefundNo());
        } finally {
            new WechatPayConfig().setAppKey(KEY);
        }
    }
}
