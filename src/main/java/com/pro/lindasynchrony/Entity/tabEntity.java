/*
 * Plain bean that holds a tab's id and name as strings, with getters and setters and no other
 * logic.
 */
package com.pro.lindasynchrony.Entity;

/**
 * 课堂的分类标签
 */
public class tabEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
