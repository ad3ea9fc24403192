/*
 * Builds a paged query for task senders and holds the paged reply. The constructor fills params
 * with a QueryData and starts at page 1 with 20 records per page. QueryResponseData carries one
 * page of TaskDelivererData records along with a total.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

public class QueryTaskSenderData {

    public static class QueryResponseData{
        private List<TaskDelivererData> records;

        private Integer total;

        public List<TaskDelivererData> getRecords() {
            return records;
        }

        public void setRecords(List<TaskDelivererData> records) {
            this.records = records;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }
    }


    public QueryTaskSenderData(String orgId){
        this.params = new QueryData("",orgId,"");
        this.pageNumber = 1;
        this.pageSize = 20;
    }

    public static class QueryData{

        public QueryData(String code, String username, String orgId) {
            this.code = code;
            this.username = username;
            this.orgId = orgId;
            // Every QueryData starts with accountState 1 and userState -1, whatever arguments are
            // given.
            this.accountState =1;
            this.userState =-1;
            // Copies userState, which was just set to -1, so accountRole is also -1. This line
            // must stay after the userState assignment, or accountRole would be null.
            this.accountRole = userState;
        }

        private String code;

        private String username;


        private String orgId;
        private Integer accountState;
        private Integer userState;
        private Integer accountRole;

    }

    /**
     * These fields have no accessors, so the constructor is the only code here that sets them.
     */
    private QueryData params;
    private Integer pageNumber;
    private Integer pageSize;
}
