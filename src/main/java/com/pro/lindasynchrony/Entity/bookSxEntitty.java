/*
 * Pairs an attribute id with one chosen value id, both strings; unlike the response classes it has
 * no base class or data wrapper.
 */
package com.pro.lindasynchrony.Entity;

/**
 * 书籍筛选条件, 转成JSON作为 attr 参数
 */
public class bookSxEntitty {
    private String attr_id;
    private String attr_value_id;

    public String getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(String attr_id) {
        this.attr_id = attr_id;
    }

    public String getAttr_value_id() {
        return attr_value_id;
    }

    public void setAttr_value_id(String attr_value_id) {
        this.attr_value_id = attr_value_id;
    }
}
