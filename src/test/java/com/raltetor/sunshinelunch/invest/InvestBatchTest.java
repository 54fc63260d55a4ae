/*
 * Checks job 8, the delivery batch screen reached from a receiving school. schoolsOfCompany
 * recreates the state the 供应排查 confirm would leave, as shared preferences plus the school list's
 * intent extras, so the test can start one screen before the batch. The first test taps a school's
 * batch button and checks the extras it passes, then the batch screen's header, ledger
 * highlighting and inspection photos. The second test builds the batch screen directly with a
 * ledger id the backend rejects, and expects the backend's message as a toast and no ledger rows.
 */
package com.raltetor.sunshinelunch.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.BatchActivity;
import com.raltetor.sunshinelunch.activities.InsetSchoolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 8 from the supply investigation: a receiving school's batch opens the delivery detail, its ledger from
 * checkNew/ledgerDetail/v3 with the investigated product highlighted, and its acceptance photos.
 */
public class InvestBatchTest extends InvestTestBase {

    /** What 供应排查's confirm leaves, then the school list the company row's button opens for 2024-05-20. */
    private InsetSchoolActivity schoolsOfCompany(String account) {
        login(account);
        // commit() writes synchronously, so the picked supplier and product are stored before the
        // activity below reads them.
        prefs().edit().putString("waresSupplierId", "6001").putString("waresId", "M601").putString("supplierName", GROWER)
                .putString("waresName", "青椒").putString("skuCode", "SKU-6001-QJ").putInt("supplierSource", 1).commit();
        // supplierId and merchantId carry the same value and skuTraceId is empty; the extras are
        // given as the school list's code reads them after a company pick.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsetSchoolActivity.class)
                .putExtra("supplierId", "5001").putExtra("supplyId", "6001").putExtra("merchantId", "5001")
                .putExtra("skuTraceId", "").putExtra("supplierName", "杭州鲜达食品配送有限公司")
                .putExtra("day", DELIVERY_DAY.toString());
        // Built after login so the screen's first request goes out with the logged-in account.
        return Robolectric.buildActivity(InsetSchoolActivity.class, intent).setup().get();
    }

    @Test
    public void schoolBatchShowsItsLedgerAndPhotos() {
        InsetSchoolActivity schools = schoolsOfCompany("city01");
        RecyclerView list = schools.findViewById(R.id.rv_inset_school);
        waitUntil(() -> row(list, "城南小学") != null);
        row(list, "城南小学").findViewById(R.id.ll_school_item_batch).performClick();
        Intent next = nextStarted(schools);
        assertEquals(BatchActivity.class.getName(), next.getComponent().getClassName());
        // The school row hands the batch screen the ledger id under the extra "id".
        assertEquals("B8001", next.getStringExtra("id"));

        BatchActivity batch = Robolectric.buildActivity(BatchActivity.class, next).setup().get();
        View screen = batch.getWindow().getDecorView();
        RecyclerView ledger = batch.findViewById(R.id.rv_batch);
        // The header texts are checked only after the ledger line shows, since both come from the
        // same answer.
        waitUntil(() -> row(ledger, "本地青椒") != null);
        assertEquals("配送批次：PS202405200001", text(screen, R.id.tv_pick_batch));
        assertEquals("赵师傅", text(screen, R.id.tv_pick_person));
        assertEquals("已验收", text(screen, R.id.tv_pick_shape));
        // the investigated product stands out from the batch's other lines
        int highlight = batch.getResources().getColor(R.color.colorTabSelected);
        TextView pepper = row(ledger, "本地青椒").findViewById(R.id.tv_pick_detail_name);
        TextView pork = row(ledger, "鲜猪后腿肉").findViewById(R.id.tv_pick_detail_name);
        assertEquals(highlight, pepper.getCurrentTextColor());
        // Only the investigated product's line takes the highlight; another line of the same batch
        // keeps a different colour.
        assertTrue(highlight != pork.getCurrentTextColor());
        assertEquals("供应商：杭州鲜达食品配送有限公司",
                text(row(ledger, "本地青椒"), R.id.tv_pick_detail_provider));
        // The location view must be VISIBLE when the batch opens from this chain.
        assertEquals(View.VISIBLE, batch.findViewById(R.id.tv_batch_location).getVisibility());

        batch.findViewById(R.id.tv_batch_inspection).performClick();
        LinearLayout photos = batch.findViewById(R.id.ll_inspection1);
        waitUntil(() -> photos.getChildCount() > 0);
        // The quarantine row holds exactly one image once the inspection answer is bound.
        assertEquals(1, ((LinearLayout) batch.findViewById(R.id.ll_quarantine1)).getChildCount());
        assertTrue(backend.requests().contains("GET checkNew/ledgerDetail/v3"));
    }

    /** A ledger id that is not the batch's: the ledger tab gives the backend's message and no lines. */
    @Test
    public void unknownBatchShowsTheBackendMessage() {
        login("city01");
        // Every extra the batch screen reads is given, so the only thing wrong is the id "B8002",
        // which the backend does not know.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchActivity.class)
                .putExtra("id", "B8002").putExtra("name", "青椒").putExtra("position", 1)
                .putExtra("wareBatchNo", "PS202405200001").putExtra("ledgerType", 1).putExtra("canteenMode", 1)
                .putExtra("deliveryId", "90001").putExtra("deliveryAttr", 2).putExtra("skuTraceId", "");
        BatchActivity batch = Robolectric.buildActivity(BatchActivity.class, intent).setup().get();
        // The toast appears only after the backend's answer, so the test waits for it before
        // reading the text.
        waitUntil(() -> latestToast() != null);
        assertEquals("配送批次不存在", latestToast());
        // A failed answer must leave the ledger list without rows.
        assertNull(row(batch.findViewById(R.id.rv_batch), "本地青椒"));
    }
}
