/*
 * These Robolectric tests run the real MainActivity with its dini fragment. They tap rows with
 * synthetic touch events and check the status text, the load, play and pause controls, toasts and
 * the state of fragment.mediaplayer. Preparing a stream and detecting gestures both wait on the
 * main looper, so the tests move time forward with idleFor instead of sleeping. Each test builds a
 * fresh activity in start().
 */
package com.example.ednel.rwandaone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private dini fragment;
    private RecyclerView list;

    @Before
    public void start() {
        // MediaInfo(duration, preparationDelay): every data source reports a one-hour length, and
        // prepareAsync completes 500 ms after it is called. This is why the tests idle a full
        // second before expecting a started player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 500));
        // setup() drives the activity through create, start, resume and making it visible, so the
        // fragment's view and list are laid out before any test touches them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = (dini) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        list = activity.findViewById(R.id.recycler_view);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String status() {
        return ((TextView) view(R.id.tittle)).getText().toString();
    }

    /**
     * The idle look the fragment is expected to show whenever nothing is playing or a start has
     * failed.
     */
    private void assertAtRest() {
        assertEquals("SELECT STATION", status());
        assertEquals(View.INVISIBLE, view(R.id.load).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.pause).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.play).getVisibility());
    }

    /** Presses a row's centre for the given time, as a finger on the list would. */
    private void press(int row, long millis) {
        // Lets any earlier tap's double-tap window run out, so that GestureDetector does not treat
        // this press as the second half of a double tap and skip its single-tap report.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View child = list.getChildAt(row);
        // Coordinates are relative to the list, which is the space findChildViewUnder uses,
        // because the events are dispatched to the list itself.
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The hold time chooses the gesture: 50 ms stays under the standard 500 ms long-press
        // timeout and gives a tap, while 1000 ms lets the detector's long-press callback fire
        // first.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A tap followed by one second, enough for the 500 ms preparation to finish and the player to
     * start.
     */
    private void playRow(int row) {
        press(row, 50);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void startsWithControlsAtRest() {
        assertAtRest();
        assertNull(fragment.mediaplayer);
    }

    @Test
    public void listsTheTwelveStationsInOrder() {
        String[] titles = {"CITY RADIO", "CONTACT FM", "ENERGY 88.8FM", "FLASH FM", "ISANGO STAR", "KT RADIO",
                "MAGIC FM", "RADIO RWANDA", "RADIO 10", "RADIO ONE", "K FM", "RADIO MARIA"};
        int[] pictures = {R.drawable.cityradio, R.drawable.contact, R.drawable.energyfm, R.drawable.radioflash,
                R.drawable.inyenyeri, R.drawable.ktradio, R.drawable.magicfm, R.drawable.radiorwanda,
                R.drawable.radioten, R.drawable.radione, R.drawable.kfm, R.drawable.radiomaria};
        assertEquals(12, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            // Only rows on screen have view holders, so each position is scrolled into view and
            // the looper is idled to run layout before its holder is looked up.
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            dinilistadapter.MyViewHolder row = (dinilistadapter.MyViewHolder) list.findViewHolderForAdapterPosition(i);
            assertEquals(titles[i], row.Tittle.getText().toString());
            // getCreatedFromResId proves the image was loaded from that exact drawable resource.
            assertEquals(pictures[i], shadowOf(row.picha.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void listsEachStationOnceWhenTheViewIsMadeAgain() {
        // Detaching and reattaching tears down and rebuilds the fragment's view, so onCreateView
        // runs a second time; a count of 24 instead of 12 would mean the stations were appended
        // again.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(12, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void placesTheBannerUnderTheList() {
        View banner = fragment.getView().findViewById(R.id.adView2);
        assertTrue(banner instanceof AdView);
        // Checks vertical order only: the banner's top edge must not sit above the list's bottom
        // edge.
        assertTrue(banner.getTop() >= list.getBottom());
    }

    @Test
    public void tapPlaysTheRowsStation() {
        press(1, 50);
        assertEquals("CONTACT FM is selected!", ShadowToast.getTextOfLatestToast());
        // Checked straight after the release, before the 500 ms preparation has completed.
        assertEquals("LOADING..", status());
        assertEquals(View.VISIBLE, view(R.id.load).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.play).getVisibility());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowMediaPlayer player = shadowOf(fragment.mediaplayer);
        assertEquals(State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource("http://192.184.9.158:9065/;"), player.getDataSource());
        assertEquals("CONTACT FM", status());
        assertEquals(View.INVISIBLE, view(R.id.load).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.pause).getVisibility());
    }

    @Test
    public void streamThatCannotBeSetReturnsTheControlsToRest() {
        // Makes setDataSource throw for row 1's stream, so the test expects the fragment to return
        // every control to rest.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://192.184.9.158:9065/;"), new IOException("unreachable"));
        press(1, 50);
        assertAtRest();
    }

    @Test
    public void closingTheActivityReleasesThePlayer() {
        playRow(0);
        MediaPlayer player = fragment.mediaplayer;
        controller.pause().stop().destroy();
        // END is the state a ShadowMediaPlayer enters after release().
        assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void tapOnAnotherRowReleasesTheFirstPlayer() {
        playRow(0);
        MediaPlayer first = fragment.mediaplayer;
        playRow(2);
        // The first player must be released, and fragment.mediaplayer must now refer to a new,
        // started object.
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(State.STARTED, shadowOf(fragment.mediaplayer).getState());
        assertEquals("ENERGY 88.8FM", status());
    }

    @Test
    public void pauseResetsThePlayerAndTheNextTapPlaysAgain() {
        playRow(0);
        view(R.id.pause).performClick();
        // IDLE is the state after reset(), so pausing keeps the player object for reuse instead of
        // releasing it.
        assertEquals(State.IDLE, shadowOf(fragment.mediaplayer).getState());
        assertAtRest();

        playRow(3);
        assertEquals(State.STARTED, shadowOf(fragment.mediaplayer).getState());
        assertEquals("FLASH FM", status());
    }

    @Test
    public void longPressStartsNothing() {
        press(0, 1000);
        // The extra second would let any preparation started by the press complete, so a null
        // player shows that none was ever created.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(fragment.mediaplayer);
        // Robolectric clears toasts between tests, so null means this press showed none.
        assertNull(ShadowToast.getLatestToast());
        assertAtRest();
    }
}
