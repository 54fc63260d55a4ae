/*
 * Covers certificates during acceptance for school01 switched to authorise 1 with merchant M2001
 * and GPS on. The first test goes from the detail to the category screen to the edit screen, each
 * opened from the intent the screen before it started for a result, and hands every result back by
 * hand with receiveResult. It then accepts and checks the delivery photo in imageList and the
 * certificate in imageList2. The second test sets authorise back to 0 and checks that a category's
 * add cell opens the camera.
 */
package com.raltetor.sunshinelunch.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.check.activity.CertCateActivity;
import com.raltetor.sunshinelunch.check.activity.CheckDetailActivity;
import com.raltetor.sunshinelunch.check.activity.EditCertActivity;

import org.junit.Before;
import org.junit.Test;

/** 检验检疫证: a merchant-receiving school (authorise 1) adds a certificate photo per category and accepts with it. */
public class CertificateTest extends CheckTestBase {

    @Before
    public void merchantAccountWithGps() {
        // The user record is changed before login, so the login answer already carries these
        // values.
        JsonObject user = backend.store.find("users", "account", "school01");
        user.addProperty("authorise", 1);
        user.addProperty("refOrgMerchantId", "M2001");
        enableGps();
    }

    private CheckDetailActivity openDetail() {
        login("school01");
        return openDetail(openDeliveries(false), "PS20240521001");
    }

    private static Intent startedForResult(Activity screen) {
        // getNextStartedActivityForResult returns a wrapper; only its intent is needed to build
        // the next screen.
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    @Test
    public void certificatePhotoIsAcceptedWithItsMaterials() throws Exception {
        CheckDetailActivity detail = openDetail();
        // With no certificate yet, the tag asks for one to be uploaded.
        assertEquals("暂无检验检疫证，请上传补全", ((TextView) detail.findViewById(R.id.tv_cert_tag)).getText().toString());
        detail.findViewById(R.id.iv_more).performClick();
        Intent cateIntent = startedForResult(detail);
        CertCateActivity cates = open(CertCateActivity.class, cateIntent);
        View rice = cates.findViewById(R.id.cate1);
        assertEquals("大米检验合格证", ((TextView) rice.findViewById(R.id.point_right_03)).getText().toString());
        assertEquals("鲜蛋动物检疫合格证明",
                ((TextView) cates.findViewById(R.id.cate2).findViewById(R.id.point_right_03)).getText().toString());
        // This delivery has two certificate categories, so the third cell stays hidden.
        assertEquals(View.GONE, cates.findViewById(R.id.cate3).getVisibility());

        // The rice category's add button opens the edit screen for that certificate and its
        // material.
        rice.findViewById(R.id.iv_addmore).performClick();
        Intent editIntent = startedForResult(cates);
        EditCertActivity edit = open(EditCertActivity.class, editIntent);
        assertEquals("大米检验合格证", ((TextView) edit.findViewById(R.id.tv_voucher)).getText().toString());
        assertEquals("东北大米", ((TextView) edit.findViewById(R.id.tv_edit_materiel)).getText().toString());
        // Saving without a photo is refused and the edit screen stays open.
        edit.findViewById(R.id.save_bt).performClick();
        assertEquals("请至少选择一张照片!", latestToast());
        putPhoto("rice-certificate.jpg");
        pickPhoto(edit, edit.findViewById(R.id.tfpic_group));
        edit.findViewById(R.id.save_bt).performClick();
        assertTrue(edit.isFinishing());
        // The edit screen's result is handed back with the original request intent, as the
        // framework would on return.
        shadowOf(cates).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        cates.findViewById(R.id.save_bt).performClick();
        assertTrue(cates.isFinishing());
        // Passing the category result back to the detail changes the tag to ask for a check for
        // missing certificates.
        shadowOf(detail).receiveResult(cateIntent, shadowOf(cates).getResultCode(), shadowOf(cates).getResultIntent());
        assertEquals("请核对检验检疫证是否遗漏", ((TextView) detail.findViewById(R.id.tv_cert_tag)).getText().toString());

        // The detail still needs its own picture before accept; the certificate alone does not
        // satisfy it.
        pickPhoto(detail, detail.findViewById(R.id.tfpic_group));
        detail.findViewById(R.id.check_bt).performClick();
        confirm("请确认验收数量是否正确\n验收后不可再修改!");
        waitUntil(() -> "已验收".equals(((TextView) detail.findViewById(R.id.check_state_tv)).getText().toString()));

        JsonObject stored = stored("check_deliveries", "id", "90001");
        // imageList holds the delivery photo and imageList2 the certificates, one each.
        assertEquals(1, stored.getAsJsonArray("imageList").size());
        JsonArray certificates = stored.getAsJsonArray("imageList2");
        assertEquals(1, certificates.size());
        JsonObject certificate = certificates.get(0).getAsJsonObject();
        // voucherId is stored as the category's display name, and skuList ties the certificate to
        // the rice material's trace id.
        assertEquals("大米检验合格证", text(certificate, "voucherId"));
        assertTrue(text(certificate, "imageKey").startsWith("app/"));
        assertEquals("SKU1001", text(certificate.getAsJsonArray("skuList").get(0).getAsJsonObject(), "skuTraceId"));
    }

    /** A category's add cell, 拍照 (a merchant school's category groups have no add cell: school01 as seeded). */
    @Test
    public void categoryCameraOpensTheCamera() {
        // Overrides the value set in @Before; it has to happen before openDetail logs in.
        backend.store.find("users", "account", "school01").addProperty("authorise", 0);
        CheckDetailActivity detail = openDetail();
        detail.findViewById(R.id.iv_more).performClick();
        CertCateActivity cates = open(CertCateActivity.class, startedForResult(detail));
        // The add cell offers photo sources, and choosing the camera entry starts a capture for a
        // result.
        choosePhotoSource(cates.findViewById(R.id.cate2).findViewById(R.id.tfpic_group), "拍照");
        Intent camera = startedForResult(cates);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture is told where to write its output, a URI ending in /image.jpg.
        assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith("/image.jpg"));
    }
}
