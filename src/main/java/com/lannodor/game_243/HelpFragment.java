/*
 * Shows the help screen. It inflates the layout, paints the shared gradient background, offsets
 * the scroll view from the top, and enlarges the text of the heading and the six content views
 * through GameUtils. setScrollMargins replaces the scroll view's layout params, so it only works
 * once the view has been inflated.
 */
package com.lannodor.game_243;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class HelpFragment extends android.support.v4.app.h {

    private void setScrollMargins(final ScrollView scrollView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Screens taller than 450dp get an 80 pixel top margin and others get 20. setMargins takes
        // raw pixels, so this gap does not scale with screen density.
        final int topMargin = k().getConfiguration().screenHeightDp > 450 ? 80 : 20;
        params.setMargins(0, topMargin, 0, 0);
        // The new params discard any margins or rules set in the layout file, and they assume the
        // parent is a RelativeLayout.
        scrollView.setLayoutParams(params);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        view.setBackground(GameUtils.buildBackgroundGradient(i()));


        final ScrollView scrollView = view.findViewById(R.id.scrollView_help);
        setScrollMargins(scrollView);

        final TextView howToPlayView = view.findViewById(R.id.how_to_play);
        GameUtils.applyLargeTextSize(i(), howToPlayView);

        final TextView helpContent1View = view.findViewById(R.id.help_content1);
        GameUtils.applyLargeTextSize(i(), helpContent1View);

        final TextView helpContent2View = view.findViewById(R.id.help_content2);
        GameUtils.applyLargeTextSize(i(), helpContent2View);

        final TextView helpContent3View = view.findViewById(R.id.help_content3);
        GameUtils.applyLargeTextSize(i(), helpContent3View);

        final TextView helpContent4View = view.findViewById(R.id.help_content4);
        GameUtils.applyLargeTextSize(i(), helpContent4View);

        final TextView helpContent5View = view.findViewById(R.id.help_content5);
        GameUtils.applyLargeTextSize(i(), helpContent5View);

        final TextView helpContent6View = view.findViewById(R.id.help_content6);
        GameUtils.applyLargeTextSize(i(), helpContent6View);

        return view;
    }

}
