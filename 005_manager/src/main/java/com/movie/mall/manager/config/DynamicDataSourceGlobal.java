/*
 * Names three data source keys: SECOND, MARSTER and THIRD.
 */
package com.movie.mall.manager.config;

public enum DynamicDataSourceGlobal {
    SECOND,MARSTER,THIRD;
}
