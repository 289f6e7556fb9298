/*
 * One film in a paged film list: a row id and a separate film id, the name, release date,
 * director, cast, version and genre text, poster URL, showing status and discount.
 */
package com.movie.mall.api.model.vo.film;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.Date;

@Setter
@Getter
public class FilmPageVo implements Serializable {

    /**
     * id and filmId differ in both type and meaning: id is a Long record key, while filmId is an
     * Integer film identifier.
     */
    @ApiModelProperty(value = "id")
    private Long id;

    @ApiModelProperty(value = "影片id")
    private Integer filmId;

    @ApiModelProperty(value = "评分")
    private Double grade;

    @ApiModelProperty(value = "影片名")
    private String name;

    @ApiModelProperty(value = "影片上映日期")
    private Date publishDate;

    @ApiModelProperty(value = "导演")
    private String director;

    @ApiModelProperty(value = "主演")
    private String filmCast;

    @ApiModelProperty(value = "上映类型")
    private String versionTypes;

    @ApiModelProperty(value = "影片类型")
    private String filmTypes;

    @ApiModelProperty(value = "海报URL地址")
    private String pic;

    /**
     * Only the values 1 (now showing) and 2 (coming soon) are documented.
     */
    @ApiModelProperty(value = "放映状态：1 正在热映。2 即将上映")
    private Integer showStatus;

    @ApiModelProperty(value = "折扣")
    private Double discount;
}
