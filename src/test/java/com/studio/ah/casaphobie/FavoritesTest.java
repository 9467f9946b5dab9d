/*
 * Robolectric tests for the favourites screen, with a backend started for Audience Network ads.
 * Favourites are created the way a user creates them: by tapping the off button on a details
 * screen, then polling until the Room table holds the id. The favourites screen is then built, and
 * its grid, its refresh on resume and its close button are checked. Room calls made directly by
 * the tests run on a separate thread that is joined before the test goes on.
 */
package com.studio.ah.casaphobie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.ah.casaphobie.Activities.MainActivityFavorites;
import com.studio.ah.casaphobie.Activities.MainActivityMoviesDetails;
import com.studio.ah.casaphobie.Activities.MainActivitySeriesDetails;
import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Models.ModelFavorites;
import com.studio.ah.casaphobie.Rooms.RoomFavorites;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Deletes every row that MovieDetailsTest.favorites() returns, by its movie id, so each test
     * starts from an empty table whatever earlier tests stored.
     */
    @Before
    public void startWithNoFavourites() throws Exception {
        TestBackend.startWithAds("fan");
        for (ModelFavorites favorite : MovieDetailsTest.favorites()) {
            // Run on a new thread and joined, because Room rejects queries on the main thread and
            // the next step needs the delete finished.
            Thread delete = new Thread(() -> RoomFavorites.getAppDatabase(RuntimeEnvironment.getApplication()).daoFavorites().deleteFavorite(favorite.getMovie()));
            delete.start();
            delete.join();
        }
    }

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    /** Keeps the item as a favourite through its details screen; returns that screen. */
    private <T extends android.app.Activity> T keep(Class<T> screen, Intent extras, String id) {
        T details = Robolectric.buildActivity(screen, extras).setup().get();
        details.findViewById(R.id.LinearFavoritesOff).performClick();
        // The click stores the row asynchronously, so the helper polls the table for the id
        // instead of checking it straight away.
        TestBackend.waitFor(() -> MovieDetailsTest.favorites().stream().anyMatch(f -> f.getMovie().equals(id)));
        return details;
    }

    private Intent tapPoster(MainActivityFavorites favorites, int position) {
        RecyclerView grid = favorites.findViewById(R.id.RvFavorite);
        // Waits until both stored favourites are in the grid, so the view holder asked for on the
        // next line exists.
        HomeTest.firstPoster(grid, 2);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.IvPoster).performClick();
        // Idling runs the work the click queued before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(favorites).getNextStartedActivity();
    }

    @Test
    public void listsStoredFavouritesAndOpensTheirDetails() {
        // The movie is stored with HD, SD and genre extras and the series with a date. The checks
        // below then see those values come back from the table into the intents the posters start.
        keep(MainActivityMoviesDetails.class, new Intent().putExtra("KEY_MOVIES_ID", "130").putExtra("KEY_MOVIES_NAME", "Moonlit Market")
                .putExtra("KEY_MOVIES_HD", MovieDetailsTest.HD).putExtra("KEY_MOVIES_SD", MovieDetailsTest.SD)
                .putExtra("KEY_MOVIES_GENRES", "Animation"), "130");
        keep(MainActivitySeriesDetails.class, new Intent().putExtra("KEY_SERIES_ID", "202").putExtra("KEY_SERIES_NAME", "The Atlas Files")
                .putExtra("KEY_SERIES_DATE", "2016"), "202");

        MainActivityFavorites favorites = Robolectric.buildActivity(MainActivityFavorites.class).setup().get();
        Intent movie = tapPoster(favorites, 0);
        assertEquals(View.GONE, favorites.findViewById(R.id.LinearWait).getVisibility());
        // Position 0 is the movie and position 1 the series; the test relies on rows coming back
        // in the order they were inserted.
        assertEquals(MainActivityMoviesDetails.class.getName(), movie.getComponent().getClassName());
        assertEquals("130", movie.getStringExtra("KEY_MOVIES_ID"));
        assertEquals(MovieDetailsTest.SD, movie.getStringExtra("KEY_MOVIES_SD"));
        Intent series = tapPoster(favorites, 1);
        assertEquals(MainActivitySeriesDetails.class.getName(), series.getComponent().getClassName());
        assertEquals("The Atlas Files", series.getStringExtra("KEY_SERIES_NAME"));
        assertEquals("2016", series.getStringExtra("KEY_SERIES_DATE"));
    }

    @Test
    public void favouriteRemovedOnDetailsIsGoneOnResume() {
        Intent extras = new Intent().putExtra("KEY_MOVIES_ID", "130").putExtra("KEY_MOVIES_NAME", "Moonlit Market");
        keep(MainActivityMoviesDetails.class, extras, "130");
        ActivityController<MainActivityFavorites> controller = Robolectric.buildActivity(MainActivityFavorites.class).setup();
        RecyclerView grid = controller.get().findViewById(R.id.RvFavorite);
        // Before the removal, the grid must show the single stored movie.
        TestBackend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);

        MainActivityMoviesDetails details = Robolectric.buildActivity(MainActivityMoviesDetails.class, extras).setup().get();
        // Removing the favourite through a second details screen changes only the table; the open
        // favourites screen finds out when it resumes.
        details.findViewById(R.id.LinearFavoritesOn).performClick();
        TestBackend.waitFor(() -> MovieDetailsTest.favorites().isEmpty());
        // Pausing and resuming makes the screen reload. The now-empty table shows LinearNoFound
        // and hides the details and waiting layouts.
        controller.pause().resume();
        TestBackend.waitFor(() -> controller.get().findViewById(R.id.LinearNoFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, controller.get().findViewById(R.id.LinearDetails).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.LinearWait).getVisibility());
    }

    @Test
    public void closeLeavesUnlessTheCounterReachesAdsCount() {
        MainActivityFavorites favorites = Robolectric.buildActivity(MainActivityFavorites.class).setup().get();
        // A short idle lets the screen's startup work finish before the counter is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The close tap raises the counter from 2 to adsCount. The screen does not finish, and the
        // counter is reset to 1.
        AdsController.adCounter = 2;
        favorites.findViewById(R.id.IvClose).performClick();
        assertFalse(favorites.isFinishing());
        assertEquals(1, AdsController.adCounter);

        // This tap lifts the counter only from 1 to 2, below adsCount, so the screen finishes at
        // once.
        favorites.findViewById(R.id.IvClose).performClick();
        assertTrue(favorites.isFinishing());
    }
}
