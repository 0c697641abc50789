/*
 * Binds a list of AppItem entries to cards in a RecyclerView, each showing the name in a custom
 * font and a drawable looked up by name. Tapping a card opens HindiFragment_Favourite_Last with
 * the tapped position and, when HindiFragment_Favourite.toggle is enabled, calls its toggle.
 */
package app.cards;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import jon.tailor.apps.position.HindiFragment_Favourite;
import jon.tailor.apps.position.HindiFragment_Favourite_Last;
import jon.tailor.apps.position.R;

public class FavouriteAdapter2 extends RecyclerView.Adapter<FavouriteAdapter2.FavouriteHolder> {
    ArrayList<AppItem> items;
    Activity activity;

    /**
     * The activity is kept as a plain Activity for assets, resources and starting the next screen;
     * the list is held by reference as passed.
     */
    public FavouriteAdapter2(HindiFragment_Favourite activity, ArrayList<AppItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public FavouriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlist_favouriteeng, parent, false);
        return new FavouriteHolder(v);
    }

    @Override
    public void onBindViewHolder(FavouriteHolder holder, final int position) {
        // The font is loaded from assets again on every bind, so fancyfont.ttf must be present in
        // the app's assets.
        Typeface fancyFont = Typeface.createFromAsset(activity.getAssets(), "fancyfont.ttf");
        holder.nameView.setTypeface(fancyFont);
        holder.nameView.setText(items.get(position).getName());
        // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
        // then leaves the card image with no background.
        int id = activity.getResources().getIdentifier(items.get(position).getImageName(), "drawable", activity.getPackageName());
        holder.imageView.setBackgroundResource(id);
        holder.card.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity, HindiFragment_Favourite_Last.class);
                        // Sends the position captured when this card was bound, under the extra
                        // key data2.
                        i.putExtra("data2", position);
                        activity.startActivity(i);
                        if (HindiFragment_Favourite.toggle.isEnabled()) {
                            HindiFragment_Favourite.toggle.toggle();
                        }
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class FavouriteHolder extends RecyclerView.ViewHolder {
        View card;
        public TextView nameView;
        View imageView;

        public FavouriteHolder(View v) {
            super(v);
            this.card = v;
            nameView = v.findViewById(R.id.info_text_fav);
            imageView = v.findViewById(R.id.imgfirst);
        }
    }

}
