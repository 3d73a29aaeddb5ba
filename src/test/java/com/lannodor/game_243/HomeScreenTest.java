package com.lannodor.game_243;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void startShowsHomeScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment home = activity.getFragmentManager().findFragmentById(R.id.content_home);
        assertTrue(home instanceof HomeFragment);
        View root = home.getView();
        for (int id : new int[]{R.id.start_game, R.id.leader_boards, R.id.sign_in_or_sign_out,
                R.id.volume, R.id.background_color, R.id.help, R.id.info, R.id.rate, R.id.share}) {
            assertEquals(View.VISIBLE, root.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, root.findViewById(R.id.resume_game).getVisibility());
        GradientDrawable background = (GradientDrawable) root.getBackground();
        assertEquals(Color.rgb(182, 0, 51), background.getColors()[0]);
        assertEquals(Color.rgb(64, 16, 72), background.getColors()[1]);
    }
}
