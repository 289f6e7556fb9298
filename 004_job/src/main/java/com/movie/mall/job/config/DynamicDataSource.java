/*
 * Supplies a routing data source whose target is picked per lookup from the key that
 * DynamicDataSourceHolder reports at that moment, so the key must be set before a connection is
 * requested.
 */
package com.movie.mall.job.config;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * RoutingDataSource - 继承了 AbstractRoutingDataSource
 * ● Spring可以通过AbstractRoutingDataSource这个抽象类来实现动态切换数据源的效果。继承于AbstractDataSource的AbstractRoutingDataSource抽象类，其内部维护了一个Map(进而实现的多数据源切换)，并实现了InitializingBean接口(进而实现的在创建了DynamicDataSource这个Bean后，调用afterPropertiesSet方法，检查初始化configuration的完整性)
 */
public class DynamicDataSource extends AbstractRoutingDataSource {

    @Override
    protected Object determineCurrentLookupKey() {
        return DynamicDataSourceHolder.getDataSource();
    }
}
