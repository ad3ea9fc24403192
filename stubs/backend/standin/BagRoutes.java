// Part of the stand-in backend (stubs/backend): the paths of the bags, weighing, problem and non-forecast parcels, parcel queries, return code jobs.
package standin;

final class BagRoutes {
    private BagRoutes() {
    }

    static void register(Backend backend) {
    }
}
