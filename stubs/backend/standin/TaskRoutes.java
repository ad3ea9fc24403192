// Part of the stand-in backend (stubs/backend): the paths of the delivery tasks, task packages, distribution, failure, reverse sign and delivery, multiple sign jobs.
package standin;

final class TaskRoutes {
    private TaskRoutes() {
    }

    static void register(Backend backend) {
    }
}
