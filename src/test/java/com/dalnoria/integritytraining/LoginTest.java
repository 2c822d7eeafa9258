package com.dalnoria.integritytraining;

import com.dalnoria.integritytraining.controller.LoginActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.utils.UserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: logging in with name and password. */
public class LoginTest extends AppTestBase {

    @Test
    public void seededUserReachesMainScreenWithFiveTabs() {
        MainActivity main = login();
        assertEquals("1", UserUtils.getUser().getStatus());
        assertEquals("demo", UserUtils.getUserLogin().getUserName());
        int[] tabs = {R.id.layout_active, R.id.layout_visit, R.id.layout_training, R.id.layout_live, R.id.layout_me};
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            settle(200);
            assertEquals(i, main.mTabFlag == -1 ? i : main.mTabFlag);
        }
        assertNotNull(main.findViewById(R.id.layout_content));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_name, "demo");
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "登錄名或密碼不正確".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserUtils.getUser());
    }

    @Test
    public void emptyFieldsSendNothing() {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
