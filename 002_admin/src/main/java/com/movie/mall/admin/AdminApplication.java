/*
 * Boots the admin Spring Boot app, scanning both com.movie.mall and com.integral.mall and exposing
 * AOP proxies through AopContext.
 */
package com.movie.mall.admin;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

@EnableAspectJAutoProxy(exposeProxy = true)
@SpringBootApplication(scanBasePackages = {"com.movie.mall","com.integral.mall"})
public class AdminApplication {

	public static void main(String[] args) {
		SpringApplication.run(AdminApplication.class, args);
	}

}
