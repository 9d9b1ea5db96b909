/*
 * Keeps one upload-interval mode, 0 to 3, in a singleton that is created on first use. The mode
 * comes from the SettingsProvider snapshot on the first getInstance call and is refreshed whenever
 * applyConfig gets a new snapshot. getIntervalMillis turns the mode into a batch period.
 * applyStrategy trims a ReportPayload body to suit the mode, and buildRecord makes the fixed
 * one-minute record that the 8-hour mode uses in place of the body's records.
 */
package app.sync;

import android.content.Context;

/**
 * 上传间隔策略。<br>
 * {@link UploadInterval#getIntervalMillis} 获取当前的上传间隔<br>
 * {@link UploadInterval#setInterval} 设置上传间隔规则<br>
 */
public class UploadInterval implements ReportStrategy {

    /**
     * Built once under the class lock in getInstance; later calls return this object whatever
     * Context they pass.
     */
    private static UploadInterval instance = null;

    /**
     * Only setInterval writes this, and it rejects anything outside 0..3, so the value always
     * names one of the four modes below.
     */
    private int interval = INTERVAL_REALTIME;   // 默认实时上传

    // 实时上传
    private static final int INTERVAL_REALTIME = 0;

    // 每4小时批量传送
    private static final int INTERVAL_4H = 1;

    // 每8小时批量传送
    private static final int INTERVAL_8H = 2;

    // 每天启动时传送前一次启动数据
    private static final int INTERVAL_DAY = 3;

    // 每条上传记录的默认长度为60秒
    private final long defaultDelay = 60 * 1000;

    private UploadInterval() {
    }

    public synchronized static UploadInterval getInstance(Context context) {
        if (instance == null) {
            instance = new UploadInterval();

            SettingsProvider.SettingsSnapshot settings = SettingsProvider.getInstance(context).getSettings();
            int interval = settings.getInterval(INTERVAL_REALTIME);
            instance.setInterval(interval);
        }
        return instance;
    }

    /**
     *
     * @return 返回当前设置的上传间隔（毫秒），实时上传时为0
     */
    public long getIntervalMillis() {
        long intervalMillis = 0;
        // Maps the mode to milliseconds, e.g. mode 2 gives 8 * 3,600,000 = 28,800,000; mode 0
        // falls to the default branch and returns 0. The largest product, 86,400,000, fits in an
        // int.
        switch (interval) {
            case INTERVAL_4H:
                intervalMillis = 4 * 60 * 60 * 1000;
                break;
            case INTERVAL_8H:
                intervalMillis = 8 * 60 * 60 * 1000;
                break;
            case INTERVAL_DAY:
                intervalMillis = 24 * 60 * 60 * 1000;
                break;
            default:
                break;
        }
        return intervalMillis;
    }

    /**
     * 设置上传间隔规则<br>
     * 要求取值必须在0~3之间，否则忽略
     * @param interval 上传间隔规则
     *
     */
    public void setInterval(int interval) {
        // Values such as -1 or 4 are dropped without notice and the previous mode stays, so on
        // first creation an out-of-range stored setting leaves real-time upload in place.
        if (interval >= INTERVAL_REALTIME && interval <= INTERVAL_DAY) {
            this.interval = interval;
        }
    }

    @Override
    public void applyConfig(SettingsProvider.SettingsSnapshot settings) {
        int interval = settings.getInterval(INTERVAL_REALTIME);
        setInterval(interval);
    }

    /**
     * Real-time mode leaves the payload untouched. The 8-hour branch calls clear on records, so
     * that list must be non-null, while the daily branch drops records entirely.
     */
    public void applyStrategy(ReportPayload payload, Context context) {
        if (interval == INTERVAL_4H) {
            payload.body.extra = null;
            payload.body.first = null;
            payload.body.second = null;
            payload.body.tag = null;
        } else if (interval == INTERVAL_8H) {
            payload.body.records.clear();
            payload.body.records.add(buildRecord(context));
            payload.body.extra = null;
            payload.body.first = null;
            payload.body.second = null;
            payload.body.tag = null;
        } else if (interval == INTERVAL_DAY) {
            payload.body.records = null;
            payload.body.extra = null;
            payload.body.first = null;
            payload.body.second = null;
            payload.body.tag = null;
        }
    }

    public ReportPayload.ReportRecord buildRecord(Context context) {
        ReportPayload.ReportRecord record = new ReportPayload.ReportRecord();
        record.deviceInfo = DeviceInfo.collect(context);
        record.startTime = System.currentTimeMillis();
        // endTime is always 60,000 ms after startTime, so duration comes out as exactly 60,000.
        record.endTime = record.startTime + defaultDelay;	// here is 60s
        record.duration = record.endTime - record.startTime;
        return record;
    }

    public boolean isEnabled() {
        return interval != INTERVAL_REALTIME;
    }
}
