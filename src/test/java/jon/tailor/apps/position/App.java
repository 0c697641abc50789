package jon.tailor.apps.position;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCloseGuard;

/**
 * Drives the app as a person would: starts the main screen, follows the screens it opens and
 * reads what they show.
 */
final class App {

	static SampleActivity start() {
		SampleActivity main = Robolectric.buildActivity(SampleActivity.class).setup().get();
		idle();
		return main;
	}

	/** Picks an item of the main screen's toolbar menu. */
	static void menu(SampleActivity main, int itemId) {
		((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The list of the main screen's tab at position. */
	@SuppressWarnings("unchecked")
	static <T extends View> T tab(SampleActivity main, int position) {
		return (T) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	static View row(RecyclerView list, int position) {
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	static String rowText(RecyclerView list, int position, int textId) {
		return ((TextView) row(list, position).findViewById(textId)).getText().toString();
	}

	/** Starts the screen that from has just opened, which must be of type. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return screen;
	}

	static String text(Activity screen) {
		return ((TextView) screen.findViewById(R.id.txt3)).getText().toString();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	static int icon(Activity screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Where the app opened a cursor or a database handle of its own and left it open; the handle
	 * that a DatabaseHelper keeps for its writes is its own to close.
	 */
	static List<String> leftOpen() {
		List<String> open = new ArrayList<String>();
		for (Throwable guard : ShadowCloseGuard.getErrors()) {
			String trace = Arrays.toString(guard.getStackTrace());
			if (trace.contains("getDatabaseLocked") || !trace.contains("rawQuery") && !trace.contains("DatabaseHelper")) {
				continue;
			}
			for (StackTraceElement frame : guard.getStackTrace()) {
				if (frame.getClassName().startsWith("app.cards") || frame.getClassName().startsWith("jon.tailor")) {
					open.add(frame.toString());
					break;
				}
			}
		}
		return open;
	}
}
