/*
 * Lists ApkItem entries as cards with a name in the fancy font and a drawable looked up by name.
 * Tapping a card starts HindiFragment_Last with the position as "data2". It then shows the static
 * interstitial ad held by HindiFragment_2 if that ad has loaded. Create and bind delegate to
 * inflateViewHolder and bindItem.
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

import jon.tailor.apps.position.HindiFragment_2;
import jon.tailor.apps.position.HindiFragment_Last;
import jon.tailor.apps.position.R;

public class HindiAdapter extends RecyclerView.Adapter {
	Activity activity;
	ArrayList<ApkItem> items;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		bindItem((ViewHolder) holder, position);
	}
	public HindiAdapter(HindiFragment_2 activity, ArrayList<ApkItem> items){

		this.activity=activity;
		this.items=items;
	}
	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType)
	{ 
		 View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlist2eng, parent, false);
		 return new ViewHolder(v);
	}
	public void bindItem(ViewHolder holder, final int position)
	{
		Typeface tf=Typeface.createFromAsset(activity.getAssets(), "fancyfont.ttf");
		holder.infoText.setTypeface(tf);
		holder.infoText.setText(items.get(position).getName());
		// getIdentifier maps the icon name to a drawable id in this package and returns 0 when no
		// drawable has that name; setBackgroundResource(0) then clears the background.
		int id=activity.getResources().getIdentifier(items.get(position).getIcon(), "drawable" ,  activity.getPackageName());
		holder.image.setBackgroundResource(id);
		holder.card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {              
				Intent intent = new Intent(activity, HindiFragment_Last.class);

				intent.putExtra("data2", position);
				activity.startActivity(intent);
				// The ad is a static field of HindiFragment_2, so it has to be assigned before the
				// first tap.
				if(HindiFragment_2.interstitialAd.isLoaded()){
					 HindiFragment_2.interstitialAd.show();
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
		View image;
		public ViewHolder(View itemView) {
			super(itemView);
			card=itemView;
			infoText = itemView.findViewById(R.id.info_text2);
			// image is kept as a plain View; only its background is set.
			image = itemView.findViewById(R.id.imgfirst);
		}
	}

}
