// Part of the stand-in backend (stubs/backend): the paths of the login screen, main screen, "mine" tab and background jobs jobs.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // The "mine" tab: today's counts of the driver, from the driverScans rows (daysAgo 0 = today).
        backend.route("api/express/v1/collectDriver/getDriverCount", r -> {
            JsonObject res = new JsonObject();
            res.addProperty("scanCount", today(store, r, "scan"));
            res.addProperty("uploadCount", today(store, r, "upload"));
            res.addProperty("upBagCount", today(store, r, "bag"));
            return res;
        });
        backend.route("api/express/v1/collectDriver/getDispatchDriverCount", r -> {
            JsonObject res = new JsonObject();
            res.addProperty("dispatchCount", today(store, r, "dispatch"));
            res.addProperty("signCount", today(store, r, "sign"));
            return res;
        });
    }

    /** The driver's rows of this type today; a driver asks only for their own counts. */
    private static int today(Store store, Backend.Request r, String type) {
        String driverId = r.query.get("driverId");
        if (!r.user.get("id").getAsString().equals(driverId)) {
            throw new Backend.Refusal(403, r.say("Sem permissão", "No permission", "无权限"));
        }
        int n = 0;
        for (JsonElement e : store.table("driverScans")) {
            JsonObject row = e.getAsJsonObject();
            n += row.get("driverId").getAsString().equals(driverId) && type.equals(row.get("type").getAsString())
                    && row.get("daysAgo").getAsInt() == 0 ? 1 : 0;
        }
        return n;
    }
}
