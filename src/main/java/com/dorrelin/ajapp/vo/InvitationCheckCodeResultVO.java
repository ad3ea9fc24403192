/*
 * Mutable, serializable holder for the answer to an invitation-code check: a code, an integer
 * state, login credentials, remarks, the form submitted earlier and a list of fields to resubmit.
 * Every field has a plain getter and setter with no checks, so nulls pass straight through, and
 * state starts at 0 until it is set. ResubmitInfo entries can be sorted by page.
 */
package com.dorrelin.ajapp.vo;

import java.io.Serializable;
import java.util.List;

public class InvitationCheckCodeResultVO implements Serializable {
    private String code;
    private int state;
    private String userName;
    private String password;
    private String remarks;
    private InvitationSubmitInfoVO submitInfo;
    private List<ResubmitInfo> resubmitInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public InvitationSubmitInfoVO getSubmitInfo() {
        return submitInfo;
    }

    public void setSubmitInfo(InvitationSubmitInfoVO submitInfo) {
        this.submitInfo = submitInfo;
    }

    public List<ResubmitInfo> getResubmitInfo() {
        return resubmitInfo;
    }

    public void setResubmitInfo(List<ResubmitInfo> resubmitInfo) {
        this.resubmitInfo = resubmitInfo;
    }

    /**
     * One field to resubmit and the page it sits on. The natural order is pageNumber ascending, so
     * sorting entries on pages 3, 1, 2 gives 1, 2, 3. Entries on the same page compare equal and
     * keep their relative order under a stable sort such as Collections.sort.
     */
    public static class ResubmitInfo implements Serializable, Comparable<ResubmitInfo> {
        private String fieldName;
        private int pageNumber;

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        @Override
        public int compareTo(ResubmitInfo o) {
            return Integer.compare(pageNumber, o.pageNumber);
        }
    }
}
