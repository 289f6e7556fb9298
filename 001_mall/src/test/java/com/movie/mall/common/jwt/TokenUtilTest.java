/*
 * Checks TokenUtil against settings changed on a MallCompConfig instance: a token made with one
 * secret yields its userCode claim, the same token read under another secret yields null, and a
 * token made with a negative lifetime makes getUserInfo throw ExpiredJwtException.
 */
package com.movie.mall.common.jwt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.movie.mall.common.config.MallCompConfig;

import io.jsonwebtoken.ExpiredJwtException;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class TokenUtilTest {

    private final MallCompConfig config = new MallCompConfig();

    @Test
    void tokenCarriesUserCodeUntilExpiryAndRejectsForeignSignature() {
        config.setJwtSecret("secret-a");
        config.setJwtExpireSeconds(60);
        String token = TokenUtil.createToken(Collections.singletonMap("userCode", "42"));
        assertEquals("42", TokenUtil.getUserInfo(token).get("userCode"));

        // signed with another secret: no user, no exception
        config.setJwtSecret("secret-b");
        assertNull(TokenUtil.getUserInfo(token));

        // past its lifetime: ExpiredJwtException, which ApiInterceptor turns into a login error
        config.setJwtExpireSeconds(-1);
        String expired = TokenUtil.createToken(Collections.singletonMap("userCode", "42"));
        assertThrows(ExpiredJwtException.class, () -> TokenUtil.getUserInfo(expired));
        // Puts back a 604800-second lifetime, seven days, after the negative value; the secret is
        // left as last set.
        config.setJwtExpireSeconds(604800);
    }
}
