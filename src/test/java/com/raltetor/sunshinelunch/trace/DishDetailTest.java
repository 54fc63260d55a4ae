/*
 * Checks the dish card reached from a menu row. The school account picks MENU_DAY and taps the
 * row's detail button, and VarietyDetailActivity is built from the started intent. The test waits
 * for the dish name before reading the category lines and the nutrient and ingredient columns
 * through cell. Tapping the company line then opens UnitDetailActivity with the supplier id. A
 * second test builds the card directly with a dish id the backend rejects; it expects the
 * backend's message as a toast and an empty card.
 */
package com.raltetor.sunshinelunch.trace;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.activities.UnitDetailActivity;
import com.raltetor.sunshinelunch.activities.VarietyDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 7, dish detail: a menu row's detail button shows the dish card, its nutrients and its ingredients. */
public class DishDetailTest extends TraceTest {

    @Test
    public void menuRowOpensTheDishCardAndItsSupplier() {
        MainActivity main = login("school01");
        openTraceTab(main);
        pickDay(main.getWindow().getDecorView(), MENU_DAY);
        RecyclerView menu = main.findViewById(R.id.rv_retro_lunch);
        waitUntil(() -> row(menu, "青椒肉丝") != null);
        row(menu, "青椒肉丝").findViewById(R.id.ll_va_detail).performClick();
        Intent next = nextStarted(main);
        assertEquals(VarietyDetailActivity.class.getName(), next.getComponent().getClassName());

        VarietyDetailActivity dish = Robolectric.buildActivity(VarietyDetailActivity.class, next).setup().get();
        View screen = dish.getWindow().getDecorView();
        // The name stays empty until the detail answer is bound, so its length is the readiness
        // signal.
        waitUntil(() -> text(screen, R.id.tv_info_detail_name).length() > 0);
        assertShown(screen, R.id.tv_info_detail_name, "青椒肉丝");
        assertShown(screen, R.id.tv_variety_category, "类别：热菜");
        assertShown(screen, R.id.tv_variety_technology, "工艺：滑炒");
        assertShown(screen, R.id.tv_variety_cooking, "菜系：浙菜");
        assertShown(screen, R.id.tv_info_company, "杭州鲜达食品配送有限公司");
        // nutrients and ingredients alternate between the two columns
        assertEquals("蛋白质：12.6g\n", cell(dish.findViewById(R.id.ll_nutrition_left), 0));
        assertEquals("脂肪：9.8g\n", cell(dish.findViewById(R.id.ll_nutrition_right), 0));
        assertEquals("热量：156kcal\n", cell(dish.findViewById(R.id.ll_nutrition_right), 1));
        assertEquals("猪肉：60g\n", cell(dish.findViewById(R.id.ll_information_material_left), 0));
        assertEquals("青椒：40g\n", cell(dish.findViewById(R.id.ll_information_material_right), 0));

        dish.findViewById(R.id.ll_info_company).performClick();
        next = nextStarted(dish);
        // On this screen the supplier id travels under the key supplierid, unlike the supplierId
        // key the supplier screen gets in SchoolTraceTest.
        assertEquals("5001", next.getStringExtra("supplierid"));
        UnitDetailActivity unit = Robolectric.buildActivity(UnitDetailActivity.class, next).setup().get();
        waitUntil(() -> text(unit.getWindow().getDecorView(), R.id.tv_unit_name).length() > 0);
        assertShown(unit.getWindow().getDecorView(), R.id.tv_unit_name, "杭州鲜达食品配送有限公司");
    }

    /** A dish the backend does not know: its message, and the card stays empty. */
    @Test
    public void unknownDishShowsTheBackendMessage() {
        login("school01");
        // The extras are the keys this screen reads, spelled as they stand (including dashesIds);
        // D999 is an id the seeded backend does not have.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VarietyDetailActivity.class)
                .putExtra("dashesIds", "D999").putExtra("packageId", "PD0").putExtra("arrangeDate", "2024-05-20");
        VarietyDetailActivity dish = Robolectric.buildActivity(VarietyDetailActivity.class, intent).setup().get();
        // The toast text comes from the backend's answer, so once it shows, that answer has been
        // handled.
        waitUntil(() -> "菜品不存在".equals(latestToast()));
        assertEquals("", text(dish.getWindow().getDecorView(), R.id.tv_info_detail_name));
        // No nutrient cell is added when the answer carries no dish.
        assertEquals(0, ((LinearLayout) dish.findViewById(R.id.ll_nutrition_left)).getChildCount());
    }

    /**
     * Reads the left_text view inside the column's child at index; an index past the last child
     * gives a null child and fails the test with a NullPointerException.
     */
    private static String cell(LinearLayout column, int index) {
        return ((TextView) column.getChildAt(index).findViewById(R.id.left_text)).getText().toString();
    }
}
