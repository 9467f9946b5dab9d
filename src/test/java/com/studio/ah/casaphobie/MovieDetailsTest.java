/*
 * Drives the movie details screen under Robolectric against the local backend from TestBackend,
 * opening it with the extras a list would pass. The tests read the shown fields, toggle the
 * favourite and check the Room rows through favorites(), and press play or download through
 * pickQuality, which clicks a button, answers the quality dialog and drains the main looper.
 * SeriesDetailsTest also calls these static helpers, so a change to them affects both suites.
 */
package com.studio.ah.casaphobie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.ah.casaphobie.Activities.MainActivityMoviesDetails;
import com.studio.ah.casaphobie.Models.ModelFavorites;
import com.studio.ah.casaphobie.Rooms.RoomFavorites;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsTest {

    /**
     * Quality index 0 of the dialogs yields HD and index 1 yields SD, as the play and download
     * tests check; the favourite row stores HD.
     */
    static final String HD = "http://127.0.0.1:18380/media/130/hd.mp4";
    static final String SD = "http://127.0.0.1:18380/media/130/sd.mp4";

    MainActivityMoviesDetails details;

    @Before
    public void openDetails() throws Exception {
        // The screen is opened directly, so startWithAds sets the ad settings that would otherwise
        // be read from the config; it also restarts the server, so no earlier test's server
        // survives.
        TestBackend.startWithAds("fan");
        // setup() runs create, start and resume, so views exist and the screen's first requests
        // are sent before any test body runs.
        details = Robolectric.buildActivity(MainActivityMoviesDetails.class, new Intent()
                .putExtra("KEY_MOVIES_ID", "130").putExtra("KEY_MOVIES_NAME", "Moonlit Market")
                .putExtra("KEY_MOVIES_HD", HD).putExtra("KEY_MOVIES_SD", SD)
                .putExtra("KEY_MOVIES_POSTER", "http://127.0.0.1:18380/placeholder.png")
                .putExtra("KEY_MOVIES_COVER", "http://127.0.0.1:18380/placeholder.png")
                .putExtra("KEY_MOVIES_PLOT", "A story told over one long night.").putExtra("KEY_MOVIES_DATE", "2017")
                .putExtra("KEY_MOVIES_RANK", "5.3").putExtra("KEY_MOVIES_GENRES", "Animation")).setup().get();
    }

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    /** Every stored favourite, read off the main thread as Room requires. */
    static List<ModelFavorites> favorites() {
        // The reader thread hands its result back through the AtomicReference, and join() makes
        // that write visible before get().
        AtomicReference<List<ModelFavorites>> rows = new AtomicReference<>();
        Thread reader = new Thread(() -> rows.set(RoomFavorites.getAppDatabase(RuntimeEnvironment.getApplication()).daoFavorites().getFavorite()));
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of returning a null list.
            throw new AssertionError(e);
        }
        return rows.get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses the button, picks the quality at index (none when -1) and confirms. */
    static void pickQuality(View button, int index) {
        button.performClick();
        // The dialog the click just opened; the cast assumes an androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (index >= 0) {
            // A null view is enough to mark the row as chosen, as a tap would. With -1 nothing is
            // chosen, which the screens answer with a toast.
            dialog.getListView().performItemClick(null, index, index);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button may post a toast, a started activity or another dialog, so the
        // looper is drained before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void installPlayer() {
        // Registering a launcher activity makes the player count as installed; until this runs,
        // play offers the store page instead.
        ComponentName player = new ComponentName("com.casa.player", "com.casa.player.MainActivityPlayer");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(player, launcher);
    }

    @Test
    public void showsMovieAndKeepsItAsFavourite() {
        assertEquals("Moonlit Market", text(details, R.id.TvName));
        assertEquals("Animation", text(details, R.id.TvGenres));
        assertEquals("2017", text(details, R.id.TvDate));
        assertEquals("A story told over one long night.", text(details, R.id.TvOverview));
        RecyclerView more = details.findViewById(R.id.RvMore);
        // Related movies arrive asynchronously; waitFor drains the looper until all 10 are listed.
        TestBackend.waitFor(() -> more.getAdapter().getItemCount() == 10);

        // The views swap at once, but the Room write happens off the main thread, so the row is
        // polled for.
        details.findViewById(R.id.LinearFavoritesOff).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.LinearFavoritesOn).getVisibility());
        TestBackend.waitFor(() -> favorites().stream().anyMatch(f -> f.getMovie().equals("130")));
        ModelFavorites stored = favorites().stream().filter(f -> f.getMovie().equals("130")).findFirst().get();
        assertEquals("movies", stored.getData());
        assertEquals(HD, stored.getHD());
        assertEquals("Animation", stored.getGenre());
        // A second instance built from the same intent must find the stored row and show the on
        // state.
        MainActivityMoviesDetails again = Robolectric.buildActivity(MainActivityMoviesDetails.class, details.getIntent()).setup().get();
        TestBackend.waitFor(() -> again.findViewById(R.id.LinearFavoritesOn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.LinearFavoritesOff).getVisibility());

        details.findViewById(R.id.LinearFavoritesOn).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.LinearFavoritesOff).getVisibility());
        TestBackend.waitFor(() -> favorites().stream().noneMatch(f -> f.getMovie().equals("130")));
    }

    @Test
    public void playStartsThePlayerWithTheChosenLinkOrOffersIt() {
        // With no player installed, confirming a quality leads to a second dialog that offers the
        // player on the store.
        pickQuality(details.findViewById(R.id.ButtonPlay), 0);
        AlertDialog store = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(store.isShowing());
        store.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent offer = shadowOf(details).getNextStartedActivity();
        assertEquals("com.android.vending", offer.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.casa.player", offer.getDataString());

        // Once the player is registered, index 1 starts it directly with the SD link and the movie
        // title.
        installPlayer();
        pickQuality(details.findViewById(R.id.ButtonPlay), 1);
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals("com.casa.player.MainActivityPlayer", play.getComponent().getClassName());
        assertEquals(SD, play.getStringExtra("KEY_VIDEO_URI"));
        assertEquals("Moonlit Market", play.getStringExtra("KEY_VIDEO_TITLE"));
    }

    @Test
    public void downloadHandsTheLinkToDownloadManagerAndNeedsAQuality() {
        // Confirming with no quality chosen starts nothing and shows the pick-a-quality toast.
        pickQuality(details.findViewById(R.id.ButtonPlay), -1);
        assertEquals("أختر جودة !", ShadowToast.getTextOfLatestToast());

        // Index 0 queues the HD link with DownloadManager, the only request so far.
        pickQuality(details.findViewById(R.id.ButtonDownload), 0);
        DownloadManager downloads = (DownloadManager) details.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(HD, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }
}
