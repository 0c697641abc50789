/*
 * Starts AppListServer on a free local port with the data of stubs/appserver and points
 * ShayariUrls.url at it before opening the main screen. It prints the tab titles and liner rows,
 * then saves the whole window as target/main-screen.png. Finally it switches to the apps tab,
 * waits for the list loaded from the server and prints each app name.
 */
package jon.tailor.apps.position;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.cards.ShayariUrls;
import appserver.AppListServer;

/**
 * The start (README): runs the app-list stand-in and the app's main screen in Robolectric,
 * prints what the screen shows and saves a picture of it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws IOException, InterruptedException {
		// Port 0 lets the system choose a free port, so the URL is built from the port actually
		// bound, and it is set before the main screen starts.
		HttpServer server = AppListServer.start(0, Paths.get("stubs/appserver"));
		ShayariUrls.url = "http://127.0.0.1:" + server.getAddress().getPort() + AppListServer.PATH;
		SampleActivity main = App.start();

		ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
		for (int i = 0; i < strip.getChildCount(); i++) {
			System.out.println("Tab: " + ((TextView) strip.getChildAt(i)).getText());
		}
		RecyclerView liners = App.tab(main, 0);
		for (int i = 0; i < liners.getAdapter().getItemCount(); i++) {
			System.out.println("Liner: " + App.rowText(liners, i, R.id.info_text));
		}
		// The decor view is the whole window, so the picture includes the tab strip as well as the
		// liners tab.
		View screen = main.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// FileOutputStream does not create missing folders, so target must already exist.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/main-screen.png");

		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
		// The page switch above has no animation; idling lets the apps tab build its views.
		App.idle();
		ListView apps = (ListView) App.tab(main, 2).findViewById(R.id.list);
		// The ListView gets its adapter only after the HTTP answer is handled, so this waits up to
		// 100 rounds of 50 ms, five seconds, idling each time; if it never comes, the loop below
		// fails on the null adapter.
		for (int i = 0; i < 100 && apps.getAdapter() == null; i++) {
			Thread.sleep(50);
			App.idle();
		}
		for (int i = 0; i < apps.getAdapter().getCount(); i++) {
			// Rows are built straight from the adapter, so apps outside the visible part of the
			// list are printed too.
			View row = apps.getAdapter().getView(i, null, apps);
			System.out.println("App: " + ((TextView) row.findViewById(R.id.ltxt)).getText());
		}
		server.stop(0);
	}
}
