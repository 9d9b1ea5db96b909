/*
 * Page URLs built once from ServerUrls.xpHost when the class loads, so they follow whichever
 * environment or server override was in effect at that moment.
 */
package com.zalvatix.config;

public class WebUrls {

    public static final String profileInfoUrl = ServerUrls.xpHost + "/profile/addinfos/index";

    public static final String helpUrl = ServerUrls.xpHost + "/about/index/help";

    public static final String aboutUrl = ServerUrls.xpHost + "/about/index/about";

    /**
     * Ends at loan_id=, so callers append the loan id.
     */
    public static final String loanDetailUrl = ServerUrls.xpHost + "/loan/detail/info?loan_id=";

    /**
     * Ends with '?', so callers append the query string.
     */
    public static final String orderDetailUrl = ServerUrls.xpHost + "/flow/orderinfo/orderdetail?";

    public static final String bankCardUrl = ServerUrls.xpHost + "/bankcard/index/info";

    public static final String registerAgreementUrl = ServerUrls.xpHost + "/agreement/index/registagreement";

    public static final String houseFlowPayUrl = ServerUrls.xpHost + "/flow/houseflow/paymain?req_type=2";
}
