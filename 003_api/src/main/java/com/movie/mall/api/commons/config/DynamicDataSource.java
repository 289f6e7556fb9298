/*
 * Routes each connection request to the target data source whose key DynamicDataSourceHolder
 * currently returns.
 */
package com.movie.mall.api.commons.config;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class DynamicDataSource extends AbstractRoutingDataSource {
    @Override
    protected Object determineCurrentLookupKey() {
        return DynamicDataSourceHolder.getDataSource();
    }
}
