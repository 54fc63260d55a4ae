/*
 * Inflates every layout file under src/main/res/layout inside a set-up AppCompatActivity and
 * collects failures by name, so one run reports all of them. It also checks that a fixed set of
 * R.id fields hold given numbers. isMerge reads each layout's root tag first, so <merge> layouts
 * are inflated attached to a parent, as they must be.
 */
package com.raltetor.sunshinelunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Every layout of the app inflates; the view ids the code names by number keep their numbers. */
@RunWith(AppTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        // Resolved against the working directory, so the test must run from the module folder;
        // elsewhere list() returns null and the loop throws.
        String[] files = new File("src/main/res/layout").list();
        List<String> failed = new ArrayList<>();
        for (String file : files) {
            String name = file.replace(".xml", "");
            // A file with no matching R.layout field throws NoSuchFieldException and fails the
            // test at once, instead of going into the list.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // a <merge> layout inflates only into its parent
                inflater.inflate(id, parent, isMerge(activity, id));
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        // Keeps an empty or wrong folder from letting the test pass with nothing inflated.
        assertTrue(files.length > 200);
        assertEquals("layouts that fail to inflate", new ArrayList<String>(), failed);
    }

    private static boolean isMerge(AppCompatActivity activity, int id) throws Exception {
        android.content.res.XmlResourceParser parser = activity.getResources().getLayout(id);
        int event;
        // Steps to the first start tag, the root element; END_DOCUMENT stops the loop for a file
        // with none, and getName is then null, so it counts as not a merge.
        while ((event = parser.next()) != org.xmlpull.v1.XmlPullParser.START_TAG
                && event != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
        }
        return "merge".equals(parser.getName());
    }

    @Test
    public void pinnedIdsKeepTheirNumbers() {
        // Any resource change that renumbers one of these ids fails here.
        assertEquals(2131230851, R.id.bt_confirm);
        assertEquals(2131231196, R.id.iv_common_title);
        assertEquals(2131231806, R.id.textCenter);
        assertEquals(2131231845, R.id.top_title);
        assertEquals(2131231889, R.id.tv_common_title);
        assertEquals(2131232239, R.id.vset_department);
        assertEquals(2131232240, R.id.vset_jurisdiction);
        assertEquals(2131232241, R.id.vset_region);
        assertEquals(2131232242, R.id.vset_school);
        assertEquals(2131232243, R.id.vset_system);
    }
}
