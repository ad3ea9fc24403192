// Part of the stand-in backend (stubs/backend): the paths of the login screen, main screen, "mine" tab and background jobs jobs.
package standin;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Backend backend) {
    }
}
