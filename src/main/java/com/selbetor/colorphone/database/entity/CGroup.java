/*
 * name is set by the constructor, and listId stays 0 until it is assigned.
 */
package com.selbetor.colorphone.database.entity;

/**
 * A contact group: a row of cgroup_table.
 */
public class CGroup {
    public String name;
    public long listId;

    public CGroup(String name) {
        this.name = name;
    }
}
