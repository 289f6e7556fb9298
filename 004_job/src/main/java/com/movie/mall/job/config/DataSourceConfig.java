package com.movie.mall.job.config;

import com.movie.mall.manager.config.DynamicDataSourceGlobal;

import java.util.Collections;

import javax.sql.DataSource;

import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Registers the routing source as the only DataSource, so MyBatis and the transaction manager use
 * it. Its default target is the database configured under spring.datasource.
 */
@Configuration
public class DataSourceConfig {

    @Bean
    public DynamicDataSource dataSource(DataSourceProperties properties) {
        DataSource masterDataSource = properties.initializeDataSourceBuilder().build();
        DynamicDataSource dataSource = new DynamicDataSource();
        dataSource.setTargetDataSources(Collections.singletonMap(DynamicDataSourceGlobal.MARSTER, masterDataSource));
        dataSource.setDefaultTargetDataSource(masterDataSource);
        return dataSource;
    }
}
