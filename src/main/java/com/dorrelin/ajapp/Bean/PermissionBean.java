/*
 * Tree node with a name, a code and child nodes of the same type, so nesting can go to any depth.
 * A node with no children may hold null there.
 */
package com.dorrelin.ajapp.Bean;

import java.util.List;

public class PermissionBean {
    private String name;
    private List<PermissionBean> children;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PermissionBean> getChildren() {
        return children;
    }

    public void setChildren(List<PermissionBean> children) {
        this.children = children;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
