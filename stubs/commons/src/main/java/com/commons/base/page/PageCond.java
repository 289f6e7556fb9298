// Stand-in for the maker's com.commons.base library: paging condition; mapper XML pages with LIMIT #{start}, #{pageSize}.
package com.commons.base.page;

import java.io.Serializable;

public class PageCond implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageNum = 1;
    private Integer pageSize = 10;

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /** Offset of the first row of the page. */
    public int getStart() {
        return (pageNum - 1) * pageSize;
    }
}
