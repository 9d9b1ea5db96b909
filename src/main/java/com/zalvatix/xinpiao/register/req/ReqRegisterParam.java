/*
 * Request parameters for the registration endpoint at /FenQi/Reg/v1. The annotation resolves the
 * path through HXUrlBuilder, and the public fields carry the form values.
 */
package com.zalvatix.xinpiao.register.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class,url = "/FenQi/Reg/v1")
public class ReqRegisterParam implements RequestBuilder{

	//手机号
    public String  mobile;
    //密码
    public String passwd;
    //验证码
    public String vcode;
    public String ccode;
    //确认密码
    public String confirm_passwd;

}
