/*
 * Shows a server-supplied list of apps in a pager tab and opens a store page for a tapped row.
 * When a connection is up, onCreateView starts FetchAppsTask, which posts this app's package name,
 * parses the JSON reply into AppInfo entries and leaves them in the static AppInfo.items list.
 * onPostExecute then builds an AppListAdapter over that list. With no connection a placeholder
 * image is added and the list gets no adapter. Clicks look rows up in AppInfo.items by position.
 */
package app.cards;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.squareup.picasso.Picasso;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsFragment extends Fragment
{
	AppListAdapter adapter;
	 ListView listView;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		ImageView imgzero;
		View root = inflater.inflate(jon.tailor.apps.position.R.layout.tab_2, container, false);
		// The fetch starts only when mobile or Wi-Fi reports connected; otherwise this view makes
		// no request.
		if(isNetworkAvailable())
		{
			new FetchAppsTask().execute(new String[]{getActivity().getPackageName()});	
		}
		else
		{
			// The placeholder is appended to the inflated root, so that root must be a ViewGroup
			// for the cast to succeed.
			imgzero=new ImageView(getContext());
			imgzero.setImageResource(jon.tailor.apps.position.R.drawable.zero);
			((ViewGroup) root).addView(imgzero);
		}
	
		listView = root.findViewById(jon.tailor.apps.position.R.id.list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
	        @Override
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	        {
	        	 openAppPage(AppInfo.items.get(position).getPackageName());
	        }
	      });	
		
		return root;
	}
	
	/**
	 * Checks the mobile network first, then Wi-Fi; any exception during the lookup yields false.
	 */
	public boolean isNetworkAvailable() {
	    boolean ret = false;
	    try
	    {
		ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo info=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    if(info != null && info.getState()==NetworkInfo.State.CONNECTED)
	    {
			ret=true;
	    }
	    else
	    {
	    	info=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if(info != null && info.getState()==NetworkInfo.State.CONNECTED)
			{
				ret=true;
			}
	    }
	    }
	    catch (Exception e)
		{
			e.printStackTrace();
		}

	    return ret;
	}	
	
	/**
	 * Tries the market: URI first; if no activity handles it, falls back to the web details page
	 * for the same package.
	 */
	private void openAppPage(String packageName)
	{
		try
		{
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + packageName)));
		}
		catch (ActivityNotFoundException anfe)
		{
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
		}
	}	
	
	/**
	 * Raw AsyncTask: doInBackground takes the package-name array, and onPostExecute runs on the
	 * main thread to install the adapter.
	 */
	public class FetchAppsTask extends AsyncTask
	{
		int successCode=0;
		/**
		 * Collects parsed entries; after the first entry is added, this same list is what
		 * AppInfo.items holds.
		 */
		ArrayList<AppInfo> apps=new ArrayList<AppInfo>();
		
		protected Bitmap fetchApps(String... packages)
		{
			String packageName=packages[0];
			String url=ShayariUrls.url;
	        HttpClient client = new DefaultHttpClient();
	        HttpPost post = new HttpPost(url);
	        try
	        {
	            List params = new ArrayList(3);
	            params.add(new BasicNameValuePair("pid",packageName));
	            post.setEntity(new UrlEncodedFormEntity(params));
	            HttpResponse resp  = client.execute(post);
	            HttpEntity entity = resp.getEntity();
	            String responseString = EntityUtils.toString(entity);
	            
	            JSONObject jObj = new JSONObject(responseString);
	            // Only a success value of 1 leads to reading app_list; any other value leaves
	            // AppInfo.items as it was.
	            successCode=jObj.getInt("success");
	            if(successCode==1)
	            {
	            	JSONArray appList=jObj.getJSONArray("app_list");
	            	// Each entry needs name, package and imgicon string fields; a missing one
	            	// throws JSONException, ending the loop with the entries parsed so far kept.
	            	for(int i=0;i<appList.length();i++)
	            	{
	            		JSONObject app=appList.getJSONObject(i);
	            		String name=app.getString("name");
	            		String pkg=app.getString("package");
	            		String icon=app.getString("imgicon");
	            		AppInfo ai=new AppInfo();
	            		ai.setName(name);
	            		ai.setPackageName(pkg);
	            		ai.setIcon(icon);
	            		apps.add(ai);
	            		// setItems writes the static field, so each pass points AppInfo.items at
	            		// the task's apps list; an empty app_list leaves it untouched.
	            		ai.setItems(apps);
	            	}
	            }
	        }
	        catch (ClientProtocolException e)
			{
	        }
	        catch (IOException e)
			{
			}
	        catch (JSONException e)
			{
			}
			// Always null, since the list reaches the adapter through AppInfo.items; failures
			// above are caught, so onPostExecute still runs.
			return null;
		}

		@Override
		protected Object doInBackground(Object[] params)
		{
			return fetchApps((String[])params);
		}

		@Override
		protected void onPostExecute(Object result)
		{
			populateList((Bitmap)result);
		}
		
		protected void populateList(Bitmap result)
		{
			   // A fetch that ends after the fragment has left its activity has nowhere to show.
			   if (getActivity() == null)
				   return;
			   // The adapter reads AppInfo.getItems() when constructed, so it shows whatever list
			   // is there after the fetch, including an empty one after a failure.
			   adapter = new AppListAdapter(getActivity());
			   listView.setAdapter(adapter);
		}
	}	
	
	/**
	 * ListView adapter over the AppInfo list captured at construction; it reuses row views through
	 * ViewHolder tags and shows a random star image on each row.
	 */
	public static class AppListAdapter extends BaseAdapter
	{
		public static class ViewHolder
		{
			public TextView nameView;
			public ImageView iconView;
			public ImageView rateView;
		}
		
		Context context;
		LayoutInflater inflater;
		ArrayList<AppInfo> items;
		/**
		 * Three star drawables; minIndex and maxIndex bound the random pick to indexes 0 through 2
		 * of this array.
		 */
		int starIcons[]={jon.tailor.apps.position.R.drawable.star1,jon.tailor.apps.position.R.drawable.star2,jon.tailor.apps.position.R.drawable.star3};
		int minIndex=0;
		int maxIndex=2;

		public AppListAdapter(Context context)
		{
			this.items=AppInfo.getItems();
			this.context = context;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount()
		{
			return items.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			 View vi = convertView;
			 final ViewHolder holder;
			  // A row is inflated only when no recycled view is offered; recycled rows already
			  // carry their ViewHolder in the tag.
			  if (convertView == null)
			  {
					vi = inflater.inflate(jon.tailor.apps.position.R.layout.add_item, null);
					holder = new ViewHolder();
					holder.nameView = vi.findViewById(jon.tailor.apps.position.R.id.ltxt);
					holder.iconView = vi.findViewById(jon.tailor.apps.position.R.id.licon);
					holder.rateView = vi.findViewById(jon.tailor.apps.position.R.id.rate);
					vi.setTag(holder);
			  }
			  else
			  {
					holder = (ViewHolder)vi.getTag();
			  }

			 holder.iconView.setTag(items.get(position).getIcon());
			 Picasso.with(context).load(items.get(position).getIcon()).into(holder.iconView);
			 
			 Random r=new Random();
			 // nextInt(2 - 0 + 1) + 0 gives 0, 1 or 2, so a row's star can change each time the
			 // row is rebound.
			 int starIndex=r.nextInt(maxIndex-minIndex+1)+minIndex;
			 
			 holder.nameView.setText(items.get(position).getName());
			 holder.rateView.setImageResource(starIcons[starIndex]);
			 
			 return vi;
		}
	}

	public static class AppInfo
	{
		String name="";
		String packageName="";
		String icon="";
		/**
		 * Static list shared by the fetch task, the adapter and the click handler; it starts
		 * empty, so getCount is 0 before any fetch succeeds.
		 */
		public static ArrayList<AppInfo> items=new ArrayList<AppInfo>();

		public String getName()
		{
			return name;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public String getPackageName()
		{
			return packageName;
		}

		public void setPackageName(String packageName)
		{
			this.packageName = packageName;
		}

		public String getIcon()
		{
			return icon;
		}

		public void setIcon(String icon)
		{
			this.icon = icon;
		}

		public static ArrayList<AppInfo> getItems()
		{
			return items;
		}

		/**
		 * Although an instance method, it assigns the static items field, replacing the list for
		 * all callers.
		 */
		public void setItems(ArrayList<AppInfo> items)
		{
			this.items = items;
		}		
	}
	
}
