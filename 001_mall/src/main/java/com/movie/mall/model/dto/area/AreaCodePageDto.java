/*
 * Id, name and pinyin of one area in a page, without its level or parent.
 */
package com.movie.mall.model.dto.area;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * One area of a page.
 */
@Getter
@Setter
public class AreaCodePageDto implements Serializable {

    private Integer areaId;
    private String areaName;
    private String pinYin;
}
