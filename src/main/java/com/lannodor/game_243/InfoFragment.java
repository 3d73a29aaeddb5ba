/*
 * Builds the about screen. It paints a gradient background, offsets the scroll view on taller
 * screens, and applies large or small text sizes to each view through GameUtils. It also builds a
 * version line from a string resource and makes an image open a store page for another app, looked
 * up by package name.
 */
package com.lannodor.game_243;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class InfoFragment extends android.support.v4.app.h {

    private void setScrollMargins(final ScrollView scrollView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Screens above 450dp get a 50 pixel top margin, and screens of 450dp or less sit flush
        // with all margins at zero. Either way the new params drop whatever the layout file set.
        if (k().getConfiguration().screenHeightDp > 450) {
            params.setMargins(0, 50, 0, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        scrollView.setLayoutParams(params);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        view.setBackground(GameUtils.buildBackgroundGradient(i()));

        final ScrollView scrollView = view.findViewById(R.id.scrollView_info);
        setScrollMargins(scrollView);

        final TextView appNameView = view.findViewById(R.id.about_us_app_name);
        GameUtils.applyLargeTextSize(i(), appNameView);

        final TextView appVersionView = view.findViewById(R.id.about_us_app_version);
        // The label is the version string resource followed by a space and a fixed number.
        appVersionView.setText(a(R.string.version) + " 2.1");
        GameUtils.applySmallTextSize(i(), appVersionView);

        final TextView aboutUsNoteView = view.findViewById(R.id.about_us_note);
        GameUtils.applyLargeTextSize(i(), aboutUsNoteView);

        final TextView feedbackNoteView = view.findViewById(R.id.feedback_note);
        GameUtils.applySmallTextSize(i(), feedbackNoteView);

        final TextView motivationalAppNameView = view.findViewById(R.id.motivational_app_name);
        GameUtils.applyLargeTextSize(i(), motivationalAppNameView);

        final TextView moreAppsView = view.findViewById(R.id.more_apps_from_us);
        GameUtils.applyLargeTextSize(i(), moreAppsView);

        final ImageView motivationalApp = view.findViewById(R.id.motivational_app_image);
        motivationalApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market: scheme only resolves when some installed app handles it. The
                    // package name comes from motivational_package_name.
                    intent.setData(Uri.parse("market://details?id=" + b(R.string.motivational_package_name)));
                    // If no activity can handle the intent, starting it throws, and the catch logs
                    // the error instead of letting it crash the app.
                    a(intent);
                } catch (Exception ex) {
                    Log.e("InfoFragment", "Failed to rate App.Reason ", ex);
                }
            }
        });
        return view;
    }
}
