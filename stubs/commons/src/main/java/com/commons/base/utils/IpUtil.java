// Stand-in for the maker's com.commons.base library: the client address of a request, honouring proxy headers.
package com.commons.base.utils;

import javax.servlet.http.HttpServletRequest;

public final class IpUtil {

    private static final String[] HEADERS = {"X-Forwarded-For", "Proxy-Client-IP", "WL-Proxy-Client-IP", "X-Real-IP"};

    private IpUtil() {
    }

    public static String getIpAddr(HttpServletRequest request) {
        for (String header : HEADERS) {
            String ip = request.getHeader(header);
            if (ip != null && !ip.isEmpty() && !"unknown".equalsIgnoreCase(ip)) {
                // X-Forwarded-For lists the client first, then the proxies.
                return ip.split(",")[0].trim();
            }
        }
        return request.getRemoteAddr();
    }
}
