/*
 * create() returns a new, empty instance, since the outer class holds no state. The nested
 * QueryProviderSystemResponse carries a list of ProviderSystemData records, and each record is
 * only a name.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class QueryProviderSystemVo {
    /**
     * Each call builds a fresh object with no fields.
     */
    public static QueryProviderSystemVo create() {
        return new QueryProviderSystemVo();
    }

    public static class QueryProviderSystemResponse {
        private List<ProviderSystemData> records;

        public List<ProviderSystemData> getRecords() {
            return records;
        }

        public void setRecords(List<ProviderSystemData> records) {
            this.records = records;
        }
    }

    public static class ProviderSystemData {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
