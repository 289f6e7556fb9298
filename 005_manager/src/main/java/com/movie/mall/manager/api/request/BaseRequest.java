package com.movie.mall.manager.api.request;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * Signing fields carried by every platform request and callback: the channel appKey, the time in
 * milliseconds and the sign over all other non-empty fields (see CinemaClient.sign).
 */
@Getter
@Setter
public class BaseRequest implements Serializable {
    private String appKey;
    private Long timestamp;
    private String sign;
}
