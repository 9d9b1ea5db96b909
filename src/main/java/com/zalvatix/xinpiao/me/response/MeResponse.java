package com.zalvatix.xinpiao.me.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;

public class MeResponse extends BaseJsonLoader {
}
