/*
 * Data shape of one upload: a Body holding a list of ReportRecord entries, each pairing a
 * DeviceInfo with start, end and duration times, plus four loose string fields.
 */
package app.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报的数据
 */
public class ReportPayload {

    public Body body = new Body();

    public static class Body {
        /**
         * Starts empty rather than null, so records can be added at once.
         */
        public List<ReportRecord> records = new ArrayList<>();
        public String extra;
        public String first;
        public String second;
        public String tag;
    }

    public static class ReportRecord {
        public DeviceInfo deviceInfo;
        public long startTime;
        public long endTime;
        public long duration;
    }
}
