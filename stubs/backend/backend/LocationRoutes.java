package backend;

import com.google.gson.JsonObject;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.s;
import static backend.Store.status;

/**
 * Location paths: the periodic position upload, kept as a track point of each waybill the driver
 * has in transit (the track screen reads them back), and the reports of location failures.
 */
final class LocationRoutes {
    private LocationRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.code("cms/caravan/waybill/synchronizedWaybillTrack", r -> {
            JsonObject d = s.driver(r.phone());
            double lat = r.num("latitude");
            double lon = r.num("longitude");
            if (d == null) {
                return fail(500, "司机信息不存在");
            }
            if (lat <= 0 || lon <= 0) {
                return fail(500, "定位信息无效");
            }
            d.addProperty("_latitude", lat);
            d.addProperty("_longitude", lon);
            for (JsonObject batch : s.batches) {
                if (status(batch) == 3 && s(batch, "driverPhone").equals(r.phone())) {
                    for (JsonObject w : Store.bills(batch)) {
                        WaybillRoutes.point(s, s(w, "waybillNumber"), lat, lon);
                    }
                }
            }
            return ok(null, "上传成功");
        });
        b.status("api/transportApp/reportLocationMessage", r -> {
            JsonObject report = r.body.deepCopy();
            report.addProperty("createTime", Store.now());
            s.locationReports.add(report);
            return ok(null, "上报成功");
        });
    }
}
