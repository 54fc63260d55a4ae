/*
 * Exercises SimpleTreeAdapter on a six-row tree. tree() builds rows of id, parent id and name,
 * creates an adapter with a chosen default expand level, attaches a main-looper Handler that
 * records the "check" flag of each message, and sets the adapter on a plain ListView. shownRows()
 * reads the visible nodes through getCount and getItem, tapRow() goes through
 * ListView.performItemClick, and tickCheckBox() clicks a row's check box and then idles the looper
 * so the handler has run before any assertion. JUnit makes a new instance for each test, so
 * checkMessages starts empty every time.
 */
package com.raltetor.sunshinelunch.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.raltetor.sunshinelunch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The receiver tree of the notice screens (AreaChooseReceiver, UIChooseReceiver): which rows it
 * shows, how a tap opens and closes a node, and what ticking a check box does.
 */
@RunWith(RobolectricTestRunner.class)
public class TreeListViewAdapterTest {

    private Context context;
    private ListView listView;
    /**
     * Holds the "check" flag of each handler message in arrival order; it is filled only when the
     * main looper is idled.
     */
    private final List<Boolean> checkMessages = new ArrayList<>();

    @Before
    public void setUp() {
        // A fresh ListView for each test; row views for taps and ticks are built against it.
        context = RuntimeEnvironment.getApplication();
        listView = new ListView(context);
    }

    /** Rows as AreaChooseReceiver builds them: "all" > school levels > schools. */
    private SimpleTreeAdapter<FileBean> tree(int defaultExpandLevel) throws Exception {
        List<FileBean> rows = new LinkedList<>();
        // The second argument is the parent id: 0 marks the root, 4 and 5 hang under 2 and 6 under
        // 3, as the depth-first order 1, 2, 4, 5, 3, 6 asserted below shows.
        rows.add(new FileBean(1, 0, "all"));
        rows.add(new FileBean(2, 1, "primary"));
        rows.add(new FileBean(3, 1, "middle"));
        rows.add(new FileBean(4, 2, "school A"));
        rows.add(new FileBean(5, 2, "school B"));
        rows.add(new FileBean(6, 3, "school C"));
        // defaultExpandLevel sets how deep nodes start open: 1 shows the root and its two
        // children, 10 opens every level of this three-level tree.
        SimpleTreeAdapter<FileBean> adapter = new SimpleTreeAdapter<>(listView, context, rows, defaultExpandLevel);
        // Every tick is expected to send what == 1 with a "check" boolean; a failed assertion here
        // surfaces when the looper is idled inside tickCheckBox.
        adapter.setmHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                assertEquals(1, msg.what);
                checkMessages.add(msg.getData().getBoolean("check"));
            }
        });
        listView.setAdapter(adapter);
        return adapter;
    }

    private List<String> shownRows(TreeListViewAdapter<?> adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getItem maps a visible position to its Node, so hidden nodes are skipped.
            names.add(((Node) adapter.getItem(i)).getName());
        }
        return names;
    }

    private void tapRow(TreeListViewAdapter<?> adapter, int position) {
        // getView builds a new row, which performItemClick hands to the list's item listener with
        // the position as both position and id; no layout pass is needed.
        listView.performItemClick(adapter.getView(position, null, listView), position, position);
    }

    private void tickCheckBox(TreeListViewAdapter<?> adapter, int position) {
        View row = adapter.getView(position, null, listView);
        ((CheckBox) row.findViewById(R.id.id_treenode_check)).performClick();
        // Delivers the message that the check box click posted to the main-looper handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheNodesAboveTheExpandLevelAndKeepsAllNodesInTreeOrder() throws Exception {
        SimpleTreeAdapter<FileBean> adapter = tree(1);
        // At level 1 only the root and its children show, while getAllNodes keeps every node in
        // depth-first order, not in the order added (3 was added before 4).
        assertEquals(Arrays.asList("all", "primary", "middle"), shownRows(adapter));

        List<Integer> ids = new ArrayList<>();
        for (Node node : adapter.getAllNodes()) {
            ids.add(node.getId());
        }
        assertEquals(Arrays.asList(1, 2, 4, 5, 3, 6), ids);

        assertEquals(Arrays.asList("all", "primary", "school A", "school B", "middle", "school C"),
                shownRows(tree(10)));
    }

    @Test
    public void tappingANodeOpensOrClosesItsChildren() throws Exception {
        SimpleTreeAdapter<FileBean> adapter = tree(1);

        // Tapping row 1 (primary) opens it, and its two schools are inserted right after it.
        tapRow(adapter, 1);
        assertEquals(Arrays.asList("all", "primary", "school A", "school B", "middle"), shownRows(adapter));
        tapRow(adapter, 1);
        assertEquals(Arrays.asList("all", "primary", "middle"), shownRows(adapter));

        // Closing the root hides everything; opening it again shows one level only.
        tapRow(adapter, 1);
        // Row 1 was tapped just before, so primary is open when the root is closed; the reopened
        // root still shows only primary and middle without its schools.
        tapRow(adapter, 0);
        assertEquals(Arrays.asList("all"), shownRows(adapter));
        tapRow(adapter, 0);
        assertEquals(Arrays.asList("all", "primary", "middle"), shownRows(adapter));

        // A school has no children: tapping it changes nothing.
        SimpleTreeAdapter<FileBean> open = tree(10);
        // Row 2 here is school A with every level open; with no children, the count stays at 6.
        tapRow(open, 2);
        assertEquals(6, open.getCount());
    }

    @Test
    public void tickingANodeChecksOrClearsItsWholeSubtreeAndTellsTheHandler() throws Exception {
        SimpleTreeAdapter<FileBean> adapter = tree(2);
        // The same Node objects are read after every tick, so the assertions see the adapter's
        // live state.
        List<Node> nodes = adapter.getAllNodes(); // all, primary, A, B, middle, C

        // Ticking primary checks primary and schools A and B but not the root, middle or school C:
        // the change goes down the subtree, never up.
        tickCheckBox(adapter, 1);
        assertTrue(nodes.get(1).isChecked() && nodes.get(2).isChecked() && nodes.get(3).isChecked());
        assertFalse(nodes.get(0).isChecked() || nodes.get(4).isChecked() || nodes.get(5).isChecked());

        // Ticking the root checks all six nodes, middle and school C included.
        tickCheckBox(adapter, 0);
        for (Node node : nodes) {
            assertTrue(node.isChecked());
        }
        tickCheckBox(adapter, 0);
        for (Node node : nodes) {
            assertFalse(node.isChecked());
        }
        // One message per tick, true, true, then false for the untick, and none for the children
        // changed along the way.
        assertEquals(Arrays.asList(true, true, false), checkMessages);

        // A row drawn again shows the node's state.
        nodes.get(2).setChecked(true);
        // getView binds the check box from the node, so a state set directly on the node shows in
        // a newly built row.
        View row = adapter.getView(2, null, listView);
        assertTrue(((CheckBox) row.findViewById(R.id.id_treenode_check)).isChecked());
    }
}
