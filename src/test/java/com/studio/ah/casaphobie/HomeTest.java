/*
 * Robolectric tests for MainActivityHome, with the backend serving an Audience Network
 * configuration. Before each test the home screen is opened and the main looper gets three seconds
 * for the first fragment's requests and ads. The tests then check the header, the poster rows,
 * switching between tabs, and the intents that posters and the play button start. firstPoster is
 * also used by FavoritesTest to wait for any grid.
 */
package com.studio.ah.casaphobie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.studio.ah.casaphobie.Activities.MainActivityFavorites;
import com.studio.ah.casaphobie.Activities.MainActivityHome;
import com.studio.ah.casaphobie.Activities.MainActivityMoviesDetails;
import com.studio.ah.casaphobie.Activities.MainActivitySeriesDetails;
import com.studio.ah.casaphobie.Fragments.FragmentHome;
import com.studio.ah.casaphobie.Fragments.FragmentMovies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Built anew for each test in openHome.
     */
    MainActivityHome home;

    @Before
    public void openHome() throws Exception {
        TestBackend.startWithAds("fan");
        home = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        // Three seconds of looper time cover FragmentHome's start; backend responses that arrive
        // later are still awaited with waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    /** The row's first poster, once its list has come from the backend. */
    static View firstPoster(RecyclerView row, int items) {
        // Polls because the list arrives from the backend asynchronously. The count must match
        // exactly, so a row of any other size never satisfies the wait.
        TestBackend.waitFor(() -> row.getAdapter() != null && row.getAdapter().getItemCount() == items);
        // A further 100 ms lets RecyclerView lay out the new items; otherwise
        // findViewHolderForAdapterPosition could return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.IvPoster);
    }

    @Test
    public void headerShowsLatestMovieAndPlayOpensItsDetails() {
        View details = home.findViewById(R.id.RlDetails);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.LinearWait).getVisibility());
        // The header is filled from a response, so the name is polled first and the rank is read
        // only once the name is there.
        TestBackend.waitFor(() -> "Moonlit Market".equals(((TextView) details.findViewById(R.id.TvName)).getText().toString()));
        assertEquals("5.3", ((TextView) details.findViewById(R.id.TvRank)).getText().toString());

        // The three rows must hold 5, 6 and 5 items.
        firstPoster(home.findViewById(R.id.RvSoon), 5);
        firstPoster(home.findViewById(R.id.RvOffice), 6);
        firstPoster(home.findViewById(R.id.RvRequest), 5);

        // CvPlay opens the header's movie. Its intent carries that movie's id 130, its name, the
        // HD link under the backend address, and its genre.
        home.findViewById(R.id.CvPlay).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivityMoviesDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals("130", intent.getStringExtra("KEY_MOVIES_ID"));
        assertEquals("Moonlit Market", intent.getStringExtra("KEY_MOVIES_NAME"));
        assertEquals("http://127.0.0.1:18380/media/130/hd.mp4", intent.getStringExtra("KEY_MOVIES_HD"));
        assertEquals("Animation", intent.getStringExtra("KEY_MOVIES_GENRES"));
    }

    @Test
    public void bottomNavigationSwitchesTabsAndOpensMyList() {
        BottomNavigationView navigation = home.findViewById(R.id.BottomNavigationView);

        // Each switch is a fragment transaction that commits later, so the looper is idled before
        // the container is checked.
        navigation.setSelectedItemId(R.id.movies);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.FrameLayout) instanceof FragmentMovies);

        navigation.setSelectedItemId(R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.FrameLayout) instanceof FragmentHome);

        // The intent is recorded as the handler runs, so it is read without idling.
        navigation.setSelectedItemId(R.id.my_list);
        assertEquals(MainActivityFavorites.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seriesRowPosterOpensSeriesDetails() {
        // The series row holds 6 items, and its first, with id 201, is Harbor Lights.
        firstPoster(home.findViewById(R.id.RvSeries), 6).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivitySeriesDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals("201", intent.getStringExtra("KEY_SERIES_ID"));
        assertEquals("Harbor Lights", intent.getStringExtra("KEY_SERIES_NAME"));
    }
}
