/*
 * Launches whatever activity the manifest's launcher intent names and checks that the tools tiles
 * are shown. It saves a PNG of the screen, then switches to the records tab and back to the home
 * fragment. NATIVE graphics mode makes draw() render real pixels into the bitmap written to
 * target/start.png.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import csxm.siwajd.afsgvr.R;

import flc.ast.fragment.Fragment2;
import flc.ast.fragment.Fragment3;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher activity from the manifest shows the tools page; the tab shows records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsToolsThenRecords() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest, so the test follows whichever activity is declared as the
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(root.findViewById(R.id.ivVideoTailor).isShown());
        assertTrue(root.findViewById(R.id.ivFigure).isShown());

        // The decor view has its size from setup's layout; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the test's working directory, and the target folder
        // must exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        root.findViewById(R.id.tvRecords).performClick();
        FragmentActivity home = (FragmentActivity) activity;
        assertTrue(visible(home, Fragment2.class));
        // Once the records fragment shows, the tools tile is no longer shown.
        assertEquals(false, root.findViewById(R.id.ivVideoTailor).isShown());
        ((HomeActivity) activity).goToHomeFragment();
        // goToHomeFragment is called directly and must show Fragment3.
        assertTrue(visible(home, Fragment3.class));
    }

    private static boolean visible(FragmentActivity activity, Class<?> type) {
        // Checks the first added fragment of the given type; gives false when none of that type is
        // added.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.isVisible();
            }
        }
        return false;
    }
}
