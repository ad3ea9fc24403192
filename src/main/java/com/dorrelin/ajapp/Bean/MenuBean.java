/*
 * One menu section: a title and a code, plus the ChildBean entries under it. child stays null
 * until it is set, so check it before iterating.
 */
package com.dorrelin.ajapp.Bean;

import java.util.List;

public class MenuBean {
    private String title;
    private List<ChildBean> child;
    private String code;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
