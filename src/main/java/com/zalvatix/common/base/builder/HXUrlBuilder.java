/*
 * Prefixes a request path with the configured API host; with url "/FenQi/SmsCode/v1", the result
 * is apiHost followed by that path.
 */
package com.zalvatix.common.base.builder;

import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.config.ServerUrls;

public class HXUrlBuilder implements URLBuilder {

    @Override
    public String build(String path) {
        return ServerUrls.apiHost + path;
    }
}
