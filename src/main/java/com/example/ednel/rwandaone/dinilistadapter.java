/*
 * Turns each dinilist entry into a row showing its title and image. The caller's list is kept by
 * reference, so changes made there show up after notifyDataSetChanged. Rows are inflated from the
 * item layout and bound by position.
 */
package com.example.ednel.rwandaone;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class dinilistadapter extends RecyclerView.Adapter<dinilistadapter.MyViewHolder> {


    private List<dinilist> diniList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        String stream;
        TextView Tittle;
        ImageView picha;
        ImageButton play;
        MediaPlayer mediaPlayer;



        public MyViewHolder(View view) {
            super(view);
            Tittle = view.findViewById(R.id.Tittle);

            picha=view.findViewById(R.id.picha);
            // Empty handler; station selection comes from the item touch listener the fragment
            // adds to the RecyclerView.
            Tittle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });
}
}
public dinilistadapter(List<dinilist> diniList) {
    this.diniList = diniList;
}
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_dinilist, parent, false);

        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position indexes the shared list directly; picha must hold a valid drawable id or
        // setImageResource has nothing to show.
        dinilist dinilist= diniList.get(position);
        holder.Tittle.setText(dinilist.getTittle());
        holder.picha.setImageResource(dinilist.getPicha());
    }
    @Override
    public int getItemCount() {
        // The count is read from the shared list on each call, so clearing and refilling it in
        // dini changes the row count after notifyDataSetChanged.
        return diniList.size();
    }

}
