// Part of the stand-in backend (stubs/backend): the paths of the site warehouse in/out, returns, arrival, send goods, big-bag delivery, manual sort, express return jobs.
package standin;

final class WarehouseRoutes {
    private WarehouseRoutes() {
    }

    static void register(Backend backend) {
    }
}
