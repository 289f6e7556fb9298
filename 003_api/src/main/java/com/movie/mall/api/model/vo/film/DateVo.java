/*
 * One selectable day in a date list, with a display label, a short day value and the full
 * year-month-day date, all held as strings.
 */
package com.movie.mall.api.model.vo.film;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Setter
@Getter
public class DateVo implements Serializable {

    @ApiModelProperty(value = "日期描述")
    private String dayDesc;

    @ApiModelProperty(value = "日期")
    private String day;

    @ApiModelProperty(value = "日期详情(2023-12-11)")
    private String dayInfo;

}
