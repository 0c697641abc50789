/*
 * Lists CategoryItem entries as cards, with a title in the fancy font and a drawable chosen by the
 * item's image name. Tapping a card starts HindiFragment_2 with its position as "data1". It then
 * shows SampleActivity's static interstitial ad if loaded. Create and bind delegate to
 * inflateViewHolder and bindItem; the ViewHolder caches the root, text and image views.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jon.tailor.apps.position.HindiFragment_2;
import jon.tailor.apps.position.R;
import jon.tailor.apps.position.SampleActivity;

public class HindiCategoryAdapter extends RecyclerView.Adapter {
	Activity activity;
	ArrayList<CategoryItem> items;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		bindItem((ViewHolder) holder, position);
	}
	public HindiCategoryAdapter(FragmentActivity activity,ArrayList<CategoryItem> items){
		this.activity=activity;
		this.items=items;
	}
	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlisteng, parent, false);
		return new ViewHolder(v);
	}
	public void bindItem(ViewHolder holder, final int position)
	{
		Typeface tf=Typeface.createFromAsset(activity.getAssets(), "fancyfont.ttf");
		holder.infoText.setTypeface(tf);
		holder.infoText.setText(items.get(position).getTitle());
		// An unknown image name gives id 0, and setBackgroundResource(0) leaves the image with no
		// background.
		int id=activity.getResources().getIdentifier(items.get(position).getImageName(), "drawable", activity.getPackageName());
		holder.image.setBackgroundResource(id);
		holder.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, HindiFragment_2.class);
				// The position is the category's index in items, the same list that
				// CategoryListFragment hands to CategoryItem.setCategories.
				intent.putExtra("data1", position);
				activity.startActivity(intent);
				// SampleActivity.interstitialAd is static, so it has to be assigned before a card
				// is tapped; an ad that has not loaded is skipped.
				if(SampleActivity.interstitialAd.isLoaded()){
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
		View root;
		public TextView infoText;
		public ImageView image;

		public ViewHolder(View itemView) {
			super(itemView);
			root=itemView;
			infoText = itemView.findViewById(R.id.info_text);
			image = itemView.findViewById(R.id.imgfirst);
		}
	}


}
