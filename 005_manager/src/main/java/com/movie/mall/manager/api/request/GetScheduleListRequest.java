/*
 * Asks for a schedule list by cinemaId, adding that one nullable Integer to what BaseRequest
 * carries.
 */
package com.movie.mall.manager.api.request;

public class GetScheduleListRequest extends BaseRequest {
    private Integer cinemaId;

    public Integer getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(Integer cinemaId) {
        this.cinemaId = cinemaId;
    }
}
