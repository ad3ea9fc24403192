// Part of the stand-in backend (stubs/backend): the paths of the vehicles: load, unload, large loading, arrival/departure, warehouse-to-warehouse, seal, unseal jobs.
package standin;

final class VehicleRoutes {
    private VehicleRoutes() {
    }

    static void register(Backend backend) {
    }
}
