/*
 * Shows a list of EnglishItem texts as cards and opens EnglishFragment_Last for a tapped card,
 * passing its position as the "data2" extra. RecyclerView's create and bind callbacks delegate to
 * inflateViewHolder and bindItem. The nested ViewHolder caches the card root and its text view.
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

import jon.tailor.apps.position.EnglishFragment_2;
import jon.tailor.apps.position.EnglishFragment_Last;
import jon.tailor.apps.position.R;

public class EnglishAdapter extends RecyclerView.Adapter {
	Activity activity;
	ArrayList<EnglishItem> items;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// The cast holds because every holder here is made by inflateViewHolder.
		bindItem((ViewHolder) holder, position);
	}
	public EnglishAdapter(EnglishFragment_2 activity, ArrayList<EnglishItem> items){

		this.activity=activity;
		this.items=items;
	}
	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlist2, parent, false);
		return new ViewHolder(v);
	}
	public void bindItem(ViewHolder holder, final int position)
	{
		// The typeface is loaded from the assets again on each bind.
		Typeface tf=Typeface.createFromAsset(activity.getAssets(), "font.ttf");
		holder.infoText.setTypeface(tf);
		holder.infoText.setText(items.get(position).getText());
		holder.card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {              
				Intent intent = new Intent(activity, EnglishFragment_Last.class);

				// position is the final value captured when this card was bound, for example 3 for
				// the fourth item.
				intent.putExtra("data2", position);

				activity.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		// The count follows the list passed to the constructor, which is held by reference.
		return items.size();
	}
	public static class ViewHolder extends RecyclerView.ViewHolder {
		View card;
		public TextView infoText;
		public ViewHolder(View itemView) {
			super(itemView);
			card=itemView;
			infoText = itemView.findViewById(R.id.info_text2);
		}
	}

}
