/*
 * Drives the series details screen the way MovieDetailsTest drives the movie one, reusing its
 * helpers for text, the quality dialog, the player registration and the Room favourites. Episodes
 * come from the backend and each row has its own play and download buttons, so the tests check
 * that a row uses its own link and that a choice in one row's dialog does not carry into another.
 * The favourite test checks the stored kind and fields for a series.
 */
package com.studio.ah.casaphobie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.ah.casaphobie.Activities.MainActivitySeriesDetails;
import com.studio.ah.casaphobie.Models.ModelFavorites;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SeriesDetailsTest {

    MainActivitySeriesDetails details;

    @Before
    public void openDetails() throws Exception {
        // The screen is opened directly, so the ad settings are set here and the server restarted.
        TestBackend.startWithAds("fan");
        details = Robolectric.buildActivity(MainActivitySeriesDetails.class, new Intent()
                .putExtra("KEY_SERIES_ID", "202").putExtra("KEY_SERIES_NAME", "The Atlas Files")
                .putExtra("KEY_SERIES_POSTER", "http://127.0.0.1:18380/placeholder.png")
                .putExtra("KEY_SERIES_COVER", "http://127.0.0.1:18380/placeholder.png")
                .putExtra("KEY_SERIES_PLOT", "A series in several episodes.").putExtra("KEY_SERIES_DATE", "2016")
                .putExtra("KEY_SERIES_RANK", "6.5").putExtra("KEY_SERIES_GENRES", "Comedy")).setup().get();
    }

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    @Test
    public void listsEpisodesThatPlayAndDownloadTheirOwnLink() {
        assertEquals("The Atlas Files", MovieDetailsTest.text(details, R.id.TvName));
        RecyclerView episodes = details.findViewById(R.id.RvEpisodes);
        // Series 202 has 3 episodes and 6 related series; both lists load asynchronously and are
        // awaited before any tap.
        TestBackend.waitFor(() -> episodes.getAdapter().getItemCount() == 3);
        RecyclerView more = details.findViewById(R.id.RvMore);
        TestBackend.waitFor(() -> more.getAdapter().getItemCount() == 6);
        // Lets the lists lay out so the second row's view holder exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Row 1 is Episode 2; its buttons are used for every tap below.
        RecyclerView.ViewHolder second = episodes.findViewHolderForAdapterPosition(1);

        MovieDetailsTest.installPlayer();
        MovieDetailsTest.pickQuality(second.itemView.findViewById(R.id.RlPlay), 0);
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals("com.casa.player.MainActivityPlayer", play.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18380/media/episodes/4.mp4", play.getStringExtra("KEY_VIDEO_URI"));
        assertEquals("Episode 2", play.getStringExtra("KEY_VIDEO_TITLE"));

        // Index 1 of this row's download dialog gives the same episode link, queued as the first
        // request.
        MovieDetailsTest.pickQuality(second.itemView.findViewById(R.id.RlDownload), 1);
        DownloadManager downloads = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://127.0.0.1:18380/media/episodes/4.mp4",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // A quality picked in a dialog left by back is not used by the next row's dialog.
        episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.RlDownload).performClick();
        // Row 0's dialog gets a quality chosen, then is cancelled as back would, without
        // confirming.
        AlertDialog left = (AlertDialog) ShadowDialog.getLatestDialog();
        left.getListView().performItemClick(null, 0, 0);
        left.cancel();
        // Row 1's dialog is confirmed with nothing chosen; if row 0's choice leaked, a second
        // download would be queued, so the count stays 1 and the toast shows.
        MovieDetailsTest.pickQuality(second.itemView.findViewById(R.id.RlDownload), -1);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("أختر جودة !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteIsStoredAsSeries() {
        // The save runs asynchronously, so the row is polled for before being read.
        details.findViewById(R.id.LinearFavoritesOff).performClick();
        TestBackend.waitFor(() -> MovieDetailsTest.favorites().stream().anyMatch(f -> f.getMovie().equals("202")));
        ModelFavorites stored = MovieDetailsTest.favorites().stream().filter(f -> f.getMovie().equals("202")).findFirst().get();
        assertEquals("series", stored.getData());
        assertEquals("The Atlas Files", stored.getTitle());
        // A series row keeps no link in its HD field.
        assertEquals("", stored.getHD());

        // Turning it off deletes the row; the test waits until none for series 202 remains.
        details.findViewById(R.id.LinearFavoritesOn).performClick();
        TestBackend.waitFor(() -> MovieDetailsTest.favorites().stream().noneMatch(f -> f.getMovie().equals("202")));
    }
}
