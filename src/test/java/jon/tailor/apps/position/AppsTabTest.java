/*
 * Robolectric tests of the main screen's apps tab, page 2, against a local HTTP server that serves
 * stub data. Before each test, the server starts on a free port and ShayariUrls.url is pointed at
 * it. The shared AppInfo.items list is reset, and AsyncTask work is routed onto a paused executor.
 * Because of that executor, a fetch runs only when a test calls runAll. The tests cover the listed
 * rows, what a tap opens, a fetch that finishes after the screen is destroyed, no network, and a
 * reply with success 0.
 */
package jon.tailor.apps.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.cards.AppsFragment;
import app.cards.ShayariUrls;
import appserver.AppListServer;

@RunWith(RobolectricTestRunner.class)
public class AppsTabTest {

	/**
	 * Queued AsyncTask work waits here until runAll, so each test chooses when a fetch runs.
	 */
	private final PausedExecutorService fetches = new PausedExecutorService();
	private HttpServer server;

	@Before
	public void serve() throws IOException {
		// Port 0 lets the system pick a free port; pointAt reads the port that was actually bound.
		server = AppListServer.start(0, Paths.get("stubs/appserver"));
		pointAt(server);
		// The static list is reset so apps fetched in an earlier test do not carry over.
		AppsFragment.AppInfo.items = new ArrayList<AppsFragment.AppInfo>();
		ShadowPausedAsyncTask.overrideExecutor(fetches);
	}

	@After
	public void stop() {
		server.stop(0);
		// shutdownNow drops any fetch a test left queued.
		fetches.shutdownNow();
	}

	private static void pointAt(HttpServer server) {
		ShayariUrls.url = "http://127.0.0.1:" + server.getAddress().getPort() + AppListServer.PATH;
	}

	private static ListView openAppsTab(SampleActivity main) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
		App.idle();
		return (ListView) App.tab(main, 2).findViewById(R.id.list);
	}

	private ListView fetchedAppsTab() {
		ListView list = openAppsTab(App.start());
		// runAll performs the fetch; the following idle delivers its result on the main looper.
		fetches.runAll();
		App.idle();
		return list;
	}

	@Test
	public void listsTheServedAppsButThisOneWithStarsAndIcons() throws InterruptedException {
		ListView list = fetchedAppsTab();
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Green Maps", ((TextView) row.findViewById(R.id.ltxt)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.rate)).getDrawable());

		ImageView icon = (ImageView) row.findViewById(R.id.licon);
		// Icons arrive asynchronously. The loop waits up to 100 rounds of a 50 ms real sleep plus
		// 250 ms of looper time, stopping as soon as a drawable is set.
		for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		assertNotNull(icon.getDrawable());
	}

	@Test
	public void aTapOpensTheStorePageElseTheWebPage() {
		ListView list = fetchedAppsTab();
		list.performItemClick(null, 0, 0);
		assertEquals(Uri.parse("market://details?id=org.example.rednotes"),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());

		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=org.example.greenmaps"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "Browser";
		// A browser is registered for the web URL. With checkActivities(true), starting an intent
		// that nothing resolves throws, so the second app's market link cannot open and the web
		// page must be started instead.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		list.performItemClick(null, 1, 1);
		assertEquals(web.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
	}

	@Test
	public void aFetchThatEndsAfterTheScreenIsGoneListsNothing() {
		ActivityController<SampleActivity> main = Robolectric.buildActivity(SampleActivity.class).setup();
		ListView list = openAppsTab(main.get());
		// The screen is destroyed while the fetch is still queued; running it afterwards must
		// leave the list without an adapter.
		main.pause().stop().destroy();
		fetches.runAll();
		App.idle();
		assertNull(list.getAdapter());
	}

	@Test
	public void noNetworkMakesNoRequestAndSuccessZeroListsNothing() throws IOException {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null network info for the mobile type simulates being offline; no fetch may be queued
		// and the list stays without an adapter.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		ListView offline = openAppsTab(App.start());
		assertFalse(fetches.hasQueuedTasks());
		assertNull(offline.getAdapter());

		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				connectivity.getActiveNetworkInfo());
		HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// This server answers every request with success 0 and nothing else.
		refusing.createContext(AppListServer.PATH, exchange -> {
			byte[] body = "{\"success\":0}".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		refusing.start();
		pointAt(refusing);
		try {
			// A success-0 reply gives an adapter with zero rows, not a missing adapter.
			assertEquals(0, fetchedAppsTab().getAdapter().getCount());
		} finally {
			// Stopped in finally so the port is released even if the assertion fails.
			refusing.stop(0);
		}
	}
}
