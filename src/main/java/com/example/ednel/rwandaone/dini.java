/*
 * Shows a list of radio stations in a fragment and plays the tapped one as a network stream.
 * onCreateView attaches a dinilistadapter to the shared dinilist field, wires the pause button
 * found in the hosting activity's layout, and loads a banner ad. dinidata then fills the list and
 * registers the tap handler. One MediaPlayer field is shared by the tap handler, the pause handler
 * and onDestroy. Each tap releases the previous player before building a new one, and the loading
 * bar, play and pause buttons and status text are switched to follow the player's state.
 */
package com.example.ednel.rwandaone;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class dini extends Fragment {

    ImageButton pause,play;
    ProgressBar load;
    TextView status;
    /**
     * Null until the first station is tapped and again after onDestroy; each tap replaces it with
     * a new instance.
     */
    MediaPlayer mediaplayer;
    private AdView mAdView;
    /**
     * The adapter gets this same list object, and dinidata refills it in place, so the rows follow
     * its contents after notifyDataSetChanged.
     */
    private List<dinilist> dinilist = new ArrayList<>();
    private RecyclerView recyclerView,recyclerView2;
    private dinilistadapter mAdapter;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dini, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);

        mAdapter = new dinilistadapter(dinilist);

        // These controls are looked up in the activity's layout, not in this fragment's view, so
        // the activity's views must already exist when onCreateView runs.
        status=getActivity().findViewById(R.id.tittle);
        load=getActivity().findViewById(R.id.load);
        play=getActivity().findViewById(R.id.play);
        pause=getActivity().findViewById(R.id.pause);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reset returns the player to its idle state without releasing it, so the next tap
                // or onDestroy still releases this instance.
                status.setText("SELECT STATION");
                mediaplayer.reset();
                pause.setVisibility(View.INVISIBLE);
                play.setVisibility(View.VISIBLE);


            }
        });
        // A LinearLayoutManager stacks the stations in one vertical scrolling column.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        mAdView=view.findViewById(R.id.adView2);
        AdRequest adrequest=new AdRequest.Builder().build();
        mAdView.loadAd(adrequest);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Filling runs after the adapter is attached, and the notifyDataSetChanged at the end of
        // dinidata makes the rows appear.
        dinidata();

        return view;
    }
    /**
     * Releasing frees the player's native resources and ends the stream with the fragment; nulling
     * it keeps later code from touching a released instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaplayer != null) {
            mediaplayer.release();
            mediaplayer = null;
        }
    }
    private void dinidata() {
        // Clearing first means a repeated call from onCreateView still leaves exactly the twelve
        // stations below, not a doubled list.
        dinilist.clear();

        // Each entry pairs a drawable for the row image, a display title, and the stream URL later
        // passed to setDataSource. One variable is reused, and each add stores the object built
        // just before it.
        dinilist diniList=new dinilist(R.drawable.cityradio,"CITY RADIO","http://eu7.fastcast4u.com:5248/;");
        dinilist.add(diniList);


        diniList=new dinilist(R.drawable.contact,"CONTACT FM","http://192.184.9.158:9065/;");
        dinilist.add(diniList);

        diniList=new dinilist(R.drawable.energyfm,"ENERGY 88.8FM","http://eu7.fastcast4u.com:5194/;");
        dinilist.add(diniList);

        diniList=new dinilist(R.drawable.radioflash,"FLASH FM","http://66.55.145.43:7410/stream");
        dinilist.add(diniList);

        diniList=new dinilist(R.drawable.inyenyeri,"ISANGO STAR","http://80.241.215.175:8000/;");
        dinilist.add(diniList);

        diniList=new dinilist(R.drawable.ktradio,"KT RADIO","http://197.243.1.130:8006/k2dlivemp3");
        dinilist.add(diniList);

        diniList=new dinilist(R.drawable.magicfm,"MAGIC FM","http://197.243.48.252:8080/;");
        dinilist.add(diniList);

        diniList=new dinilist(R.drawable.radiorwanda,"RADIO RWANDA","http://197.243.48.252:8000/;");
        dinilist.add(diniList);


        diniList=new dinilist(R.drawable.radioten,"RADIO 10","http://radio10-876fm.ice.infomaniak.ch/radio10-kigali.mp3");
        dinilist.add(diniList);

        diniList=new dinilist(R.drawable.radione,"RADIO ONE","http://51.255.235.165:5362/;");
        dinilist.add(diniList);



        diniList=new dinilist(R.drawable.kfm,"K FM","http://s26.myradiostream.com:17372/;");
        dinilist.add(diniList);


        diniList=new dinilist(R.drawable.radiomaria,"RADIO MARIA","http://50.7.181.186:8044/ ");
        dinilist.add(diniList);



        // The ClickListener handed to ontouch receives a row position that indexes dinilist
        // directly, so the list order is the on-screen order.
        recyclerView.addOnItemTouchListener(new ontouch(getContext(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // Release the previous stream before starting the selected one
                if (mediaplayer != null) {

                    // stop then release ends the old stream before a new player is made, so only
                    // one stream plays at a time; the buttons fall back to the play state.
                    mediaplayer.stop();
                    mediaplayer.release();
                    mediaplayer = null;
                    pause.setVisibility(View.INVISIBLE);
                    play.setVisibility(View.VISIBLE);

                }


                // The loading bar takes the play button's place until onPrepared fires or
                // setDataSource fails.
                load.setVisibility(View.VISIBLE);
                play.setVisibility(View.INVISIBLE);
                // The local name shadows the field, hence dini.this to reach the list.
                final dinilist dinilist= dini.this.dinilist.get(position);
                mediaplayer=new MediaPlayer();
                try {
                    // On IOException the UI goes back to its idle state and the handler returns,
                    // leaving the unprepared player for the next tap or onDestroy to release.
                    mediaplayer.setDataSource(dinilist.getStream());

                } catch (IOException e) {
                    e.printStackTrace();
                    status.setText("SELECT STATION");
                    load.setVisibility(View.INVISIBLE);
                    play.setVisibility(View.VISIBLE);
                    return;
                }
                // prepareAsync returns at once while the stream buffers, so the status reads
                // loading until the prepared callback starts playback.
                mediaplayer.prepareAsync();
                status.setText("LOADING..");


                mediaplayer.getCurrentPosition();

                // Playback starts only here, once preparation finishes; the station title, the
                // hidden loading bar and the visible pause button then mark it as playing.
                mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaplayer.start();


                        play.setVisibility(View.INVISIBLE);
                        status.setText(dinilist.getTittle());

                        load.setVisibility(View.INVISIBLE);
                        pause.setVisibility(View.VISIBLE);


                    }

                });


                // The toast shows immediately on tap, before the stream is ready.
                Toast.makeText(getContext(), dinilist.getTittle() + " is selected!", Toast.LENGTH_SHORT).show();
            }

            // Long presses are ignored.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Signals that the list was refilled so every row is rebound.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Callback handed to ontouch; both methods get a row position that indexes dinilist.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

}
