// Stand-in for the maker's com.commons.base library: paging condition; mapper XML pages with LIMIT #{start}, #{pageSize}.
package com.commons.base.page;

import java.io.Serializable;

public class PageCond implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageIndex = 1;
    private Integer pageSize = 10;

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /** Offset of the first row of the page. */
    public int getStart() {
        return (pageIndex - 1) * pageSize;
    }
}
