package com.zalvatix.xinpiao.emer_contact.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

/**
 * Saves both emergency contacts; relations are option codes.
 */
@URLBuilder.Path(url = "/FenQi/SaveContact/v1", builder = HXUrlBuilder.class)
public class ReqSaveContactParam implements RequestBuilder {

    public String family_name;
    public String family_mobile;
    public String family_relation;
    public String other_name;
    public String other_mobile;
    public String other_relation;
}
