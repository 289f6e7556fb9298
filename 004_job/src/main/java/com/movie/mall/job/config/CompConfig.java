/*
 * Registers an empty Spring component that holds no fields or methods.
 */
package com.movie.mall.job.config;

import org.springframework.stereotype.Component;

@Component
public class CompConfig {
}
