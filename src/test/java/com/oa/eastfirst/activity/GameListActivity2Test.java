/*
 * Robolectric test of the tool-group list screen. It first lets the game center fill the game
 * cache, then installs one package and opens the group screen by title. It expects apps that are
 * not installed listed before installed ones, with matching button labels.
 */
package com.oa.eastfirst.activity;

import static com.selbevia.code.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selbevia.code.TestSupport;
import com.selbevia.code.util.CacheManager;
import com.selbevia.rrbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.Backend;

@RunWith(RobolectricTestRunner.class)
public class GameListActivity2Test {

    @Test
    public void deskAppsOfTheGroupNotInstalledFirstWithoutThisApp() throws Exception {
        Backend backend = TestSupport.backend();
        // The game center runs first. The await that follows blocks until the list it loads is
        // stored in the cache under "GameDateList", which this test needs before the group screen
        // opens.
        Robolectric.buildActivity(GameListActivity.class).setup();
        await(() -> CacheManager.getInstance(RuntimeEnvironment.getApplication()).getAsObject("GameDateList") != null);
        PackageInfo calculator = new PackageInfo();
        calculator.packageName = "com.vendor.calculator";
        // Only the calculator is installed in the shadow package manager. This makes it the one
        // row expected last, with an "open" label.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(calculator);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameListActivity2.class).putExtra("TITLE", "常用工具");
        GameListActivity2 activity = Robolectric.buildActivity(GameListActivity2.class, intent).setup().get();
        assertEquals("常用工具", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The rows that are not installed come first, and the installed calculator comes last.
        assertEquals(Arrays.asList("手电筒", "天气", "计算器"), GameListActivityTest.names(list));
        // The first row is not installed, so it offers install. The third row is the calculator,
        // which is installed, so it offers open.
        assertEquals("安装", ((TextView) list.getChildAt(0).findViewById(R.id.tv_button)).getText().toString());
        assertEquals("打开", ((TextView) list.getChildAt(2).findViewById(R.id.tv_button)).getText().toString());

        // The title bar's left button ends the screen.
        activity.findViewById(com.mobilewindowlib.R.id.title_left).performClick();
        assertTrue(activity.isFinishing());
        backend.stop();
    }
}
