/*
 * Names the show whose seats are requested, by String showId, on top of BaseRequest.
 */
package com.movie.mall.manager.api.request;

public class GetSeatRequest extends BaseRequest {
    private String showId;

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }
}
