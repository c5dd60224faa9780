package com.norrerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrerio.ui.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * 启动 app：如 Android 那样以启动器 Intent 打开 AppStart，过了 3 秒的启动画面后，
 * 依次打印 app 打开的界面及其文字，各截一张图写到 target/。
 * mvn -B test -Dtest=AppStartMain -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartMain {

	/**
	 * Forty rounds of 100 ms of main-looper time make 4 seconds. That covers the 3-second splash
	 * and leaves a second for the screens it opens.
	 */
	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), AppStart.class.getName());
		Activity front = Robolectric.buildActivity(AppStart.class, launcher).setup().get();
		int shown = 0;
		for (int i = 0; i < 40; i++) {
			// idleFor moves the looper clock so delayed posts such as the splash timer fire. The
			// short real sleep gives background threads time to post their replies.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			// Each round starts at most one queued activity. front changes only when a new one was
			// built, so each screen is shown once.
			Activity next = startNext(front);
			if (next != front)
				show(front = next, ++shown);
		}
	}

	/** 打印界面与它显示的文字，截图写到 target/start-N-界面.png */
	private static void show(Activity activity, int n) throws Exception {
		System.out.println("界面 " + n + ": " + activity.getClass().getName());
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// The decor view gets an exact 480x800 size and layout before draw, so the drawing matches
		// the bitmap of the same size.
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		root.draw(new Canvas(bitmap));
		// The name joins the screen's order and simple class name, e.g.
		// target/start-2-MainActivity.png. The target/ directory must already exist.
		File png = new File("target/start-" + n + "-" + activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("截图: " + png.getPath());
	}

	/** 宿主的一份：打开 app 请求打开的界面 */
	@SuppressWarnings("unchecked")
	static Activity startNext(Activity front) throws ClassNotFoundException {
		// getNextStartedActivity removes the intent it returns, so each started intent is built at
		// most once.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// An intent without a component can't be built here, so the current screen stays in front.
		if (next == null || next.getComponent() == null)
			return front;
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static void printTexts(View view) {
		// Hidden views and all their children are skipped. Only non-empty TextView texts are
		// printed.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
