/*
 * Password-reset request whose five public fields match those of ResetingPageInfoEntity; the
 * endpoint comes from the @URLBuilder.Path annotation through HXUrlBuilder.
 */
package com.zalvatix.xinpiao.login.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/Reset/v1")
public class ReqResetParam implements RequestBuilder {
    public String mobile;
    public String ccode;
    public String vcode;
    public String passwd;
    public String confirm_passwd;
}
