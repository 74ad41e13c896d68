/*
 * Seeds a like campaign with a target of 4 for the signed-in user and has three other users act on
 * it through CampaignFragmentTest.actAsAnotherUser. It then opens the campaign from the campaigns
 * tab and checks DetailsActivity: progress 3/4, three actor rows, the screenshot dialog from the
 * first row, and then the rating dialog. REVIEW_TYPE set to RATING_DIALOG selects that kind of
 * prompt.
 */
package com.ixmedor.sub.presentation.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.campaign.CampaignFragmentTest;
import com.ixmedor.sub.presentation.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A campaign's details: progress, the users who acted with their screenshots, the rating prompt at 70 %. */
public class DetailsActivityTest extends AppTestBase {

    @Test
    public void detailsShowProgressActorsScreenshotsAndTheRatingPromptAt70Percent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        prefs().edit().putString("REVIEW_TYPE", "RATING_DIALOG").apply();
        // Three actions on a target of four give 3/4, which is 75 %, past the 70 % mark.
        int campaign = server.addCampaign(System.getProperty("signin.email"), "like", "Vid00000002", 4, 60, 150);
        for (int i = 0; i < 3; i++) CampaignFragmentTest.actAsAnotherUser(campaign, "like");
        waitFor("the bottom navigation", () -> main.findViewById(R.id.campaign_fragment) != null);
        click(main, R.id.campaign_fragment);
        waitFor("the campaign", () -> main.findViewById(R.id.click_body) != null && main.findViewById(R.id.click_body).isShown());
        click(main, R.id.click_body);
        // The tap only records the started intent, so the test builds DetailsActivity itself from
        // that intent.
        Intent open = waitForStarted(main);
        assertEquals(DetailsActivity.class.getName(), open.getComponent().getClassName());

        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, open).setup().get();
        waitFor("the progress", () -> "3/4".equals(((TextView) details.findViewById(R.id.text_progress)).getText().toString()));
        RecyclerView actors = details.findViewById(R.id.recycler_view);
        // Both the adapter count and laid-out children are needed, because getChildAt(0) below
        // requires a row on screen.
        waitFor("the three actors", () -> actors.getAdapter() != null && actors.getAdapter().getItemCount() == 3 && actors.getChildCount() > 0);
        View screenshot = actors.getChildAt(0).findViewById(R.id.btn_screenshot);
        screenshot.performClick();
        waitFor("the screenshot dialog", () -> details.getSupportFragmentManager().findFragmentByTag("TAG_SCREENSHOT_DIALOG") != null);
        // The rating dialog is not waited for by a condition; after 1200 ms have passed, it must
        // be found by its tag.
        pass(1200);
        assertNotNull(details.getSupportFragmentManager().findFragmentByTag("RatingDialogFragment"));
    }
}
