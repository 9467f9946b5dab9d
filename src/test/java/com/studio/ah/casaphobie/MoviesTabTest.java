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
import com.studio.ah.casaphobie.Activities.MainActivityGenresLists;
import com.studio.ah.casaphobie.Activities.MainActivityHome;
import com.studio.ah.casaphobie.Activities.MainActivitySectionsLists;
import com.studio.ah.casaphobie.Fragments.FragmentMovies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MoviesTabTest {

    MainActivityHome home;
    View tab;

    @Before
    public void openMoviesTab() throws Exception {
        TestBackend.startWithAds("fan");
        home = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.BottomNavigationView)).setSelectedItemId(R.id.movies);
        shadowOf(Looper.getMainLooper()).idle();
        tab = home.getSupportFragmentManager().findFragmentById(R.id.FrameLayout).getView();
    }

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    /** Taps an entry of the sheet that the button opens; returns the list screen it starts, opened. */
    private <T extends android.app.Activity> T openFromSheet(int button, int position, Class<T> screen) {
        tab.findViewById(button).performClick();
        assertTrue(FragmentMovies.bottomSheetDialog.isShowing());
        RecyclerView entries = FragmentMovies.bottomSheetDialog.findViewById(R.id.RvGenres);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        entries.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.TvName).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void gridPagesOnScrollAndGenreOpensItsMovies() {
        RecyclerView grid = tab.findViewById(R.id.RvMovies);
        TestBackend.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.LinearDetails).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.LinearWait).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        grid.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestBackend.waitFor(() -> grid.getAdapter().getItemCount() == 20);

        MainActivityGenresLists horror = openFromSheet(R.id.LinearGenre, 3, MainActivityGenresLists.class);
        assertEquals("الفئة : Horror", ((TextView) horror.findViewById(R.id.TvName)).getText().toString());
        RecyclerView movies = horror.findViewById(R.id.RvMovies);
        TestBackend.waitFor(() -> movies.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, horror.findViewById(R.id.LinearDetails).getVisibility());
    }

    @Test
    public void sectionWithoutMoviesShowsNotFound() {
        MainActivitySectionsLists documentaries = openFromSheet(R.id.LinearSections, 3, MainActivitySectionsLists.class);

        TestBackend.waitFor(() -> documentaries.findViewById(R.id.LinearNoFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, documentaries.findViewById(R.id.LinearWait).getVisibility());
        assertEquals(0, ((RecyclerView) documentaries.findViewById(R.id.RvMovies)).getAdapter().getItemCount());
    }
}
