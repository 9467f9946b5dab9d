/*
 * Checks the paged movie grid on the home screen's movies tab and on the genre and section list
 * screens, and that each screen's Volley request queue ends with it. For the tab, setup selects it
 * through the bottom navigation and keeps the fragment's root view in tab. Paging is driven by
 * scrollToEnd, which scrolls, waits for the spinner to hide and reports the item count; stopping
 * and restarting the backend between scrolls shows that a failed page is asked for again.
 * volleyThreads is read before and after, so an extra queue per page or a queue left running
 * changes the count.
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

import com.android.volley.NetworkDispatcher;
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
import org.robolectric.android.controller.ActivityController;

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
        // The fragment transaction from the menu selection runs only when the looper is drained,
        // so the movies fragment's view is looked up after idle().
        shadowOf(Looper.getMainLooper()).idle();
        tab = home.getSupportFragmentManager().findFragmentById(R.id.FrameLayout).getView();
    }

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    /** Live Volley network threads, four for each request queue that is running. */
    static long volleyThreads() {
        // Threads from every test in this JVM are counted, so tests compare a count taken earlier
        // instead of an absolute number.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    /** Scrolls the grid to its end, which asks for the next page; returns the items then listed. */
    static int scrollToEnd(RecyclerView grid) {
        // Starting from the top makes the smooth scroll below really move, so the end-of-list
        // check fires even if the grid already sat at its end.
        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Reaching the last item is what asks for the next page; two seconds of looper time lets
        // the scroll animation finish.
        grid.smoothScrollToPosition(grid.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The spinner hides both when a page arrives and when the request fails, so the count
        // tells which: unchanged after a failure or past the last page.
        TestBackend.waitFor(() -> grid.getRootView().findViewById(R.id.ProgressBar).getVisibility() == View.GONE);
        return grid.getAdapter().getItemCount();
    }

    private static String title(RecyclerView grid, int position) {
        // The position must be laid out, or findViewHolderForAdapterPosition returns null; callers
        // scroll there first.
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.TvName)).getText().toString();
    }

    /** Taps an entry of the sheet that the button opens; returns the list screen it starts, opened. */
    private <T extends android.app.Activity> T openFromSheet(int button, int position, Class<T> screen) {
        tab.findViewById(button).performClick();
        assertTrue(FragmentMovies.bottomSheetDialog.isShowing());
        RecyclerView entries = FragmentMovies.bottomSheetDialog.findViewById(R.id.RvGenres);
        // Lets the sheet's list lay out so the row's view holder exists before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        entries.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.TvName).performClick();
        // Robolectric only records started activities, so the screen is then built from that
        // intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void gridPagesOnScrollAndGenreOpensItsMovies() {
        RecyclerView grid = tab.findViewById(R.id.RvMovies);
        // The first page holds 10 movies; the details layout shows and the waiting layout hides
        // once it arrives.
        TestBackend.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.LinearDetails).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.LinearWait).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling to the last of the 10 items asks for page two, bringing the grid to 20.
        grid.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestBackend.waitFor(() -> grid.getAdapter().getItemCount() == 20);

        // Row 3 of the genre sheet is Horror, whose list fits in one page of 5.
        MainActivityGenresLists horror = openFromSheet(R.id.LinearGenre, 3, MainActivityGenresLists.class);
        assertEquals("الفئة : Horror", ((TextView) horror.findViewById(R.id.TvName)).getText().toString());
        RecyclerView movies = horror.findViewById(R.id.RvMovies);
        TestBackend.waitFor(() -> movies.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, horror.findViewById(R.id.LinearDetails).getVisibility());
    }

    @Test
    public void failedPageIsAskedForAgainAndTheLastPageStopsTheSpinner() throws Exception {
        RecyclerView grid = tab.findViewById(R.id.RvMovies);
        TestBackend.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Taken after the first page, so it already includes the tab's queue.
        long threads = volleyThreads();

        // With the server down the page request fails and the grid stays at 10; after restart the
        // same scroll must get 20, so a failure must not count the page as loaded.
        TestBackend.stop();
        assertEquals(10, scrollToEnd(grid));
        TestBackend.startWithAds("fan");
        assertEquals(20, scrollToEnd(grid));
        // Position 10 is the first item of page two, scrolled into view so its holder exists; its
        // title shows page two follows the first ten.
        grid.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("The Quiet Heist", title(grid, 10));
        // Page three brings 30 and the last page adds only 2; a further scroll must stay at 32.
        assertEquals(30, scrollToEnd(grid));
        assertEquals(32, scrollToEnd(grid));
        assertEquals(32, scrollToEnd(grid));
        assertEquals(threads, volleyThreads());

        ((BottomNavigationView) home.findViewById(R.id.BottomNavigationView)).setSelectedItemId(R.id.home);
        // Leaving the tab must stop its queue and so its four dispatcher threads; polled, since
        // threads end asynchronously.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.waitFor(() -> volleyThreads() == threads - 4);
    }

    @Test
    public void genrePagesRetryAFailedPageAndEndWithoutNotFound() throws Exception {
        // Genre 3 holds 12 movies: a page of 10 and a last page of 2.
        MainActivityGenresLists drama = Robolectric.buildActivity(MainActivityGenresLists.class, new Intent()
                .putExtra("KEY_GENRE_TITLE", "Drama").putExtra("KEY_GENRE_ID", "3")).setup().get();
        RecyclerView movies = drama.findViewById(R.id.RvMovies);
        TestBackend.waitFor(() -> movies.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // A failed second page keeps 10 and must not bring up not found, which the end checks;
        // after restart the retry gives 12, and a further scroll stays at 12.
        TestBackend.stop();
        assertEquals(10, scrollToEnd(movies));
        TestBackend.startWithAds("fan");
        assertEquals(12, scrollToEnd(movies));
        assertEquals(12, scrollToEnd(movies));
        assertEquals(View.GONE, drama.findViewById(R.id.LinearNoFound).getVisibility());
        assertEquals(View.VISIBLE, drama.findViewById(R.id.LinearDetails).getVisibility());
    }

    @Test
    public void sectionPagesShareOneRequestQueueThatStopsWithTheScreen() {
        // Kept as a controller so the screen can be destroyed later.
        ActivityController<MainActivitySectionsLists> controller = Robolectric.buildActivity(MainActivitySectionsLists.class,
                new Intent().putExtra("KEY_GENRE_TITLE", "Award winners").putExtra("KEY_GENRE_ID", "1")).setup();
        RecyclerView movies = controller.get().findViewById(R.id.RvMovies);
        TestBackend.waitFor(() -> movies.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long threads = volleyThreads();

        // Section 1 holds 12 movies, so the second scroll finds no more and the thread count is
        // unchanged.
        assertEquals(12, scrollToEnd(movies));
        assertEquals(12, scrollToEnd(movies));
        assertEquals(threads, volleyThreads());
        // Destroying the screen must stop its queue, taking its four threads with it.
        controller.destroy();
        TestBackend.waitFor(() -> volleyThreads() == threads - 4);
    }

    @Test
    public void genreListThatCannotLoadShowsNotFound() {
        // With the server down before the screen opens, the first page fails and not found must
        // replace the waiting layout.
        TestBackend.stop();
        MainActivityGenresLists drama = Robolectric.buildActivity(MainActivityGenresLists.class, new Intent()
                .putExtra("KEY_GENRE_TITLE", "Drama").putExtra("KEY_GENRE_ID", "3")).setup().get();
        TestBackend.waitFor(() -> drama.findViewById(R.id.LinearNoFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, drama.findViewById(R.id.LinearWait).getVisibility());
    }

    @Test
    public void sectionWithoutMoviesShowsNotFound() {
        // Row 3 of the sections sheet is a section with no movies: not found shows and the grid
        // stays empty.
        MainActivitySectionsLists documentaries = openFromSheet(R.id.LinearSections, 3, MainActivitySectionsLists.class);

        TestBackend.waitFor(() -> documentaries.findViewById(R.id.LinearNoFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, documentaries.findViewById(R.id.LinearWait).getVisibility());
        assertEquals(0, ((RecyclerView) documentaries.findViewById(R.id.RvMovies)).getAdapter().getItemCount());
    }
}
