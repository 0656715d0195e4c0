/*
 * Shows either every song or the saved favourites, chosen by MP3_Player.check when the activity is
 * created (1 for all songs, 2 for favourites), and records the choice in Play_Mode. A tap stops
 * current playback, turns the row into an index in the full playlist, starts MP3_Player with it in
 * the "pos" extra and closes this screen. A long press opens a dialog that adds a song to
 * favourites or deletes one and reloads the list. An interstitial and a banner ad are requested on
 * each creation.
 */
package com.ralvolia.XSAudioPlayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.ralvolia.XSAudioPlayer.DB.Conversations_DAL;

import java.util.ArrayList;
import java.util.HashMap;

public class ListClass extends Activity {	 
	 /**
	  * Static and replaced on every load, so the click handlers read whichever list the adapter
	  * currently shows.
	  */
	 public static ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	 static ListView mlist;
	 static ListAdapter adapter;
	 static String Play_Mode="All";
	 private SongsManagerMP3 songManager;
	 private PublisherInterstitialAd interstitialAd;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.list_activity);
			mlist = (ListView) findViewById(R.id.songs_lists);
		    songManager = new SongsManagerMP3();
		    songsList = songManager.getPlayList();
		    
			
		    
		    InterstitialAdmob();
			BannerAdmob();
			
		    if(MP3_Player.check==1)
		    {
		    	Play_Mode="All";
		    	songsList.clear();
			    songsList=songManager.getPlayList();
			    // All-songs rows display "songTitle"; favourites rows below display "songPath".
			    adapter = new SimpleAdapter(getApplicationContext(), songsList,R.layout.playlist_item, new String[] { "songTitle" }, new int[] { R.id.song_id });
				mlist.setAdapter(adapter); 
		    }
		    else if(MP3_Player.check==2)
		    {
		    	Play_Mode="Book";
		    	songsList.clear();
		    	songsList=Conversations_DAL.LoadBookMarks(getApplicationContext());
		    	adapter = new SimpleAdapter(getApplicationContext(), songsList,R.layout.playlist_item, new String[] { "songPath" }, new int[] { R.id.song_id });
		    	mlist.setAdapter(adapter); 
		    }
		    

			mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapter, View view,
						int pos, long id) 
				{
					// In all-songs mode the row position is already the playlist index.
					int i = pos;
				    MP3_Player.check=10;
				    if(MP3_Player.mp!=null && MP3_Player.mp.isPlaying())
				    {
				    	MP3_Player.mp.stop();
				    }
				    // In bookmark mode the song is found again by its saved path, as the playlist
				    // index saved with it changes when songs are added or removed.
				    if(Play_Mode.equals("Book"))
					{
				    	String path = songsList.get(pos).get("songPath");
				    	ArrayList<HashMap<String, String>> all = songManager.getPlayList();
				    	i = -1;
				    	// If the playlist holds the same path twice, the last match wins.
				    	for (int n = 0; n < all.size(); n++)
				    		if (all.get(n).get("songPath").equals(path))
				    			i = n;
				    	if (i == -1)
				    	{
				    		Toast.makeText(getApplicationContext(), "Song not found", Toast.LENGTH_SHORT).show();
				    		return;
				    	}
					}
					Intent Main = new Intent(ListClass.this, MP3_Player.class);
					// The index goes both to the widget's static index and to the "pos" extra.
					Widget.index =i;
					Main.putExtra("Mode", "play");
					Main.putExtra("pos", i);
					MP3_Player.isPlay=true;
					startActivity(Main);
					
					finish();

				}
			});
			
			mlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent,View view, int pos, long id) 
				{
					if (Play_Mode.equals("All")) 
					{
						Bookmark_dlg(pos);
					} else {
						// SimpleAdapter reports each row's position as its id, so both branches
						// pass the row position.
						Bookmark_dlg((int) id);
					}

					return true;
				}
			});
			
		}
		
		@Override
	    public void onBackPressed() 
		{
	        // Back always reopens MP3_Player rather than returning to whatever screen came before.
	        finish();
	        Intent n = new Intent(getApplicationContext(),MP3_Player.class);
			startActivity(n);
	    }
		
		public void Bookmark_dlg(final int pos) 
		{
			if (Play_Mode.equals("All")) {
				CharSequence ITEMS[] = { "Add to Favourites List" };
				AlertDialog.Builder builder;
				builder = new AlertDialog.Builder(ListClass.this);
				builder.setTitle("Options:")
				.setIcon(R.drawable.add_favr8_icon)
				.setItems(ITEMS, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {

							// The bookmark row stores the playlist index, title and path. The
							// path is what the favourites list later plays and deletes by.
							String data[] = { String.valueOf(pos),
									songsList.get(pos).get("songTitle"),
									songsList.get(pos).get("songPath") };

							Conversations_DAL.InsertBookMark(
									getApplicationContext(), data);

							Conversations_DAL.close();
							Toast.makeText(getApplicationContext(),
									"Song added to favourites",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					}

				});

				AlertDialog dialog = builder.create();
				dialog.show();
				
			} else {
				CharSequence ITEMS[] = { "Delete from Favourites List" };
				AlertDialog.Builder builder;
				builder = new AlertDialog.Builder(ListClass.this);
				builder.setTitle("Options").setIcon(R.drawable.delete)
				.setItems(ITEMS, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) 
						{
							// The saved path is the key, as the saved index may be shared by
							// favourites saved before and after the songs changed.
							String path = songsList.get(pos).get("songPath");
							// The path is trimmed before matching; afterwards the favourites are
							// reloaded and a new adapter is set so the deleted row disappears at
							// once.
							Conversations_DAL.DeleteBookMark(getApplicationContext(),path.trim());

							Conversations_DAL.close();
							songsList.clear();

							songsList = Conversations_DAL.LoadBookMarks(getApplicationContext());

							adapter = new SimpleAdapter(getApplicationContext(),
									songsList,R.layout.playlist_item, 
									new String[] { "songPath" },
									new int[] { R.id.song_id });
							mlist.setAdapter(adapter);
							dialog.dismiss();
						}
					}

				});
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		}
		
		public void InterstitialAdmob()
		{
			interstitialAd = new PublisherInterstitialAd(this);
			interstitialAd
					.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			PublisherAdRequest request = new PublisherAdRequest.Builder()
					.build();
			interstitialAd.loadAd(request);

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The interstitial is shown as soon as it loads, each time this activity is
					// created.
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();

					}
				}
			});
			
		}
		
		public void BannerAdmob()
		{
			  // The layout must contain an AdView with id adView, or findViewById returns null
			  // here.
			  AdView mAdView = (AdView) findViewById(R.id.adView);
			  AdRequest adRequest = new AdRequest.Builder().build();
			  mAdView.loadAd(adRequest);
			
		}

	}
