package com.norrerio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.norrerio.stub.PlatformServer;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * 测试用的 Application：启动一个共用的平台替身服务器（每个 JVM 一次）并让它回到种子数据，把主机设置
 * （SharedPreferences "host" 的 "address"）指向它，再走 P2PApplication.onCreate。
 * 测试用 @Config(application = TestApplication.class)。
 */
public class TestApplication extends P2PApplication {

	/**
	 * It is static, so one server lives for the whole JVM and every test shares it.
	 */
	public static final PlatformServer server = new PlatformServer();

	@Override
	public void onCreate() {
		// reset brings the data back to its seed state for each app start. The address is stored
		// before super.onCreate runs.
		server.start();
		server.reset();
		getSharedPreferences("host", MODE_PRIVATE).edit().putString("address", server.url()).commit();
		super.onCreate();
	}

	/** 测试结束：等还在进行的请求（AsyncTask）做完，免得它的回调落到下一个测试里 */
	@Override
	public void onTerminate() {
		waitForRequests();
		super.onTerminate();
	}

	private static void waitForRequests() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Waits at most 500 x 10 ms = 5 seconds, then returns even if requests are still active.
		for (int i = 0; i < 500 && pool.getActiveCount() > 0; i++)
			sleep();
	}

	private static void sleep() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * 反复处理主线程的消息（最多约 10 秒），直到条件成立，例如 HttpRequestTask 的回调已执行；
	 * 之后再等进行中的请求做完、处理它们的回调（条件是“服务器收到了请求”时，应答也就到了界面）
	 */
	public static void idleUntil(BooleanSupplier condition) {
		// Runs up to 1000 rounds of idle plus a 10 ms sleep, about 10 seconds. Idling first lets
		// posted callbacks run before each check.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep();
		}
		waitForRequests();
		shadowOf(Looper.getMainLooper()).idle();
		// Checked again after the final idle, so a condition met only by the late callbacks still
		// passes.
		assertTrue("等待超时", condition.getAsBoolean());
	}
}
