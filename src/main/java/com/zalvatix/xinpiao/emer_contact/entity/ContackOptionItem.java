package com.zalvatix.xinpiao.emer_contact.entity;

/**
 * 联系人关系的一个选项：code 提交给服务端，name 显示
 */
public class ContackOptionItem {

    public String code;

    public String name;
}
