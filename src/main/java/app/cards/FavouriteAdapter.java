/*
 * Lists FavouriteItem texts as cards in the fancy font. Tapping one opens
 * EnglishFragment_Favourite_Last with its position as "data2", then shows the screen's
 * interstitial ad if it has loaded. The create and bind callbacks delegate to inflateViewHolder
 * and bindItem. The ViewHolder caches the card root and its text view.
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

import jon.tailor.apps.position.EnglishFragment_Favourite;
import jon.tailor.apps.position.EnglishFragment_Favourite_Last;
import jon.tailor.apps.position.R;

public class FavouriteAdapter extends RecyclerView.Adapter {
	Activity activity;
	ArrayList<FavouriteItem> items;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// The cast holds because every holder here comes from inflateViewHolder.
		bindItem((ViewHolder) holder, position);
	}
	/**
	 * The constructor accepts only an EnglishFragment_Favourite, which lets onClick cast activity
	 * back to reach its interstitialAd.
	 */
	public FavouriteAdapter(EnglishFragment_Favourite activity, ArrayList<FavouriteItem> items){

		this.activity=activity;
		this.items=items;
	}
	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlist_favourite, parent, false);
		return new ViewHolder(v);
	}
	public void bindItem(ViewHolder holder, final int position)
	{
		Typeface tf=Typeface.createFromAsset(activity.getAssets(), "fancyfont.ttf");
		holder.infoText.setTypeface(tf);
		holder.infoText.setText(items.get(position).getText());
		holder.card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {              
				Intent intent = new Intent(activity, EnglishFragment_Favourite_Last.class);

				intent.putExtra("data2", position);
				// The detail screen is started before the ad is shown; an ad that has not loaded
				// is skipped, not waited for.
				activity.startActivity(intent);
				if (((EnglishFragment_Favourite) activity).interstitialAd.isLoaded()) {

					((EnglishFragment_Favourite) activity).interstitialAd.show();

				}

			}
		});
	}
	@Override
	public int getItemCount() {
		return items.size();
	}
	public static class ViewHolder extends RecyclerView.ViewHolder {
		View card;
		public TextView infoText;
		public ViewHolder(View itemView) {
			super(itemView);
			card=itemView;
			infoText = itemView.findViewById(R.id.info_text_fav);
		}
	}


}
