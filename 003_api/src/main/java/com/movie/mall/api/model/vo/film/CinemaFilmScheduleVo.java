/*
 * One film's showings at a cinema: the film details appear once, and each showing is an entry in
 * scheduleList.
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
public class CinemaFilmScheduleVo implements Serializable {

    /**
     * Here the grade is a BigDecimal, while FilmPageVo holds it as a Double.
     */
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
     * Film runtime in minutes; each showing in scheduleList also carries its own duration.
     */
    @ApiModelProperty(value = "时长(分钟)")
    private Integer duration;
    @ApiModelProperty(value = "排期集合")
    private List<CinemaFilmScheduleTimeVo> scheduleList;
}
