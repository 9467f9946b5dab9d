/*
 * Exercises search from the home screen's sheet through the results screen, which shows matching
 * movies, otherwise matching series, otherwise a not-found layout. Each test gets a fresh backend,
 * and results() opens the results screen directly with the name as the sheet would pass it. Poster
 * taps check which details screen starts; the movie case also drains the looper for the ad
 * callbacks.
 */
package com.studio.ah.casaphobie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.ah.casaphobie.Activities.MainActivityDataSearch;
import com.studio.ah.casaphobie.Activities.MainActivityHome;
import com.studio.ah.casaphobie.Activities.MainActivityMoviesDetails;
import com.studio.ah.casaphobie.Activities.MainActivitySeriesDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void startBackend() throws Exception {
        // Also resets the ad counter, so every test starts from the same count of taps.
        TestBackend.startWithAds("fan");
    }

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    private MainActivityDataSearch results(String name) {
        return Robolectric.buildActivity(MainActivityDataSearch.class,
                new Intent().putExtra("KEY_DATA_NAME", name)).setup().get();
    }

    @Test
    public void typedNameShowsMatchingMovies() {
        // The search icon opens a sheet; the typed name travels as KEY_DATA_NAME, and the results
        // screen is then built from that very intent.
        MainActivityHome home = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        home.findViewById(R.id.IvSearch).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.EtSearch)).setText("NIGHT");
        sheet.findViewById(R.id.ButtonSearch).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The name is passed on unchanged, in upper case as typed.
        assertEquals("NIGHT", intent.getStringExtra("KEY_DATA_NAME"));

        MainActivityDataSearch search = Robolectric.buildActivity(MainActivityDataSearch.class, intent).setup().get();
        RecyclerView movies = search.findViewById(R.id.RvMoviesSearching);
        // The movies list becomes visible only once the answer arrives with matches.
        TestBackend.waitFor(() -> movies.getVisibility() == View.VISIBLE);
        assertEquals("نتيجة البحث عن : NIGHT", ((TextView) search.findViewById(R.id.TvName)).getText().toString());
        HomeTest.firstPoster(movies, 2).performClick();
        // This tap brings the counter to AdsCount: the screen opens once the interstitial is dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        // The details intent is recorded only after the posted ad callbacks run, which the idle()
        // above drains.
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(MainActivityMoviesDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Night Train to Lyon", details.getStringExtra("KEY_MOVIES_NAME"));
    }

    @Test
    public void seriesWhenNoMovieMatchesAndNotFoundWhenNothingDoes() {
        // This name matches no movie but does match series, so the movies list stays hidden and
        // the series list shows.
        MainActivityDataSearch search = results("harbor");
        RecyclerView series = search.findViewById(R.id.RvSeriesSearching);
        TestBackend.waitFor(() -> series.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.RvMoviesSearching).getVisibility());
        // A series poster starts the series details screen instead of the movie one.
        HomeTest.firstPoster(series, 1).performClick();
        assertEquals(MainActivitySeriesDetails.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // A name matching neither list shows only not found, with the details and waiting layouts
        // both hidden.
        MainActivityDataSearch nothing = results("no such title");
        TestBackend.waitFor(() -> nothing.findViewById(R.id.LinearNoFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, nothing.findViewById(R.id.LinearDetails).getVisibility());
        assertEquals(View.GONE, nothing.findViewById(R.id.LinearWait).getVisibility());
    }

    @Test
    public void searchThatCannotReachTheServerShowsNotFound() {
        // With no server the request fails, and the screen must leave the waiting layout for not
        // found.
        TestBackend.stop();
        MainActivityDataSearch search = results("NIGHT");
        TestBackend.waitFor(() -> search.findViewById(R.id.LinearNoFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.LinearWait).getVisibility());
    }
}
