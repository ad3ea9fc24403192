/*
 * Read-only result holding six option lists: bodywork entries, UF and city strings, and vehicle
 * type, brand and model entries. Each list, and each field of the nested entries, has a getter
 * only and is never assigned here. They therefore stay null unless set by reflection, and callers
 * must null-check them before iterating. The three vehicle entry classes share one shape, a boxed
 * Integer id and a nome string, while BodyworkModel carries only nome.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class GetAllOptionsResultVO {
    private List<BodyworkModel> bodyworkList;
    private List<String> ufList;
    private List<String> cityList;
    private List<VehicleTypeModel> vehicleTypeList;
    private List<VehicleBrandModel> vehicleBrandList;
    private List<VehicleModelsModel> vehicleModelsList;

    public List<BodyworkModel> getBodyworkList() {
        return bodyworkList;
    }

    public List<String> getUfList() {
        return ufList;
    }

    public List<String> getCityList() {
        return cityList;
    }

    public List<VehicleTypeModel> getVehicleTypeList() {
        return vehicleTypeList;
    }

    public List<VehicleBrandModel> getVehicleBrandList() {
        return vehicleBrandList;
    }

    public List<VehicleModelsModel> getVehicleModelsList() {
        return vehicleModelsList;
    }

    public static class BodyworkModel {
        private String nome;

        public String getNome() {
            return nome;
        }
    }

    public static class VehicleTypeModel {
        /**
         * The id is a boxed Integer, so a missing id reads as null and unboxing it to int throws
         * NullPointerException.
         */
        private Integer id;
        private String nome;

        public Integer getId() {
            return id;
        }

        public String getNome() {
            return nome;
        }
    }

    public static class VehicleBrandModel {
        private Integer id;
        private String nome;

        public Integer getId() {
            return id;
        }

        public String getNome() {
            return nome;
        }
    }

    public static class VehicleModelsModel {
        private Integer id;
        private String nome;

        public Integer getId() {
            return id;
        }

        public String getNome() {
            return nome;
        }
    }
}
