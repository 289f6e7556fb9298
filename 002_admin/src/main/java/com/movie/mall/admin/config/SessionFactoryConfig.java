/*
 * Builds the MyBatis and transaction setup over one routing data source. The three qualified
 * DataSource beans are registered under DynamicDataSourceGlobal keys in a DynamicDataSource, with
 * the master as the fallback. The session factory and the transaction manager are both built on
 * dataSource(), so queries and transactions go through the same router. Mapper XML files are found
 * on the classpath from the mybatis.mapper-locations property.
 */
package com.movie.mall.admin.config;

import com.movie.mall.manager.config.DynamicDataSourceGlobal;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.mybatis.spring.SqlSessionFactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

@Configuration
@AutoConfigureAfter(DataSourceConfig.class)
public class SessionFactoryConfig {

    @Value("${mybatis.mapper-locations}")
    private String mapperPath;

    /**
     * Classpath-relative path of the MyBatis configuration file that the session factory loads.
     */
    private String MYBATIS_CONFIG = "mybatis-config.xml";

    @Autowired
    @Qualifier("masterDataSource")
    private DataSource masterDataSource;

    @Autowired
    @Qualifier("slave1DataSource")
    private DataSource slave1DataSource;

    @Autowired
    @Qualifier("thirdDataSource")
    private DataSource thirdDataSource;

    @Bean
    public DynamicDataSource dataSource() {
        Map<Object, Object> targetDataSources = new HashMap<>();
        // Each key is a value DynamicDataSourceHolder must return for routing to reach that
        // source. Under AbstractRoutingDataSource's default lenient fallback, a null key or one
        // missing from this map resolves to masterDataSource.
        targetDataSources.put(DynamicDataSourceGlobal.MARSTER, masterDataSource);
        targetDataSources.put(DynamicDataSourceGlobal.SECOND, slave1DataSource);
        targetDataSources.put(DynamicDataSourceGlobal.THIRD, thirdDataSource);

        DynamicDataSource dataSource = new DynamicDataSource();
        dataSource.setTargetDataSources(targetDataSources);// 该方法是AbstractRoutingDataSource的方法
        dataSource.setDefaultTargetDataSource(masterDataSource);// 默认的datasource设置为masterDataSource
        return dataSource;
    }

    /**
     * 根据数据源创建SqlSessionFactoryBean
     */
    @Bean(name = "sqlSessionFactory")
    public SqlSessionFactoryBean createSqlSessionFactoryBean() throws IOException {
        SqlSessionFactoryBean sqlSessionFactoryBean = new SqlSessionFactoryBean();
        // Inside a @Configuration class, calling dataSource() returns the container's singleton
        // bean rather than a new router, so the factory and the transaction manager share it.
        sqlSessionFactoryBean.setDataSource(dataSource());
        // 指定mybatis、mapper文件
        sqlSessionFactoryBean.setConfigLocation(new ClassPathResource(MYBATIS_CONFIG));
        PathMatchingResourcePatternResolver pathMatchingResourcePatternResolver = new PathMatchingResourcePatternResolver();
        String packageSearchPath = "classpath*:" + mapperPath;
        // An IOException from resolving the pattern propagates and fails creation of the
        // sqlSessionFactory bean.
        Resource[] mapperResources = pathMatchingResourcePatternResolver.getResources(packageSearchPath);
        sqlSessionFactoryBean.setMapperLocations(mapperResources);
        return sqlSessionFactoryBean;
    }

    @Bean
    public DataSourceTransactionManager transactionManager() {
        return new DataSourceTransactionManager(dataSource());
    }
}
