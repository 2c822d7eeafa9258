/*
 * Tests logging in. The seeded user reaches the main screen, where each of the five bottom tabs
 * highlights alone. The main screen, rebuilt from saved state, shows its home tab exactly once.
 * Wrong or empty credentials keep the login screen open and store no user in UserUtils.
 */
package com.dalnoria.integritytraining;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dalnoria.integritytraining.controller.LoginActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.fragment.HomeFragment;
import com.dalnoria.integritytraining.fragment.LiveFragment;
import com.dalnoria.integritytraining.fragment.MainFragment;
import com.dalnoria.integritytraining.fragment.MeFragment;
import com.dalnoria.integritytraining.fragment.TrainingFragment;
import com.dalnoria.integritytraining.fragment.VisitFragment;
import com.dalnoria.integritytraining.utils.UserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with name and password. */
public class LoginTest extends AppTestBase {

    @Test
    public void seededUserReachesMainScreenWithFiveTabs() {
        MainActivity main = login();
        // A successful login stores both the user and the login name in UserUtils.
        assertEquals("1", UserUtils.getUser().getStatus());
        assertEquals("demo", UserUtils.getUserLogin().getUserName());
        int[] tabs = {R.id.layout_active, R.id.layout_visit, R.id.layout_training, R.id.layout_live, R.id.layout_me};
        int[] labels = {R.id.tv_tab_a, R.id.tv_tab_b, R.id.tv_tab_c, R.id.tv_tab_d, R.id.tv_tab_e};
        int on = main.getResources().getColor(R.color.blue_text);
        // Tabs are clicked last to first, so the final click lands on layout_active and the home
        // fragment is the one shown for the check below.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main.findViewById(tabs[i]));
            settle(200);
            for (int j = 0; j < labels.length; j++) {
                // Only the label of the tab just clicked has the highlight colour; all others
                // differ.
                assertEquals(i == j, ((TextView) main.findViewById(labels[j])).getCurrentTextColor() == on);
            }
        }
        List<Class<?>> visible = main.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isVisible).map(Object::getClass).collect(Collectors.toList());
        // Ending on the first tab, MainFragment is visible and none of the other tab fragments is.
        assertTrue(visible.contains(MainFragment.class));
        for (Class<?> tab : Arrays.asList(VisitFragment.class, TrainingFragment.class, LiveFragment.class, MeFragment.class)) {
            assertFalse(visible.contains(tab));
        }
    }

    /** Made again from its saved state (a turn, a restored process), the main screen shows its home tab once and nothing over it. */
    @Test
    public void recreatedMainScreenShowsTheHomeTabOnce() {
        MainActivity main = login();
        // The Me tab is chosen first, so a restore that kept the previous tab would show it.
        click(main.findViewById(R.id.layout_me));
        settle(200);
        // recreate() takes the activity through save and restore, as a turn or process restore
        // would.
        MainActivity again = controller(main).recreate().get();
        settle(300);
        List<Class<?>> visible = again.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isVisible).map(Object::getClass).collect(Collectors.toList());
        // Counting catches restored fragments being added a second time on top of the saved ones.
        assertEquals(1, visible.stream().filter(MainFragment.class::equals).count());
        assertEquals(1, visible.stream().filter(HomeFragment.class::equals).count());
        assertFalse(visible.contains(MeFragment.class));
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
        // Any non-empty toast passes; no exact text is required here.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
