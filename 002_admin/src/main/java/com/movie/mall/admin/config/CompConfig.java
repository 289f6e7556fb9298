/*
 * Registers an empty Spring component that has no fields, beans or methods.
 */
package com.movie.mall.admin.config;

import org.springframework.stereotype.Component;

@Component
public class CompConfig {
}
