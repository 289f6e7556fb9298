/*
 * Paging request for area choice that adds nothing beyond PageCond's inherited fields.
 */
package com.movie.mall.api.model.cond.area;

import com.commons.base.page.PageCond;

public class AreaChoiceCond extends PageCond {

}
