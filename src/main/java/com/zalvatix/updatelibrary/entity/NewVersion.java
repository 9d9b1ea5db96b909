package com.zalvatix.updatelibrary.entity;

import com.zalvatix.common.entity.IEntity;

public class NewVersion implements IEntity {
    public String desc;
    public String url;
    public String type;
    public String version_code;
    public String version_name;
    public String need_update;
}
