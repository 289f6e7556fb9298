package com.movie.mall.manager.api.response;

import java.io.Serializable;

/**
 * Wraps a single SeatData object and has no other fields, so a null seatData leaves the response
 * empty.
 */
public class GetSeatResponse implements Serializable {
    private SeatData seatData;

    public SeatData getSeatData() {
        return seatData;
    }

    public void setSeatData(SeatData seatData) {
        this.seatData = seatData;
    }
}
