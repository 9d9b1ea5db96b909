/*
 * Maps the whole response object onto a RepayResultEntity by serializing it back to text and
 * passing that to JsonUtils.fromJson; no other value is read.
 */
package com.zalvatix.xinpiao.repay.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.xinpiao.repay.entity.RepayResultEntity;

import org.json.JSONObject;

/**
 * 接口相应数据

 */

public class RepayResultResponse extends BaseJsonLoader {

    public RepayResultEntity repayResult;

    @Override
    public void parseJson(JSONObject jsonObject) {
        repayResult=JsonUtils.fromJson(jsonObject.toString(), RepayResultEntity.class);
    }


}
