/*
 * Exercises the app through the real screens under Robolectric. Notes go in through the
 * ContentResolver, MainActivity is built, rows and popup menus are driven by their shadows, and
 * then the provider, the list, the started intents, widget views, toasts and preferences are
 * checked. Robolectric gives each test a fresh application, so the notes table, the preferences
 * and the launch count all start empty. The helpers below share the app and resolver fields and
 * rely on idling the main looper before a list is read.
 */
package com.draritro.anytextwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.draritro.anytextwidget.adapter.AppItem;
import com.draritro.anytextwidget.adapter.NotesCursorAdapter;
import com.draritro.anytextwidget.data.NotesContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.Date;

/** One test a feature of the app, started from MainActivity where the feature starts there. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	final Application app = RuntimeEnvironment.getApplication();
	final ContentResolver resolver = app.getContentResolver();
	/**
	 * Both the directory Uri and, with an id appended, the single-note Uri come from this
	 * constant.
	 */
	final Uri notes = NotesContentProvider.contentUri;

	/**
	 * The fixed createdon of 1000 ms makes the formatted date in a row predictable. The returned
	 * Uri points at the inserted note and is reused as an item Uri.
	 */
	Uri addNote(String text) {
		ContentValues values = new ContentValues();
		values.put("notetext", text);
		values.put("createdon", 1000L);
		return resolver.insert(notes, values);
	}

	int noteCount() {
		// try-with-resources closes the cursor even when an assertion fails.
		try (Cursor c = resolver.query(notes, null, null, null, null)) {
			return c.getCount();
		}
	}

	/**
	 * Each call builds a new activity, so onCreate and the rating check run again. The rating
	 * tests count starts this way.
	 */
	MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	ListView notesList(MainActivity activity) {
		// Idling runs posted work, such as cursor change updates, so the list reflects the
		// provider before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.listNotes);
	}

	View row(MainActivity activity, int position) {
		ListView list = notesList(activity);
		// The row is made fresh and never attached, so clicks on it act only through its own
		// listeners.
		return list.getAdapter().getView(position, null, list);
	}

	String rowText(MainActivity activity, int position) {
		return ((TextView) row(activity, position).findViewById(R.id.txtText)).getText().toString();
	}

	/** Taps the row's menu icon and picks the item, as the popup menu does. */
	void pickMenuItem(MainActivity activity, int position, int itemId) {
		row(activity, position).findViewById(R.id.imgMenuQuote).performClick();
		// The popup was created by the click above. The listener is then invoked directly with the
		// chosen item, as a real tap would.
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
	}

	Intent nextStarted() {
		// Each call removes the oldest started intent from the queue and returns null when none is
		// left. Tests must therefore read intents in the order they were started.
		return shadowOf(app).getNextStartedActivity();
	}

	NoteEditor editorFrom(Intent started) {
		assertEquals(NoteEditor.class.getName(), started.getComponent().getClassName());
		// Building from the started intent passes its extras into NoteEditor.onCreate, just as a
		// real launch does.
		return Robolectric.buildActivity(NoteEditor.class, started).setup().get();
	}

	@Test
	public void providerInsertsQueriesUpdatesAndDeletes() {
		Uri first = addNote("first");
		addNote("second");
		// The directory Uri and the item Uri must report different MIME types, as the assertions
		// spell out.
		assertEquals("vnd.android.cursor.dir/mt-notes", resolver.getType(notes));
		assertEquals("vnd.android.cursor.item/mt-note", resolver.getType(first));
		assertEquals(2, noteCount());

		ContentValues values = new ContentValues();
		values.put("notetext", "changed");
		// An update on an item Uri touches exactly one row, and a query on that Uri returns only
		// that row.
		assertEquals(1, resolver.update(first, values, null, null));
		try (Cursor c = resolver.query(first, null, null, null, null)) {
			assertTrue(c.moveToFirst());
			assertEquals("changed", c.getString(c.getColumnIndexOrThrow("notetext")));
			assertEquals(1, c.getCount());
		}
		assertEquals(1, resolver.delete(first, null, null));
		assertEquals(1, noteCount());
	}

	@Test
	public void providerRejectsUnknownUriAndInsertOnANote() {
		// A path of "x/y" under the notes Uri matches neither the directory form nor the item
		// form.
		Uri unknown = Uri.withAppendedPath(notes, "x/y");
		assertNull(resolver.getType(unknown));
		assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
		// Insert is only valid on the directory Uri. Inserting on an item Uri, here the one
		// addNote("a") returns, must throw SQLException.
		assertThrows(SQLException.class, () -> resolver.insert(addNote("a"), new ContentValues()));
	}

	@Test
	public void mainScreenListsNotesAndFollowsChanges() {
		addNote("kept");
		MainActivity activity = start();
		assertEquals(1, notesList(activity).getCount());
		assertEquals("kept", rowText(activity, 0));
		// The row shows createdon through the default date-time format, so the expected text is
		// built the same way from 1000 ms.
		assertEquals(DateFormat.getDateTimeInstance().format(new Date(1000L)),
				((TextView) row(activity, 0).findViewById(R.id.txtCreatedOn)).getText().toString());

		// A note added after the screen is up must appear once the looper idles, with no new query
		// from the test.
		addNote("later");
		assertEquals(2, notesList(activity).getCount());
	}

	@Test
	public void selectionKeepsPositions() {
		// No notes exist, so this shows that the selection is kept by position alone and does not
		// need rows.
		NotesCursorAdapter adapter = (NotesCursorAdapter) notesList(start()).getAdapter();
		adapter.toggleSelection(3);
		adapter.setSelected(1, true);
		assertTrue(adapter.getSelectedItems().get(3));
		adapter.toggleSelection(3);
		// After toggling 3 on and off, only position 1 is left, so the size is 1.
		assertEquals(1, adapter.getSelectedItems().size());
		adapter.setSelected(1, false);
		adapter.setSelected(2, true);
		android.util.SparseBooleanArray before = adapter.getSelectedItems();
		adapter.clearSelection();
		assertEquals(0, adapter.getSelectedItems().size());
		// The array read before clearSelection must still hold position 2, so clearing must not
		// empty arrays already handed out.
		assertTrue(before.get(2));
	}

	@Test
	public void addOpensEmptyEditorAndSaveInsertsNote() {
		MainActivity activity = start();
		activity.findViewById(R.id.btnAdd).performClick();
		NoteEditor editor = editorFrom(nextStarted());
		assertEquals("", editor.noteText.getText().toString());

		long before = System.currentTimeMillis();
		editor.noteText.setText("hello");
		editor.findViewById(R.id.btnSave).performClick();
		assertTrue(editor.isFinishing());
		assertEquals("hello", rowText(activity, 0));
		try (Cursor c = resolver.query(notes, null, null, null, null)) {
			c.moveToFirst();
			// The insert branch stamps System.currentTimeMillis(), so the stored time can be no
			// earlier than the time read before the click.
			assertTrue(c.getLong(c.getColumnIndexOrThrow("createdon")) >= before);
		}
	}

	@Test
	public void rowAndMenuIconPopUpNoteMenu() {
		addNote("menu");
		MainActivity activity = start();
		for (int view : new int[] { R.id.viewTop, R.id.imgMenuQuote }) {
			// Clearing the latest popup first proves that each of the two views opens a menu of
			// its own.
			ShadowPopupMenu.setLatestPopupMenu(null);
			row(activity, 0).findViewById(view).performClick();
			Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
			assertEquals(4, menu.size());
			assertEquals("Set to widget", menu.getItem(0).getTitle());
			assertEquals("Edit", menu.getItem(1).getTitle());
			assertEquals("Share", menu.getItem(2).getTitle());
			assertEquals("Delete", menu.getItem(3).getTitle());
		}
	}

	@Test
	public void setToWidgetShowsNoteOnPlacedWidget() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// createWidget places one NoteWidgetProvider widget and returns its id. Its root view is
		// the TextView that the test reads.
		int widgetId = widgets.createWidget(NoteWidgetProvider.class, R.layout.note_widget);
		addNote("on widget");
		MainActivity activity = start();
		pickMenuItem(activity, 0, R.id.menu_SetToWidget);
		assertEquals("on widget", ((TextView) widgets.getViewFor(widgetId)).getText().toString());
	}

	@Test
	public void setToWidgetWithoutWidgetDoesNothing() {
		addNote("nowhere");
		pickMenuItem(start(), 0, R.id.menu_SetToWidget);
		// With no widget placed, choosing Set to widget must leave the widgetText key, the
		// provider's KEY_TEXT, unstored.
		assertFalse(myApplication.prefs.contains("widgetText"));
	}

	@Test
	public void placedWidgetShowsLastSetNoteAfterUpdate() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int first = widgets.createWidget(NoteWidgetProvider.class, R.layout.note_widget);
		AppUtils.setNoteToWidget(7, "last set");
		// A system-style update broadcast limited to this package and to the first widget must
		// redraw it from the stored text.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.setPackage(app.getPackageName())
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { first }));
		shadowOf(Looper.getMainLooper()).idle();
		// A widget placed only after the text was set must show it too, because updates always
		// read the preferences.
		int second = widgets.createWidget(NoteWidgetProvider.class, R.layout.note_widget);
		assertEquals("last set", ((TextView) widgets.getViewFor(first)).getText().toString());
		assertEquals("last set", ((TextView) widgets.getViewFor(second)).getText().toString());
	}

	@Test
	public void editOpensNoteAndSaveUpdatesIt() {
		addNote("old text");
		MainActivity activity = start();
		pickMenuItem(activity, 0, R.id.menu_Edit);
		NoteEditor editor = editorFrom(nextStarted());
		assertEquals("old text", editor.noteText.getText().toString());
		editor.noteText.setText("new text");
		editor.findViewById(R.id.btnSave).performClick();
		assertEquals("new text", rowText(activity, 0));
		// A saved edit updates the row in place, so the note count stays at 1.
		assertEquals(1, noteCount());
	}

	@Test
	public void shareSendsNoteTextThroughChooser() {
		addNote("share me");
		MainActivity activity = start();
		pickMenuItem(activity, 0, R.id.menu_Share);
		Intent chooser = nextStarted();
		// Share must wrap a plain-text ACTION_SEND in a chooser. The inner intent carries the note
		// text and the subject "Notes Widget".
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("share me", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Notes Widget", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void deleteRemovesNoteFromProviderAndList() {
		addNote("gone");
		MainActivity activity = start();
		pickMenuItem(activity, 0, R.id.menu_Delete);
		assertEquals(0, noteCount());
		// A delete from the menu must empty both the provider and the list.
		assertEquals(0, notesList(activity).getCount());
	}

	@Test
	public void menuOpenedBeforeARebindActsOnItsOwnNote() {
		addNote("opened");
		addNote("rebound");
		MainActivity activity = start();
		ListView list = notesList(activity);
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.imgMenuQuote).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// Rebinding the same row view to position 1, as list recycling does, must not redirect the
		// open menu. Delete still removes the note the menu was opened on, the first one, and
		// leaves "rebound" as the only row.
		list.getAdapter().getView(1, row, list);
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_Delete));
		assertEquals(1, noteCount());
		assertEquals("rebound", rowText(activity, 0));
	}

	@Test
	public void drawerShowsItemsAndSwitchesScreens() {
		MainActivity activity = start();
		ListView drawer = activity.drawerList;
		View about = drawer.getAdapter().getView(1, null, drawer);
		assertEquals("About", ((TextView) about.findViewById(R.id.title)).getText().toString());
		assertEquals(R.drawable.ic_drawer_about, shadowOf(((android.widget.ImageView) about
				.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
		// The row background is a state list: when activated it shows theme_color, and otherwise
		// it has no drawable at all.
		StateListDrawable states = (StateListDrawable) about.findViewById(R.id.viewListItem).getBackground();
		states.setState(new int[] { android.R.attr.state_activated });
		assertEquals(activity.getResources().getColor(R.color.theme_color),
				((ColorDrawable) states.getCurrent()).getColor());
		states.setState(new int[0]);
		assertNull(states.getCurrent());

		// Tapping About must check it, show the about frame, hide the notes pane and add an
		// AboutAppFragment. Tapping Notes then reverses the visibility.
		shadowOf(drawer).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, drawer.getCheckedItemPosition());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.frameAbout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.viewNotes).getVisibility());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameAbout) instanceof AboutAppFragment);

		shadowOf(drawer).performItemClick(0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.viewNotes).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.frameAbout).getVisibility());
	}

	Spinner fontSpinner(String text) {
		// Id 5 opens the editor in update mode. Only the font spinner is used, so no note with
		// that id needs to exist.
		NoteEditor.showNoteDialog(5, text);
		return (Spinner) editorFrom(nextStarted()).findViewById(R.id.spinnerFonts);
	}

	String fontRow(Spinner spinner, int position) {
		return ((TextView) spinner.getAdapter().getView(position, null, spinner)).getText().toString();
	}

	@Test
	public void fontPickerListsFontsAndSetsEditorFont() {
		Spinner spinner = fontSpinner("Hi");
		assertEquals(3, spinner.getAdapter().getCount());
		TextView row = (TextView) spinner.getAdapter().getView(1, null, spinner);
		// Each font row shows the font name, a line break and the note text, in black and in its
		// own font file.
		assertEquals(" DejaVuSerif\n Hi", row.getText().toString());
		assertEquals(Color.BLACK, row.getCurrentTextColor());
		assertEquals("fonts/DejaVuSerif.ttf", shadowOf(row.getTypeface()).getFontDescription().getFamilyName());

		// Selecting position 2 must run onItemSelected and give the text box the DejaVuSansMono
		// typeface.
		spinner.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		NoteEditor editor = (NoteEditor) spinner.getContext();
		assertEquals("fonts/DejaVuSansMono.ttf",
				shadowOf(editor.noteText.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void fontPreviewCutsAfterTwentyCharsAndTurnsWhiteWhenDark() {
		// A 20-character text is shown whole. The 21-character text is cut to its first 20
		// characters followed by "..".
		assertEquals(" DejaVuSans\n 12345678901234567890", fontRow(fontSpinner("12345678901234567890"), 0));
		// Setting the isDark preference to true must turn the preview text white.
		myApplication.prefs.edit().putBoolean("isDark", true).commit();
		Spinner spinner = fontSpinner("123456789012345678901");
		assertEquals(" DejaVuSans\n 12345678901234567890..", fontRow(spinner, 0));
		assertEquals(Color.WHITE, ((TextView) spinner.getAdapter().getView(0, null, spinner)).getCurrentTextColor());
	}

	AboutAppFragment openAbout(MainActivity activity) {
		// Idling after the click lets the fragment transaction commit, so the fragment can be
		// found.
		shadowOf(activity.drawerList).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();
		return (AboutAppFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameAbout);
	}

	@Test
	public void aboutScreenShowsVersionAndStartsEachTarget() {
		MainActivity activity = start();
		AboutAppFragment about = openAbout(activity);
		View view = about.getView();
		// The About screen must show "Version: 1.0" and a visible Like view.
		assertEquals("Version: 1.0", ((TextView) view.findViewById(R.id.txtVersion)).getText().toString());
		assertEquals("Like", about.likeView.getText().toString());
		assertTrue(about.likeView.isShown());
		String marketUrl = activity.getString(R.string.txt_market_url);

		// Each tap below starts exactly one intent, and the intents are read back in tap order:
		// Rate Us, Share, the Twitter icon.
		view.findViewById(R.id.btnRateUs).performClick();
		assertEquals("market://details?id=com.draritro.anytextwidget", nextStarted().getDataString());

		view.findViewById(R.id.btnShare).performClick();
		Intent share = nextStarted();
		assertEquals(InviteFriendsActivity.class.getName(), share.getComponent().getClassName());
		assertTrue(share.getBooleanExtra("isSharing", false));

		view.findViewById(R.id.imgTweeter).performClick();
		Intent twitter = nextStarted();
		assertEquals(Intent.ACTION_VIEW, twitter.getAction());
		assertEquals(about.twitterUrl, twitter.getDataString());

		view.findViewById(R.id.imgFB).performClick();
		// The Facebook icon starts no intent. Instead, the fragment's share dialog must hold
		// content whose link is the market URL.
		assertEquals(Uri.parse(marketUrl), about.shareDialog.shown.link);

		view.findViewById(R.id.imgGPlus).performClick();
		// The Google Plus icon starts its ACTION_SEND for a result, so it is read from the
		// activity rather than from the app queue.
		Intent plus = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_SEND, plus.getAction());
		assertEquals("Try the awesome app (free) " + marketUrl, plus.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateUsWithoutStoreShowsToast() {
		// With activity checking on, Robolectric throws ActivityNotFoundException for an intent
		// nothing resolves. This drives RateUsLauncher into its toast branch.
		shadowOf(app).checkActivities(true);
		openAbout(start()).getView().findViewById(R.id.btnRateUs).performClick();
		assertEquals(app.getString(R.string.txt_MarketNA), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inviteListsTextAppsAndSendsInviteToPicked() {
		ResolveInfo chat = new ResolveInfo();
		chat.activityInfo = new ActivityInfo();
		chat.activityInfo.packageName = "org.example.chat";
		chat.activityInfo.name = "org.example.chat.Send";
		chat.nonLocalizedLabel = "Chat";
		// This registers one plain-text send target, so queryIntentActivities in
		// InviteFriendsActivity returns exactly one row, labelled "Chat".
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);

		openAbout(start()).getView().findViewById(R.id.btnShare).performClick();
		InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class, nextStarted())
				.setup().get();
		ListView list = invite.getListView();
		assertEquals(1, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Chat", ((TextView) row.findViewById(R.id.txtAppName)).getText().toString());

		// Tapping the row must send the market URL only to org.example.chat.
		shadowOf(list).performItemClick(0);
		Intent sent = nextStarted();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("org.example.chat", sent.getPackage());
		assertEquals(invite.getString(R.string.txt_market_url), sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void appItemResetRestoresStartValues() {
		AppItem item = new AppItem();
		item.title = "t";
		item.subtitle = "s";
		item.packageName = "p";
		item.icon = new ColorDrawable(Color.RED);
		item.count = 3;
		// reset must restore the starting values: empty strings for the three texts, a null icon
		// and a count of 0.
		item.reset();
		assertEquals("", item.title + item.subtitle + item.packageName);
		assertNull(item.icon);
		assertEquals(0, item.count);
	}

	@Test
	public void ratePromptShowsOnFifthStartAndRemindRestartsCount() {
		// Starts one to four show no prompt. The fifth start, within the same fresh test, must
		// show the dialog.
		for (int i = 0; i < 4; i++)
			start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button must set launch_count back to 0 in the preferences.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, myApplication.prefs.getLong("launch_count", -1));
	}

	@Test
	public void reviewSetsFlagAndToastsWithoutStore() {
		shadowOf(app).checkActivities(true);
		// A stored count of 4 makes the next start the fifth, so one start is enough to raise the
		// prompt.
		myApplication.prefs.edit().putLong("launch_count", 4).commit();
		start();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button must record isRateclicked and then fail to find a store, which shows
		// the toast.
		assertTrue(myApplication.prefs.getBoolean("isRateclicked", false));
		assertEquals(app.getString(R.string.txt_MarketNA), ShadowToast.getTextOfLatestToast());

		ShadowAlertDialog.reset();
		start();
		// Once isRateclicked is set, a further start must show no prompt.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
