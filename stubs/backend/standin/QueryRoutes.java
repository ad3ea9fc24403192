// Part of the stand-in backend (stubs/backend): the paths of the complaints, sign-record, track, DIR, site queries and lockers jobs.
package standin;

final class QueryRoutes {
    private QueryRoutes() {
    }

    static void register(Backend backend) {
    }
}
