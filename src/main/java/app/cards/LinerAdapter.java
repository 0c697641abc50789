/*
 * Lists LinerItem texts as cards in the fancy font and opens EnglishFragment_Last for a tapped
 * card. It passes the card's position as "data1", then shows SampleActivity's static interstitial
 * ad if it has loaded. The create and bind callbacks delegate to inflateViewHolder and bindItem.
 * The ViewHolder caches the card root and its text view.
 */
package app.cards;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import jon.tailor.apps.position.EnglishFragment_Last;
import jon.tailor.apps.position.R;
import jon.tailor.apps.position.SampleActivity;

public class LinerAdapter extends RecyclerView.Adapter {
	Activity activity;
	ArrayList<LinerItem> items;
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// The cast holds because every holder here is built by inflateViewHolder.
		bindItem((ViewHolder) holder, position);
	}
	public LinerAdapter(FragmentActivity activity,ArrayList<LinerItem> items){

		this.activity=activity;
		this.items=items;
	}
	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlist, parent, false);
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
				Intent intent = new Intent(activity, EnglishFragment_Last.class);

				// The key is "data1", while EnglishAdapter starts the same screen with "data2".
				intent.putExtra("data1", position);
				activity.startActivity(intent);
				// An ad that has not loaded is skipped; the detail screen has already been
				// started.
				if (SampleActivity.interstitialAd.isLoaded()) {
					SampleActivity.interstitialAd.show();
				}
			}
		});
	}
	@Override
	public int getItemCount() {
		return items.size();
	}
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView infoText;
		View card;
		public ViewHolder(View itemView) {
			super(itemView);
			card=itemView;
			infoText = itemView.findViewById(R.id.info_text);
		}
	}


}
