/*
 * Converts between request beans, flat string maps and XML for the pay client through one shared
 * XmlMapper. WechatHttpClient turns a request into a map with beanToMap, adds nonceStr, and posts
 * the output of mapToXml. Replies and notices come back through xmlToMap or xmlToBean. The three
 * XML methods wrap any failure in IllegalStateException, which CallbackUtils catches.
 */
package com.wechat.pay.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WechatCommonUtils {

	/**
	 * Unknown elements are ignored, so XML carrying elements a class lacks still parses; for
	 * example, a pay notice's return_code and sign when read as MiniPayCallbackCond.
	 */
	private static final XmlMapper XML_MAPPER = (XmlMapper) new XmlMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private WechatCommonUtils() {
	}

	/**
	 * 对象字段转参数：键为 @JacksonXmlProperty 的 localName（没有时为字段名），值为 null 的字段不放入
	 */
	public static Map<String, String> beanToMap(Object bean) {
		Map<String, String> map = new HashMap<>();
		// Walks up the superclasses so inherited fields are included. Fields of a subclass are
		// read first, and a same-named key from a superclass would overwrite them in the HashMap.
		for (Class<?> clazz = bean.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
			for (Field field : clazz.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				Object value;
				try {
					value = field.get(bean);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
				if (value != null) {
					JacksonXmlProperty property = field.getAnnotation(JacksonXmlProperty.class);
					// String.valueOf turns an Integer 100 into "100". Null fields never reach the
					// map, so they are neither sent nor signed.
					map.put(property != null ? property.localName() : field.getName(), String.valueOf(value));
				}
			}
		}
		return map;
	}

	/**
	 * 32 位随机串
	 */
	public static String nonceStr() {
		// A UUID string is 36 characters with 4 dashes; removing the dashes leaves 32 hex digits.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 参数转 &lt;xml&gt; 报文
	 */
	public static String mapToXml(Map<String, String> params) {
		try {
			// Each map entry becomes a child element named by its key under the <xml> root, in the
			// map's iteration order.
			return XML_MAPPER.writer().withRootName("xml").writeValueAsString(params);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static Map<String, String> xmlToMap(String xml) {
		try {
			return XML_MAPPER.readValue(xml, new TypeReference<Map<String, String>>() {
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T> T xmlToBean(String xml, Class<T> clazz) {
		try {
			return XML_MAPPER.readValue(xml, clazz);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
