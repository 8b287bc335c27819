/*
 * Starts the launcher activity under Robolectric against the shared test backend and waits out its
 * splash. It then lays the window out at a fixed 1080 by 1920 size, prints every visible non-empty
 * text found by a depth-first walk, and writes a PNG of the same view tree.
 */
package com.android.pig.travel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pig.travel.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * README's start command (not part of the normal test run): the Application from the manifest and
 * the launcher MainActivity against the backend replacement; prints what the first screen shows
 * and saves a picture of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen extends AppTestCase {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        passSplash(activity);
        View root = activity.getWindow().getDecorView();
        // Exact 1080 by 1920 specs give the tree fixed bounds that match the bitmap created below,
        // so the picture covers the whole window.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("First screen of " + activity.getClass().getSimpleName() + ": " + texts);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The native graphics mode declared on the class is what lets this draw produce real
        // pixels.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run, so the absolute path is
        // printed afterwards.
        File file = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view skips its whole subtree, so text under an invisible parent is
        // never listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are added in depth-first child order, and empty ones are dropped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
