/*
 * Response for a film's nearby cinemas. Film details come first, then the selectable days as
 * DateVo entries and the cinemas as NearbyCinemaGetCinemaVo entries.
 */
package com.movie.mall.api.model.vo.film;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Setter
@Getter
public class NearbyCinemaGetVo implements Serializable {

    @ApiModelProperty(value = "评分")
    private BigDecimal grade;

    @ApiModelProperty(value = "电影名称")
    private String filmName;

    @ApiModelProperty(value = "图片")
    private String pic;

    @ApiModelProperty(value = "主演")
    private String filmCast;

    @ApiModelProperty(value = "影片类型")
    private String filmTypes;

    @ApiModelProperty(value = "上映日期")
    private Date publishDate;

    /**
     * The days and the cinemas are separate lists; no field here links a cinema entry to a
     * particular day.
     */
    @ApiModelProperty(value = "日期列表")
    private List<DateVo> dateList;

    @ApiModelProperty(value = "影院列表")
    private List<NearbyCinemaGetCinemaVo> cinemaList;
}
