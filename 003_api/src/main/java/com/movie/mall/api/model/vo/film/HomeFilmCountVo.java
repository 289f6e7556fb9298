/*
 * Home page totals giving how many films are now showing and how many are coming soon, the two
 * states named by FilmPageVo.showStatus.
 */
package com.movie.mall.api.model.vo.film;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Setter
@Getter
public class HomeFilmCountVo implements Serializable {
    @ApiModelProperty(value = "正在热映 影片总计")
    private Integer hotFilmCount;
    @ApiModelProperty(value = "即将上映 影片总计")
    private Integer comingFilmCount;
}
