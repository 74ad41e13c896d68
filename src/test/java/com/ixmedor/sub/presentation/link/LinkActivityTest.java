package com.ixmedor.sub.presentation.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.YtLinkData;
import com.ixmedor.sub.presentation.browser.BrowserAppInterface;
import com.ixmedor.sub.presentation.create.CreateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import selectvideo.ChooseVideoDialog;

/** A pasted video link or a channel's picked video opens the create screen. */
public class LinkActivityTest extends AppTestBase {

    private LinkActivity openLink() {
        signIn();
        LinkActivity link = Robolectric.buildActivity(LinkActivity.class).setup().get();
        waitFor("the user's coins", () -> "200".equals(text(link, R.id.text_coins)));
        return link;
    }

    private static String text(LinkActivity link, int id) {
        View view = link.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private void add(LinkActivity link, String input) {
        ((EditText) link.findViewById(R.id.edit_input_text)).setText(input);
        click(link, R.id.btn_add);
    }

    private YtLinkData opened(LinkActivity link) {
        Intent create = waitForStarted(link);
        assertEquals(CreateActivity.class.getName(), create.getComponent().getClassName());
        return new Gson().fromJson(create.getStringExtra("_CREATE_ACTIVITY_DATA_"), YtLinkData.class);
    }

    @Test
    public void videoLinkOpensTheCreateScreenWithTheVideosTitleAndChannel() {
        LinkActivity link = openLink();
        add(link, "https://youtu.be/Vid00000001?si=share");
        YtLinkData data = opened(link);
        assertEquals("Vid00000001", data.getVideoId());
        assertEquals("Planting tulips", data.getVideoTitle());
        assertEquals("Garden Channel", data.getChannelTitle());
    }

    @Test
    public void invalidOrUnknownLinksShowTheInvalidLinkMessageAndOpenNothing() {
        LinkActivity link = openLink();
        String invalid = link.getString(R.string.msg_invalid_link) + " " + link.getString(R.string.get_link_text);
        add(link, "not a link at all");
        assertEquals(invalid, text(link, R.id.snackbar_text));
        ((TextView) link.findViewById(R.id.snackbar_text)).setText("");
        add(link, "https://www.youtube.com/watch?v=Vid00000099");
        waitFor("the lookup's answer", () -> invalid.equals(text(link, R.id.snackbar_text)));
        assertNull(shadowOf(link).getNextStartedActivity());
    }

    @Test
    public void emptyWalletCardRefusesToOpenTheWallet() {
        LinkActivity link = openLink();
        click(link, R.id.card_like);
        assertEquals(String.format(link.getString(R.string.msg_insufficient_coins), "likes"), text(link, R.id.snackbar_text));
        assertNull(shadowOf(link).getNextStartedActivity());
    }

    /**
     * A channel handle opens the chooser on the channel's videos page. That page does not load here, so the
     * test hands the chooser what the page's script reports (the channel's title and videos) and taps a video.
     */
    @Test
    public void channelHandleOpensTheVideoChooserAndAPickedVideoOpensTheCreateScreen() {
        LinkActivity link = openLink();
        add(link, "gardenchannel");
        ChooseVideoDialog chooser = (ChooseVideoDialog) link.getSupportFragmentManager().findFragmentByTag("Select Video Dialog");
        waitFor("the chooser's page", () -> chooser.getDialog() != null && chooser.getDialog().findViewById(R.id.web_view) != null);
        WebView page = chooser.getDialog().findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://m.youtube.com/@gardenchannel/videos"));
        BrowserAppInterface script = (BrowserAppInterface) shadowOf(page).getJavascriptInterface("Android");
        script.onChannelInfoQueried("Garden Channel", "[{\"uid\":\"Vid00000002\",\"thumbnailUrl\":\"\",\"title\":\"Pruning roses\"}]");
        RecyclerView videos = chooser.getDialog().findViewById(R.id.recycler_view);
        waitFor("the channel's videos", () -> videos.getAdapter().getItemCount() == 1 && videos.isShown());
        if (videos.getChildCount() == 0) {
            videos.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            videos.layout(0, 0, 720, videos.getMeasuredHeight());
        }
        videos.getChildAt(0).performClick();
        YtLinkData data = opened(link);
        assertEquals("Vid00000002", data.getVideoId());
        assertEquals("Pruning roses", data.getVideoTitle());
    }

    @Test
    public void theChooserThatARecreatedScreenBringsBackLoadsTheSameChannelPage() {
        signIn();
        ActivityController<LinkActivity> controller = Robolectric.buildActivity(LinkActivity.class).setup();
        waitFor("the user's coins", () -> "200".equals(text(controller.get(), R.id.text_coins)));
        add(controller.get(), "gardenchannel");
        controller.recreate();
        ChooseVideoDialog chooser = (ChooseVideoDialog) controller.get().getSupportFragmentManager().findFragmentByTag("Select Video Dialog");
        waitFor("the chooser's page", () -> chooser.getDialog() != null && chooser.getDialog().findViewById(R.id.web_view) != null);
        WebView page = chooser.getDialog().findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://m.youtube.com/@gardenchannel/videos"));
    }
}
