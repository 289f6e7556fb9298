/*
 * Creates three JDBC DataSource beans with DataSourceBuilder; Spring Boot then binds each bean's
 * settings from its own prefix.
 */
package com.movie.mall.admin.config;

import javax.sql.DataSource;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

/**
 * The three sources SessionFactoryConfig routes between, each from its own settings
 * (spring.datasource.master / slave1 / third: jdbc-url, username, password, driver-class-name).
 */
@Configuration
public class DataSourceConfig {

    /**
     * Primary makes master the bean injected wherever a single DataSource is asked for by type
     * without a name.
     */
    @Primary
    @Bean(name = "masterDataSource")
    @ConfigurationProperties(prefix = "spring.datasource.master")
    public DataSource masterDataSource() {
        return DataSourceBuilder.create().build();
    }

    /**
     * Reached only by the bean name slave1DataSource, since it is not primary.
     */
    @Bean(name = "slave1DataSource")
    @ConfigurationProperties(prefix = "spring.datasource.slave1")
    public DataSource slave1DataSource() {
        return DataSourceBuilder.create().build();
    }

    @Bean(name = "thirdDataSource")
    @ConfigurationProperties(prefix = "spring.datasource.third")
    public DataSource thirdDataSource() {
        return DataSourceBuilder.create().build();
    }
}
