/*
 * Data of getCityList: the cities the platform returns, in list.
 */
package com.movie.mall.manager.api.response;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
public class GetCityListResponse implements Serializable {
    private List<City> list;
}
