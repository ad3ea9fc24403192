// Part of the stand-in backend (stubs/backend): the paths of the dispatch out-scan, dispatch sign, offline sign, site dispatch, delivery checklist jobs.
package standin;

final class DispatchRoutes {
    private DispatchRoutes() {
    }

    static void register(Backend backend) {
    }
}
