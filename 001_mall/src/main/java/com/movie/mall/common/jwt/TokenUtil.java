/*
 * Issues and verifies signed login tokens. Both paths derive the HMAC key afresh from
 * MallCompConfig on each call, so both throw IllegalStateException while the secret is unset. A
 * token verifies only while the same secret is configured; after a change, its signature no longer
 * matches and getUserInfo returns null. createToken sets issue and expiry times on top of the
 * caller's claims.
 */
package com.movie.mall.common.jwt;

import com.movie.mall.common.config.MallCompConfig;

import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Map;

import javax.crypto.SecretKey;

/**
 * 登录 token(JWT, HS256), 密钥和有效期取自 MallCompConfig (jwt.secret, jwt.expire.seconds).
 */
public class TokenUtil {

    public static String createToken(Map<String, Object> claims) {
        Date now = new Date();
        return Jwts.builder()
                .setClaims(claims)
                .setIssuedAt(now)
                .setExpiration(new Date(now.getTime() + MallCompConfig.getJwtExpireSeconds() * 1000L))
                .signWith(key(), SignatureAlgorithm.HS256)
                .compact();
    }

    /**
     * 解析 token 中的用户信息; 过期抛 ExpiredJwtException, 签名错误或格式错误返回 null
     */
    public static Map<String, Object> getUserInfo(String token) {
        try {
            return Jwts.parserBuilder().setSigningKey(key()).build().parseClaimsJws(token).getBody();
        } catch (ExpiredJwtException e) {
            throw e;
        } catch (JwtException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 任意长度的密钥经 SHA-256 得到 HS256 所需的 256 位密钥
     */
    private static SecretKey key() {
        String secret = MallCompConfig.getJwtSecret();
        // An empty check is needed because the configuration's placeholder default gives an empty
        // string, not null, when the property is missing.
        if (secret == null || secret.isEmpty()) {
            throw new IllegalStateException("jwt.secret is not set");
        }
        try {
            return Keys.hmacShaKeyFor(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
