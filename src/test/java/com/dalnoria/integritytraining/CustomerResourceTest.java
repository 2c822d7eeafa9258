/*
 * Covers ClientResourcesActivity and CustomerResourceDetailActivity against the stub server, whose
 * stored data `db()` exposes. The first test makes customerdetail.php fail before the detail
 * screen starts. It then shows that submitting a fully filled enquiry only repeats the network
 * toast and stores nothing. The second test walks the category pager to the second page's list and
 * opens row 1. It submits first with a wrong verification code and then with the code read from
 * tv_code. Finally it checks the saved enquiry field by field.
 */
package com.dalnoria.integritytraining;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dalnoria.integritytraining.controller.ClientResourcesActivity;
import com.dalnoria.integritytraining.controller.CustomerResourceDetailActivity;
import com.dalnoria.integritytraining.fragment.CustomerResourceFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Customer resources by category, a resource's detail and an enquiry about it. */
public class CustomerResourceTest extends AppTestBase {

    @Test
    public void enquiryNeedsTheResourcesDetail() throws Exception {
        // The route fails before login and before the activity starts, so the detail load itself
        // fails.
        failRoute("customerdetail.php");
        login();
        CustomerResourceDetailActivity detail = start(CustomerResourceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerResourceDetailActivity.class).putExtra("id", "4"));
        // This toast comes from the failed detail load, not from the submit.
        waitUntil(() -> "網絡請求異常，請稍後再試".equals(ShadowToast.getTextOfLatestToast()));
        type(detail, R.id.et_name, "梁先生");
        type(detail, R.id.et_phone, "65550000");
        type(detail, R.id.et_email, "leung@example.com");
        // The code shown in tv_code is copied in so that verification passes and only the missing
        // detail can stop the submit.
        type(detail, R.id.et_code, text(detail.findViewById(R.id.tv_code)));
        // Resetting toasts makes the assertion after the submit depend on the submit alone.
        ShadowToast.reset();
        detail.findViewById(R.id.tv_submit).performClick();
        settle(300);
        assertEquals("網絡請求異常，請稍後再試", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals(0, db().getAsJsonArray("enquiries").size());
    }

    @Test
    public void categoryListDetailAndEnquiry() throws Exception {
        ClientResourcesActivity res = MeTabTest.open(MeTabTest.meTab(), R.id.layout_client, ClientResourcesActivity.class);
        ViewPager pager = res.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("個人客戶", pager.getAdapter().getPageTitle(1));
        // Switching to page 1 creates its fragment. `settle` gives its list time to load.
        pager.setCurrentItem(1);
        settle(500);
        RecyclerView rv = null;
        for (Fragment f : res.getSupportFragmentManager().getFragments()) {
            // The fragment manager can also hold the other page's fragment, so the list is taken
            // only from the fragment whose EXTRA_FLAG is "2".
            if (f instanceof CustomerResourceFragment && "2".equals(f.getArguments().getString(CustomerResourceFragment.EXTRA_FLAG))) {
                rv = f.getView().findViewById(R.id.recycle_view);
            }
        }
        // The list is copied into an effectively final local so that the lambda below can use it.
        RecyclerView list = rv;
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("危疾保障", MeTabTest.rowText(list, 1, R.id.tv_title));
        MeTabTest.row(list, 1).performClick();
        CustomerResourceDetailActivity detail = next(res, CustomerResourceDetailActivity.class);
        waitUntil(() -> "危疾保障".equals(text(detail.findViewById(R.id.tv_title))));
        assertEquals("確診即賠，多次賠償選項。", text(detail.findViewById(R.id.tv_content)));

        type(detail, R.id.et_name, "梁先生");
        type(detail, R.id.et_phone, "65550000");
        type(detail, R.id.et_email, "leung@example.com");
        type(detail, R.id.et_company_name, "梁氏貿易");
        type(detail, R.id.et_content, "想了解保費");
        // With the wrong code "x", the refusal toast is already present right after the click, and
        // the screen stays open.
        type(detail, R.id.et_code, "x");
        detail.findViewById(R.id.tv_submit).performClick();
        assertEquals("請輸入正確的驗證碼", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        settle(100);

        // The correct code is again read from the screen's tv_code.
        type(detail, R.id.et_code, text(detail.findViewById(R.id.tv_code)));
        detail.findViewById(R.id.tv_submit).performClick();
        // Waits until the captcha toast is replaced, then expects the success toast and the screen
        // to finish.
        waitUntil(() -> !"請輸入正確的驗證碼".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        JsonArray enquiries = db().getAsJsonArray("enquiries");
        // The new enquiry is taken as the last element of the stored array.
        JsonObject e = enquiries.get(enquiries.size() - 1).getAsJsonObject();
        assertEquals("4", e.get("resource").getAsString());
        // The five typed fields are joined with "|" so that one assertion compares them in the
        // order they were entered.
        assertEquals("梁先生|65550000|leung@example.com|梁氏貿易|想了解保費", e.get("name").getAsString() + "|" + e.get("tel").getAsString()
                + "|" + e.get("email").getAsString() + "|" + e.get("company").getAsString() + "|" + e.get("remark").getAsString());
        assertEquals("101", e.get("uid").getAsString());
    }
}
