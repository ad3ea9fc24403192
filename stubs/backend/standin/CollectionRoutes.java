// Part of the stand-in backend (stubs/backend): the paths of the seller collection and stock collection/sign-out jobs.
package standin;

final class CollectionRoutes {
    private CollectionRoutes() {
    }

    static void register(Backend backend) {
    }
}
