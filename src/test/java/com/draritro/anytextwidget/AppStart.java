/*
 * Builds one MainActivity under Robolectric with native graphics and prints the text of every
 * drawer row and notes row. It then draws the whole window into a bitmap and saves it as a PNG.
 */
package com.draritro.anytextwidget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its host does (README: mvn test -Dtest=AppStart): builds MainActivity,
 * prints what the screen lists and writes target/main-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// setup() runs the activity through create, start, resume and visible, so its views exist
		// and the window is laid out before it is measured below.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		print("Drawer", activity.drawerList);
		print("Notes", (ListView) activity.findViewById(R.id.listNotes));
		// The Add button is a TextView subclass, so the cast reads its label.
		System.out.println("Button: " + ((TextView) activity.findViewById(R.id.btnAdd)).getText());

		View window = activity.getWindow().getDecorView();
		// The NATIVE graphics mode makes this drawing produce real pixels. If the decor view had
		// zero width or height, createBitmap would throw.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The target folder must already exist. Maven creates it, and otherwise FileOutputStream
		// throws FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: target/main-screen.png");
	}

	private static void print(String name, ListView list) {
		Adapter adapter = list.getAdapter();
		System.out.println(name + ": " + adapter.getCount() + " rows");
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter inflate a fresh row for each position.
			View row = adapter.getView(i, null, list);
			System.out.println("  " + text(row));
		}
	}

	/**
	 * Walks the view tree depth-first. Each TextView adds its text, with line breaks turned into
	 * spaces and a trailing space. Other leaf views add nothing. For example, TextViews "a" and
	 * "b\nc" give "a b c ".
	 */
	private static String text(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText().toString().replace('\n', ' ') + " ";
		StringBuilder b = new StringBuilder();
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				b.append(text(((android.view.ViewGroup) view).getChildAt(i)));
		return b.toString();
	}
}
