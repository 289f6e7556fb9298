package com.movie.mall.manager.api.response;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * Envelope of every platform answer; data is set only on success.
 */
@Getter
@Setter
public class Result<T> implements Serializable {
    private Boolean success;
    private Integer code;
    private String message;
    private T data;
}
