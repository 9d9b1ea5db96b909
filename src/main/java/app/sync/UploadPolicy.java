/*
 * Decides whether buffered behaviour data should be sent now, and after what delay. It runs as a
 * singleton that keeps the DeviceStore, SessionTracker and Context passed on its first creation.
 * applyConfig sets the cache-age threshold and latent window from a settings snapshot, at creation
 * and again on each later call. shouldUpload checks the block flag and session expiry, then
 * compares the time since the session's last activity with two thresholds. A true result also
 * stores pendingDelay, so getPendingDelay reflects the latest true result.
 */
package app.sync;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;

/**
 * 上传策略<br>
 * 决定客户端在哪种情况下需要向服务器端发送客户端的行为数据数据<br>
 * {@link UploadPolicy#shouldUpload} 决定客户端在哪种情况下需要向服务器端发送客户端的行为数据数据<br>
 */
public class UploadPolicy implements ReportStrategy {

	private static UploadPolicy instance = null;	// uploadpolicy 单例对象

	private DeviceStore store;

	private SessionTracker session;

	private Context appContext;

	private final int defaultLatentWindow = 10 * 1000;		// 周期性上传数据的时间间隔

	/**
	 * The 1,800,000 ms cap only applies to AnalyticsConfig.sLatentWindow; a nonzero settings value
	 * is used as given.
	 */
	private final int maxLatentWindow = 30 * 60 * 1000;		// 最大时间间隔

	// 默认上传数据的时间
	private final long maxCacheAge = 15 * 24 * 60 * 60 * 1000L;

	// 缓存时长阈值
	private long cacheAge = maxCacheAge;

	// 设置数据上传的最小时间间隔
	private final long minRefreshAge = 15 * 24 * 60 * 60 * 1000L / 10;

	private int latentWindow = defaultLatentWindow;

	// 决定在产生本次数据传送请求后，延迟多少秒上传数据
	private long pendingDelay = 0;

	// 最近一次检查时距上次会话的时长
	private long lastCheckTime = 0;

	private UploadPolicy(Context context, SessionTracker tracker) {
		appContext = context;

		store = DeviceStore.getInstance(appContext);
		session = tracker;
	}

	/**
	 * Only the first call's context and tracker are kept; arguments on later calls are ignored.
	 */
	public synchronized static UploadPolicy getInstance(Context context, SessionTracker tracker) {
		if (instance == null) {
			instance = new UploadPolicy(context, tracker);

			SettingsProvider.SettingsSnapshot settings = SettingsProvider.getInstance(context).getSettings();
			instance.applyConfig(settings);
		}
		return instance;
	}

	@Override
	public void applyConfig(SettingsProvider.SettingsSnapshot settings) {
		// 决定一个缓存数据什么时候需要被上传
		cacheAge = settings.getCacheAge(maxCacheAge);


		// 周期性上传数据
		int window = settings.getLatentWindow(0);
		if (window == 0) {
			if (AnalyticsConfig.sLatentWindow > 0 && AnalyticsConfig.sLatentWindow <= maxLatentWindow) {
				latentWindow = AnalyticsConfig.sLatentWindow;
			} else {
				latentWindow = defaultLatentWindow;
			}
		} else {
			latentWindow = window;
		}
	}

	/**
	 * 决定客户端在哪种情况下需要向服务器端发送客户端的行为数据数据<br>
	 * <ul>
	 * <li>{@link DeviceStore#isBlocked} 被禁用时不发送</li>
	 * <li>会话已超时时不发送</li>
	 * <li>超过缓存时长，延迟一段时间发送</li>
	 * <li>超过最小时间间隔，立即发送</li>
	 * <li>其他情况下，不需要发送</li>
	 *  </ul>
	 * @return true 需要发送；false 不需要发送
	 *
	 */
	public boolean shouldUpload() {
		if (store.isBlocked()) {		// 被禁用时，不能进行数据传送
			return false;
		}

		if (session.isExpired()) {		// session超时时，不进行数据传送
			return false;
		}

		long age = System.currentTimeMillis() - session.getLastTime();

		// cacheAge is tested first. With the 15-day default, an age of 20 days gets a delay from
		// WindowCalculator, while 2 days only passes the 36-hour minRefreshAge (129,600,000 ms)
		// and sends at once.
		if (age > cacheAge) {	// 缓存页面信息延迟超过最大延迟
			String deviceId = IdProvider.getId(appContext);
			pendingDelay = WindowCalculator.calculate(latentWindow, deviceId);
			lastCheckTime = age;
			return true;
		} else if (age > minRefreshAge) {	// 缓存页面信息延迟超过最小延迟
			pendingDelay = 0;
			lastCheckTime = age;
			return true;
		}

		// At 36 hours or less nothing is sent and pendingDelay keeps its last value.
		return false;
	}

	/**
	 * 用于决定在产生本次数据传送请求后，延迟多少秒上传数据
	 * @return 延迟多少秒上传数据
	 *
	 */
	public long getPendingDelay() {
		return pendingDelay;
	}
}
